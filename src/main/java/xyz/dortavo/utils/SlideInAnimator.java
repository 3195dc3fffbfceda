/*
 * When run, slides a view horizontally into its resting place while fading it in over 300 ms, then
 * runs endAction. Mode 0 starts one view width to the left, and any other mode starts one width to
 * the right.
 */
package xyz.dortavo.utils;

import android.view.View;

public final class SlideInAnimator implements Runnable {
    public final int mode;
    public final Runnable endAction;
    public final View view;

    public SlideInAnimator(View view, Runnable action, int mode) {
        this.mode = mode;
        this.view = view;
        this.endAction = action;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The offset is the current width, so the view must already be laid out; a width
                // of 0 gives no slide, only the fade.
                this.view.setTranslationX(-this.view.getWidth());
                this.view.setAlpha(0.0f);
                // The view is made visible only after it is moved and made transparent, so it
                // never flashes in its final spot.
                this.view.setVisibility(View.VISIBLE);
                this.view.animate()
                        .translationX(0f)
                        .alpha(1.0f)
                        .withEndAction(endAction)
                        .setDuration(300)
                        .start();
                break;
            default:
                // A positive offset puts the view off to the right, so it moves leftward into
                // place.
                this.view.setTranslationX(this.view.getWidth());
                this.view.setVisibility(View.VISIBLE);
                this.view.setAlpha(0.0f);
                this.view.animate()
                        .translationX(0.0f)
                        .alpha(1.0f)
                        .setDuration(300)
                        .withEndAction(this.endAction)
                        .start();
                break;
        }
    }
}
