/*
 * Draws three rounded vertical bars side by side in barPaint's color and animates them while the
 * view is attached to a window. The constructor builds one infinite ValueAnimator per bar, each
 * with an update listener created with this view and the bar's index, while onDraw takes each
 * bar's height fraction from barScales. onAttachedToWindow calls start and onDetachedFromWindow
 * calls stop, so the animators run only while attached. onMeasure and onDraw share one sizing
 * rule: the row of three bars and two gaps is scaled to fit the padded content area, never below a
 * tenth of its base size.
 */
package xyz.dortavo.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * 水平音频条形动画视图
 * <p>
 * 显示水平排列的音频条，支持：
 * <ul>
 *   <li>水平排列的音频条动画效果</li>
 *   <li>可配置的颜色和动画时长</li>
 * </ul>
 */
public class PlayingView extends View {

    public static final int STATE_IDLE = 0;

    /** 画笔 */
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** 3 个音频条的高度比例 */
    public final float[] barScales = new float[3];

    /** 3 个音频条的动画器 */
    public final ValueAnimator[] animators = new ValueAnimator[3];

    /** 动画时长 */
    public long duration = 700;

    /** 音频条宽度 */
    public final float barWidth;

    /** 音频条间距 */
    public final float barSpacing;

    /** 音频条最大高度 */
    public final float maxBarHeight;

    public PlayingView(Context context) {
        this(context, null);
    }

    public PlayingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 默认白色
        barPaint.setColor(Color.WHITE);

        // 基础尺寸
        float density = getResources().getDisplayMetrics().density;
        // Base sizes are dp converted to pixels; e.g. density 2 gives 12 px bars, 12 px gaps and a
        // 48 px maximum height, so the row is 3×12 + 2×12 = 60 px wide.
        barWidth = 6 * density;
        barSpacing = barWidth; // 间距 = 条宽
        maxBarHeight = 24 * density;

        // 初始化音频条比例
        for (int i = 0; i < 3; i++) {
            // Seeds fractions 0.4, 0.6 and 0.8 for indexes 0 to 2, so the bars already differ in
            // height before any animator update.
            barScales[i] = 0.4f + i * 0.2f;
        }

        // 为每个音频条创建动画
        for (int i = 0; i < 3; i++) {
            // Each value runs 0.3 up to 1.0 and back down to 0.4 over duration milliseconds at a
            // constant rate; with RESTART every repeat jumps back to 0.3.
            ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1.0f, 0.4f);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            // Staggers the bars by 0 ms, 160 ms and 320 ms so they move one after another instead
            // of in step.
            animator.setStartDelay(i * 160);
            animator.addUpdateListener(new PlayingBarUpdateListener(this, i));
            animators[i] = animator;
        }
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // start skips animators that are already started, so re-attaching does not restart a
        // running one.
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the infinite animators before the superclass detaches, so none keeps running for
        // a detached view.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Get padding
        float paddingLeft = getPaddingLeft();
        float paddingRight = getPaddingRight();
        float paddingTop = getPaddingTop();
        float paddingBottom = getPaddingBottom();

        float contentWidth = getWidth() - paddingLeft - paddingRight;
        float contentHeight = getHeight() - paddingTop - paddingBottom;

        // Height available for the bars, never negative
        float minHeight = contentHeight;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // With wrap_content height the bar band comes from the measured height minus vertical
        // padding, clamped at zero; otherwise the current content height is used, and a negative
        // value (padding larger than the view) becomes 0.
        if (lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // For wrap_content use the measured height
            minHeight = Math.max(0, getMeasuredHeight() - paddingTop - paddingBottom);
        } else if (minHeight <= 0) {
            minHeight = 0;
        }

        // Unscaled dimensions
        float effectiveWidth = barWidth;
        float effectiveSpacing = barSpacing;
        float effectiveMaxHeight = maxBarHeight;

        // Calculate horizontal scale factor from the total width needed
        float totalNeededWidth = effectiveWidth * 3 + effectiveSpacing * 2;
        float scaleX = totalNeededWidth > 0 ? contentWidth / totalNeededWidth : 1.0f;

        // Calculate vertical scale factor from the available height
        float scaleY = effectiveMaxHeight > 0 ? minHeight / effectiveMaxHeight : 1.0f;
        // The smaller fit ratio wins so the row keeps its proportions; e.g. content 120×48 px with
        // a 60 px row and 48 px maximum height gives scaleX 2, scaleY 1, so scale 1.
        float scale = Math.min(scaleX, scaleY);

        // Apply minimum scale to ensure bars don't disappear
        scale = Math.max(scale, 0.1f);

        // Apply scale to all dimensions
        effectiveWidth *= scale;
        // Because of the 0.1 floor, a zero-width or zero-height content area still draws bars at a
        // tenth of their base size.
        effectiveSpacing *= scale;
        effectiveMaxHeight *= scale;

        // Bars start at the left padding
        float startX = paddingLeft;

        // Center vertically within content area
        float centerY = (contentHeight - effectiveMaxHeight) / 2 + paddingTop;
        // centerY is the top of a band effectiveMaxHeight tall centred vertically in the content
        // area; corners are rounded at 30% of the bar width.
        float cornerRadius = effectiveWidth * 0.3f;

        // Bars are left-aligned from the left padding, not centred horizontally, so width left
        // over when scaleY is the smaller ratio stays on the right.
        for (int i = 0; i < 3; i++) {
            float h = barScales[i] * effectiveMaxHeight;
            // Each bar is centred in the band: with a 48 px band and fraction 0.4, h is 19.2 px
            // and y is the band top plus 14.4 px.
            float y = centerY + (effectiveMaxHeight - h) / 2;

            android.graphics.RectF rect = new android.graphics.RectF(
                    startX,
                    y,
                    startX + effectiveWidth,
                    y + h
            );

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, barPaint);
            // Advances by one bar plus one gap, so at scale 1 and density 2 the bars start 0, 24
            // and 48 px past the left padding.
            startX += effectiveWidth + effectiveSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Account for padding in measurement
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        float barsWidth = barWidth * 3 + barSpacing * 2;
        // Desired width is the unscaled row width, truncated to int, plus horizontal padding;
        // resolveSize lets the parent's spec cap or replace it.
        int desiredWidth = (int) barsWidth + paddingLeft + paddingRight;
        int width = resolveSize(desiredWidth, widthMeasureSpec);

        // With wrap_content height, the height follows the resolved width
        ViewGroup.LayoutParams lp = getLayoutParams();
        boolean hasWeightHeight = false;
        if (lp != null) {
            hasWeightHeight = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        int height;
        // For wrap_content the height follows the resolved width, not heightMeasureSpec: e.g.
        // width 120 px, no padding and a 60 px row give scale 2 and height 96 px, with the same
        // 0.1 floor as onDraw.
        if (hasWeightHeight) {
            // Calculate height based on width to maintain proper proportions
            int availableWidth = Math.max(0, width - paddingLeft - paddingRight);
            float scale = barsWidth > 0 ? (float) availableWidth / barsWidth : 1.0f;
            scale = Math.max(scale, 0.1f); // Minimum scale

            float actualMaxHeight = maxBarHeight * scale;
            height = (int) actualMaxHeight + paddingTop + paddingBottom;
        } else {
            // Use default or resolve from layout params
            int desiredHeight = (int) maxBarHeight + paddingTop + paddingBottom;
            // Any other height requests the unscaled 24 dp maximum plus vertical padding.
            height = resolveSize(desiredHeight, heightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 设置条形颜色（供投递到主线程的任务调用）
     *
     * @param view  目标视图
     * @param color 颜色值
     */
    public static void applyBarColor(PlayingView view, int color) {
        // Calls the private setter with no thread check, so the caller must already be on the main
        // thread.
        view.setBarColor(color);
    }

    /**
     * 设置条形颜色
     *
     * @param color 颜色值
     */
    private void setBarColor(int color) {
        barPaint.setColor(color);
        // Invalidates so the next onDraw paints with the new color.
        invalidate();
    }

    /**
     * 设置条形颜色
     *
     * @param color 颜色资源 ID
     */
    public void setBarColorRes(@ColorRes int color) {
        int colorValue = getContext().getColor(color);
        // The resource is resolved on the calling thread, but the paint change and invalidate run
        // on the main thread, directly when already there and otherwise through a posted task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setBarColor(colorValue);
        } else {
            post(() -> setBarColor(colorValue));
        }
    }

    /**
     * 设置动画时长
     *
     * @param duration 时长（毫秒）
     */
    public void setDuration(long duration) {
        // The value is kept in the field and pushed to every existing animator.
        this.duration = duration;
        // 更新所有动画器的时长
        for (ValueAnimator animator : animators) {
            if (animator != null) {
                animator.setDuration(duration);
            }
        }
    }

    /**
     * 开始播放动画
     */
    public void start() {
        for (ValueAnimator animator : animators) {
            // isStarted is also true during a start delay, so animators already started or still
            // waiting to begin are left as they are.
            if (animator != null && !animator.isStarted()) {
                animator.start();
            }
        }
    }

    /**
     * 停止播放动画
     */
    public void stop() {
        for (ValueAnimator animator : animators) {
            if (animator != null) {
                // After cancel, a later start begins each animator again, including its start
                // delay.
                animator.cancel();
            }
        }
    }
}
