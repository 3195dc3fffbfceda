/*
 * Starts the AnimatorSet given at construction whenever the view is clicked. Both branches of
 * onClick read SideDrawerFragment.K0 and then call start.
 */
package app.sidedrawer;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.tv.ads.controls.SideDrawerFragment;

/** OnClick listener to start an AnimatorSet. */
public final class AnimatorStarter implements View.OnClickListener {

    public final int mode;
    public final AnimatorSet animator;

    public AnimatorStarter(AnimatorSet animator, int mode) {
        this.mode = mode;
        this.animator = animator;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AnimatorSet animator = this.animator;

        // mode is stored but does not change the outcome: either branch starts the same animator.
        if (mode != 0) {
            int i = SideDrawerFragment.K0;
            animator.start();
            return;
        }
        int i = SideDrawerFragment.K0;
        animator.start();
    }
}
