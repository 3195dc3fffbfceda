/*
 * Drives the sidebar width on each frame of a ValueAnimator. The animator's current Integer is
 * read as dp, converted to pixels, and written back as the sidebar's width. The animator must
 * produce Integer values, or the cast throws ClassCastException. Both action branches do the same
 * thing.
 */
package xyz.zenvevik.feature.home;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.ui.binding.MainBinding;
import xyz.dortavo.view.UiUtils;

public final class LogoWidthListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Chooses a branch in onAnimationUpdate, but both branches are identical.
     */
    public final int action;
    public final HomeActivity activity;

    public LogoWidthListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action) {
            case 0: {
                ViewGroup.LayoutParams layoutParams = ((MainBinding) this.activity.binding).sidebar.getLayoutParams();
                // For example, an animated value of 80 becomes dp2px(80) pixels wide on this
                // frame.
                layoutParams.width = UiUtils.dp2px(((Integer) valueAnimator.getAnimatedValue()).intValue());
                ((MainBinding) this.activity.binding).sidebar.setLayoutParams(layoutParams);
                return;
            }
            default: {
                ViewGroup.LayoutParams layoutParams = ((MainBinding) this.activity.binding).sidebar.getLayoutParams();
                layoutParams.width = UiUtils.dp2px(((Integer) valueAnimator.getAnimatedValue()).intValue());
                ((MainBinding) this.activity.binding).sidebar.setLayoutParams(layoutParams);
                return;
            }
        }
    }
}
