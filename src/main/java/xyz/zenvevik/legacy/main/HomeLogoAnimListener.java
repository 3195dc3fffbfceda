/*
 * Switches the home logo image when its animation ends. Mode 0 shows the open logo and sets
 * logoOpen; any other mode shows the closed logo and clears logoOpen.
 */
package xyz.zenvevik.legacy.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.binding.HomeBinding;

import org.drive_hunter.R;

public final class HomeLogoAnimListener extends AnimatorListenerAdapter {
    public final HomeActivity activity;
    public final int mode;

    public HomeLogoAnimListener(HomeActivity activity, int mode0) {
        super();
        this.mode = mode0;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so a cancelled animation still leaves
        // the image and logoOpen in their end state.
        int m = mode;
        HomeActivity a = activity;
        switch (m) {
            case 0: {
                ((HomeBinding) a.binding).ivLogo.setImageResource(R.mipmap.main_logo_open);
                a.logoOpen = true;
                return;
            }
            default: {
                ((HomeBinding) a.binding).ivLogo.setImageResource(R.mipmap.main_logo_close);
                a.logoOpen = false;
                return;
            }
        }
    }
}
