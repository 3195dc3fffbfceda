/*
 * Applies each frame of a ValueAnimator to one dot of a ThreeDotIndicatorView. The action code
 * picks the dot and the property. Codes 0 and 4 set the active dot's width, code 1 the left dot's
 * width and code 5 the right dot's width. Codes 2 and 6 set the active dot's fill color, code 3
 * the left dot's fill color, and any other code the right dot's fill color. The dot fields are
 * read again on every frame, so once ThreeDotStepRunnable shifts the references, later frames
 * reach whichever view now holds that role.
 */
package xyz.dortavo.view;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public final class ThreeDotAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    /**
     * Dot views are read through this reference on each update rather than cached.
     */
    public final ThreeDotIndicatorView indicator;

    public ThreeDotAnimationListener(ThreeDotIndicatorView indicator, int action) {
        this.action = action;
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int action = this.action;
        ThreeDotIndicatorView threeDotIndicatorView = this.indicator;
        switch (action) {
            case 0:
                // The animated value must be an Integer, for example from ValueAnimator.ofInt(12,
                // 36); a float animator would throw ClassCastException on the first frame.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // This cast requires the dot to sit in a LinearLayout so that its params are
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) threeDotIndicatorView.activeDot.getLayoutParams();
                layoutParams.width = intValue;
                // Setting the params back is what requests a new layout; changing width alone on
                // the shared object would not redraw at the new size.
                threeDotIndicatorView.activeDot.setLayoutParams(layoutParams);
                return;
            case 1:
                int intValue2 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) threeDotIndicatorView.leftDot.getLayoutParams();
                layoutParams2.width = intValue2;
                threeDotIndicatorView.leftDot.setLayoutParams(layoutParams2);
                return;
            case 2:
                int intValue3 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                Drawable background = threeDotIndicatorView.activeDot.getBackground();
                // The value is treated as a packed ARGB color; dots whose background is not a
                // GradientDrawable are skipped without error.
                if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(intValue3);
                    return;
                }
                return;
            case 3:
                int intValue4 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                Drawable background2 = threeDotIndicatorView.leftDot.getBackground();
                if (background2 instanceof GradientDrawable) {
                    ((GradientDrawable) background2).setColor(intValue4);
                    return;
                }
                return;
            // Does exactly what case 0 does, on the active dot.
            case 4:
                int intValue5 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) threeDotIndicatorView.activeDot.getLayoutParams();
                layoutParams3.width = intValue5;
                threeDotIndicatorView.activeDot.setLayoutParams(layoutParams3);
                return;
            case 5:
                int intValue6 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) threeDotIndicatorView.rightDot.getLayoutParams();
                layoutParams4.width = intValue6;
                threeDotIndicatorView.rightDot.setLayoutParams(layoutParams4);
                return;
            case 6:
                int intValue7 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                Drawable background3 = threeDotIndicatorView.activeDot.getBackground();
                if (background3 instanceof GradientDrawable) {
                    ((GradientDrawable) background3).setColor(intValue7);
                    return;
                }
                return;
            // Every code above 6, and any negative code, colors the right dot.
            default:
                int intValue8 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                Drawable background4 = threeDotIndicatorView.rightDot.getBackground();
                if (background4 instanceof GradientDrawable) {
                    ((GradientDrawable) background4).setColor(intValue8);
                    return;
                }
                return;
        }
    }
}
