/*
 * Writes one animator's current value into a single slot of the view's barScales and redraws, so
 * each bar animates on its own.
 */
package xyz.dortavo.view.widget;

import android.animation.ValueAnimator;

public final class PlayingBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PlayingView view;

    public final int index;

    public PlayingBarUpdateListener(final PlayingView view, final int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must yield Float values, or this cast throws.
        final float value = (Float) animation.getAnimatedValue();
        view.barScales[index] = value;
        view.invalidate();
    }
}
