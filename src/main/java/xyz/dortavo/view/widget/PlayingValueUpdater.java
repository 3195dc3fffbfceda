/*
 * Animator callback that writes the current animated Float into one slot of a view's barScales
 * array and then invalidates the view so it redraws with that bar scale.
 */
package xyz.dortavo.view.widget;

import android.animation.ValueAnimator;

public final class PlayingValueUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final PlayingView playingView;

    public final int valueIndex;

    public PlayingValueUpdater(PlayingView playingView, int valueIndex) {
        this.playingView = playingView;
        this.valueIndex = valueIndex;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        PlayingView playingView = this.playingView;
        // The cast assumes a float-valued animator; valueIndex must lie within barScales.
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        playingView.barScales[this.valueIndex] = floatValue;
        playingView.invalidate();
    }
}
