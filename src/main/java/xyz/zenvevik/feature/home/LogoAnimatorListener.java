/*
 * Runs when a logo animation ends: it swaps the logo image and records sidebarCollapsed on the
 * activity. Action 0 sets the open image and sets sidebarCollapsed to true; any other action sets
 * the close image and sets it to false. The flag changes only at the end, so during the animation
 * it still holds the previous value.
 */
package xyz.zenvevik.feature.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.binding.MainBinding;
import org.drive_hunter.R;

public final class LogoAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 selects the open image; every other value selects the close image.
     */
    public final int action;
    public final HomeActivity activity;

    public LogoAnimatorListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                ((MainBinding) this.activity.binding).logo.setImageResource(R.mipmap.main_logo_open);
                this.activity.sidebarCollapsed = true;
                return;
            default:
                ((MainBinding) this.activity.binding).logo.setImageResource(R.mipmap.main_logo_close);
                this.activity.sidebarCollapsed = false;
                return;
        }
    }
}
