/*
 * Draws a shimmer: a rectangle filled with a diagonal linear gradient whose light band slides
 * across the view, driven by an animator that repeats every second. onSizeChanged rebuilds the
 * gradient and onDraw shifts it by the animator's progress. updateAnimation runs the animator only
 * while the view is active, attached, shown and in a visible window, and is called again on each
 * of those changes. On Android 12 and later the whole view is also blurred.
 */
package xyz.zenvevik.mobile;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class MobileShimmerView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix shaderMatrix = new Matrix();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    public LinearGradient gradient;
    public float progress;
    public boolean active;

    public MobileShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is decorative, so accessibility services skip it.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(anim -> {
            // progress runs from 0 to 1 once per second, and each step triggers a redraw.
            progress = (float) anim.getAnimatedValue();
            invalidate();
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            var density = Resources.getSystem().getDisplayMetrics().density;
            // The blur radius equals the display density, roughly 1 dp on any screen.
            setRenderEffect(RenderEffect.createBlurEffect(density, density, Shader.TileMode.DECAL));
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero or negative size skips the rebuild and keeps any earlier gradient.
        if (w <= 0 || h <= 0) return;
        var panel = 0xff333333;
        int[] colors = {
                panel,
                0x9e333333,
                0x99d9d9d9,
                0xe8333333,
                panel
        };
        float[] stops = {0f, 0.3f, 0.5f, 0.7f, 1f};
        // The gradient spans from the top-left corner to the right edge at half height, peaking
        // light at 0.5; CLAMP repeats the dark end colour beyond that span.
        gradient = new LinearGradient(0, 0, w, h / 2f, colors, stops, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient == null) return;
        // Sweeps the highlight from one width left of the view to two widths right
        var translate = getWidth() * (-1f + progress * 3f);
        // For a 200 px wide view, progress 0 gives -200, 0.5 gives 100 and 1 gives 400.
        shaderMatrix.setTranslate(translate, 0);
        gradient.setLocalMatrix(shaderMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public void updateAnimation() {
        if (animator == null) return;
        if (!active || !isAttachedToWindow() || !isShown() || getWindowVisibility() != VISIBLE) {
            animator.cancel();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }
}
