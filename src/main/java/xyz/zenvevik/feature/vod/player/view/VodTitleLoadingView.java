/*
 * Displays a title as a loading indicator: a darker copy of the text lies underneath, and an
 * accent-coloured copy inside clipContainer is uncovered from left to right by clipping.
 * revealProgress, from 0 to 1, sets the clip width. updateRevealAnimation loops an ObjectAnimator
 * over it while the view is attached, shown, sized and titled; in any other state it cancels the
 * animator and hides the accent copy. Attaching, resizing, visibility changes and setTitle each
 * post a DeferredWorkRunnable, while detaching stops the animation directly.
 */
package xyz.zenvevik.feature.vod.player.view;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.camera.DeferredWorkRunnable;

import org.drive_hunter.R;

import androidx.core.graphics.ColorUtils;

import xyz.dortavo.view.UiUtils;

public class VodTitleLoadingView extends FrameLayout {
    public final FrameLayout clipContainer;
    public final Rect clipRect = new Rect();
    public ObjectAnimator revealAnimator;
    public float revealProgress;
    public String title = "";
    public final TextView shadowTextView;
    public final TextView textView;

    public VodTitleLoadingView(Context context) {
        this(context, null);
    }

    public final void applyClip() {
        // The clip's right edge is the width scaled by progress, so a width of 1000 at progress
        // 0.5 shows the left 500 pixels.
        int revealRight = Math.round((float) getWidth() * this.revealProgress);
        this.clipRect.set(0, 0, revealRight, getHeight());
        // Clipping the container rather than the text leaves the accent text's layout unchanged
        // while only part of it is drawn.
        this.clipContainer.setClipBounds(this.clipRect);
    }

    public static TextView createTitleTextView(Context context, int textColor) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Long titles wrap to at most two lines and end in an ellipsis.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48.0f);
        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        textView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        // Soft dark shadow with a 3 dp radius, shifted 1 dp downward.
        textView.setShadowLayer(UiUtils.dp2px(3.0f), 0.0f, UiUtils.dp2px(1.0f), 0x99000000);
        int padding = UiUtils.dp2px(48.0f);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    public static void updateRevealAnimation(VodTitleLoadingView view) {
        // The reveal runs only when the view is attached, shown, titled and has a nonzero size;
        // any other state takes the reset path below.
        if (view.isAttachedToWindow()
                && view.isShown()
                && !view.title.isEmpty()
                && view.getWidth() > 0
                && view.getHeight() > 0) {
            Animator animator = view.revealAnimator;
            // An animator that is already running is left alone, so repeated checks do not restart
            // the sweep from zero.
            if (animator != null && animator.isStarted()) return;
            // Over 1800 ms the accent copy stays hidden for the first 270 ms, sweeps to full width
            // over the next 1260 ms, then stays fully shown for the last 270 ms.
            PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("revealProgress", Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(0.15F, 0.0F), Keyframe.ofFloat(0.85F, 1.0F), Keyframe.ofFloat(1.0F, 1.0F));
            ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(view, holder).setDuration(1800L);
            view.revealAnimator = animation;
            animation.setInterpolator(new LinearInterpolator());
            view.revealAnimator.setRepeatCount(ValueAnimator.INFINITE);
            view.revealAnimator.start();
            return;
        }

        // Otherwise any animator is cancelled and progress is set back to zero, which clips the
        // accent copy away entirely.
        Animator animator = view.revealAnimator;
        if (animator != null) {
            animator.cancel();
            view.revealAnimator = null;
        }
        view.revealProgress = 0.0F;
        view.applyClip();
    }

    /**
     * ObjectAnimator finds this setter by the property name "revealProgress", so renaming it would
     * stop the animation from updating the clip.
     */
    public void setRevealProgress(float revealProgress) {
        this.revealProgress = revealProgress;
        applyClip();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new DeferredWorkRunnable(this, 9));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching stops and resets the animation at once instead of posting work.
        Animator animator = this.revealAnimator;
        if (animator != null) {
            animator.cancel();
            this.revealAnimator = null;
        }
        this.revealProgress = 0.0F;
        applyClip();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip is reapplied at once because the same progress now covers a different width.
        applyClip();
        post(new DeferredWorkRunnable(this, 9));
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        post(new DeferredWorkRunnable(this, 9));
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        post(new DeferredWorkRunnable(this, 9));
    }

    public void setTitle(@Nullable String title) {
        // Null becomes an empty title, and an empty title makes the view INVISIBLE, which keeps
        // its layout space.
        this.title = title == null ? "" : title.trim();
        this.shadowTextView.setText(this.title);
        this.textView.setText(this.title);
        setVisibility(this.title.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // A new title starts fully hidden instead of keeping the old title's partial reveal.
        this.revealProgress = 0.0F;
        applyClip();
        post(new DeferredWorkRunnable(this, 9));
    }

    public VodTitleLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodTitleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The accent colour comes from the theme attribute, falling back to the app's main colour
        // resource.
        int accent = UiUtils.resolveThemeColor(context, R.attr.streamMainColor, context.getColor(R.color.main_color));

        // The underlying copy is the accent colour blended 38 percent toward black.
        this.shadowTextView = createTitleTextView(context, ColorUtils.blendARGB(accent, Color.BLACK, 0.38F));
        this.textView = createTitleTextView(context, accent);
        // The accent copy repeats the same text, so only the shadow copy stays exposed to
        // accessibility.
        this.textView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        addView(
                this.shadowTextView,
                new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                )
        );

        // Only the accent copy sits inside the clipped container, and the container is added after
        // the shadow copy so it draws on top.
        this.clipContainer = new FrameLayout(context);
        this.clipContainer.addView(
                this.textView,
                new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                )
        );

        addView(
                this.clipContainer,
                new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                )
        );

        setClipChildren(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // This call must come after both text views exist, because setTitle sets text on each of
        // them; it starts the view empty and invisible.
        setTitle(null);
    }
}
