/*
 * Animator update listener that resizes the home screen's drawerContainer on each frame. It takes
 * the animator's current Integer value as dp, converts it to pixels and writes it as the container
 * width. Mode 0 and every other mode run the same width update.
 */
package xyz.zenvevik.legacy.main;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.binding.HomeBinding;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class HomeDrawerWidthUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HomeActivity activity;
    public final int mode;

    public HomeDrawerWidthUpdater(HomeActivity activity, int mode0) {
        this.mode = mode0;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int m = mode;
        BaseActivity a = activity;
        switch (m) {
            case 0: {
                // The existing params are changed and then handed back through setLayoutParams,
                // which requests a relayout; changing the width field alone would not resize the
                // view.
                ViewGroup.LayoutParams params = ((HomeBinding) a.binding).drawerContainer.getLayoutParams();
                // The animator must yield Integer values, for example from ValueAnimator.ofInt; a
                // value of 240 becomes UiUtils.dp2px(240) pixels.
                params.width = UiUtils.dp2px(((Integer) animation.getAnimatedValue()).intValue());
                ((HomeBinding) a.binding).drawerContainer.setLayoutParams(params);
                return;
            }
            default: {
                ViewGroup.LayoutParams params = ((HomeBinding) a.binding).drawerContainer.getLayoutParams();
                params.width = UiUtils.dp2px(((Integer) animation.getAnimatedValue()).intValue());
                ((HomeBinding) a.binding).drawerContainer.setLayoutParams(params);
                return;
            }
        }
    }
}
