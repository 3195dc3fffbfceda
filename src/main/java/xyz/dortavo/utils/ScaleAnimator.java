/*
 * When run, eases a view's X and Y scale together to the stored value over 150 ms with
 * accelerate-decelerate timing.
 */
package xyz.dortavo.utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class ScaleAnimator implements Runnable {
    public final float scale;
    public final View view;

    public ScaleAnimator(float scale, View view) {
        this.view = view;
        this.scale = scale;
    }

    @Override
    public final void run() {
        this.view.animate().scaleX(scale).scaleY(scale).setDuration(150).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }
}
