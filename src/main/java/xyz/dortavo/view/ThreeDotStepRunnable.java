/*
 * Runnables posted to the dots of a ThreeDotIndicatorView. Most codes set a dot's pivot from its
 * measured size, which is only known after layout, hence the posting. Code 3 advances the
 * indicator by one step. It drops the left dot, moves the left, active and right roles one place
 * along, resets their sizes and backgrounds, appends a new spare dot, and posts pivot updates for
 * the views that changed role.
 */
package xyz.dortavo.view;

import android.view.View;
import android.widget.LinearLayout;

public final class ThreeDotStepRunnable implements Runnable {
    public final int action;
    /**
     * The dot fields of this view are both read and reassigned by code 3.
     */
    public final ThreeDotIndicatorView indicator;

    public ThreeDotStepRunnable(ThreeDotIndicatorView indicator, int action) {
        this.action = action;
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        int action = this.action;
        ThreeDotIndicatorView threeDotIndicatorView = this.indicator;
        switch (action) {
            case 0:
                // A pivot at the left edge and vertical center makes scaling grow to the right; a
                // height of 12 gives pivotY 6.
                threeDotIndicatorView.activeDot.setPivotX(0.0f);
                View view0 = threeDotIndicatorView.activeDot;
                view0.setPivotY(view0.getHeight() / 2.0f);
                return;
            case 1:
                View view = threeDotIndicatorView.rightDot;
                // A pivot at the right edge anchors scaling there, so a width of 40 gives pivotX
                // 40.
                view.setPivotX((float) view.getWidth());
                View view2 = threeDotIndicatorView.rightDot;
                view2.setPivotY(((float) view2.getHeight()) / 2.0f);
                return;
            case 2:
                View view3 = threeDotIndicatorView.extraDot;
                view3.setPivotX((float) view3.getWidth());
                View view4 = threeDotIndicatorView.extraDot;
                view4.setPivotY(((float) view4.getHeight()) / 2.0f);
                return;
            case 3:
                // Shift the dots one step left and append a fresh dot on the right.
                try {
                    // Any failure while removing the old left dot is swallowed, so the role shift
                    // below still runs.
                    threeDotIndicatorView.removeView(threeDotIndicatorView.leftDot);
                } catch (Throwable unused) {
                }
                // This order matters: each field is read before the next line overwrites it, and
                // reversing the three lines would leave all of them pointing at extraDot.
                threeDotIndicatorView.leftDot = threeDotIndicatorView.activeDot;
                threeDotIndicatorView.activeDot = threeDotIndicatorView.rightDot;
                threeDotIndicatorView.rightDot = threeDotIndicatorView.extraDot;
                // New params replace any width an animator left behind, so the side dots go back
                // to sideDotWidth and the new active dot gets activeDotWidth, each with equal side
                // margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(threeDotIndicatorView.sideDotWidth, threeDotIndicatorView.dotHeight);
                layoutParams.setMargins(threeDotIndicatorView.dotMargin, 0, threeDotIndicatorView.dotMargin, 0);
                threeDotIndicatorView.leftDot.setLayoutParams(layoutParams);
                // New drawables from createDotDrawable replace colors animated on the old
                // backgrounds, with true marking the active style.
                threeDotIndicatorView.leftDot.setBackground(threeDotIndicatorView.createDotDrawable(false));
                threeDotIndicatorView.leftDot.setAlpha(1.0f);
                threeDotIndicatorView.leftDot.setTranslationX(0.0f);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(threeDotIndicatorView.activeDotWidth, threeDotIndicatorView.dotHeight);
                layoutParams2.setMargins(threeDotIndicatorView.dotMargin, 0, threeDotIndicatorView.dotMargin, 0);
                threeDotIndicatorView.activeDot.setLayoutParams(layoutParams2);
                threeDotIndicatorView.activeDot.setBackground(threeDotIndicatorView.createDotDrawable(true));
                threeDotIndicatorView.activeDot.setAlpha(1.0f);
                threeDotIndicatorView.activeDot.setTranslationX(0.0f);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(threeDotIndicatorView.sideDotWidth, threeDotIndicatorView.dotHeight);
                layoutParams3.setMargins(threeDotIndicatorView.dotMargin, 0, threeDotIndicatorView.dotMargin, 0);
                threeDotIndicatorView.rightDot.setLayoutParams(layoutParams3);
                threeDotIndicatorView.rightDot.setBackground(threeDotIndicatorView.createDotDrawable(false));
                threeDotIndicatorView.rightDot.setAlpha(1.0f);
                View view5 = threeDotIndicatorView.rightDot;
                // Translation is reset through the view's property animator with zero duration
                // rather than being set directly.
                view5.animate().translationX(0.0f).setDuration(0).start();
                // The pivot for the new right dot is posted so that it reads the width after the
                // new params have been laid out; this runs code 4.
                threeDotIndicatorView.rightDot.post(new ThreeDotStepRunnable(threeDotIndicatorView, 4));
                // The spare dot gets side-dot params and is appended at the end of the row by
                // addView.
                View newDot = threeDotIndicatorView.createDot(false);
                threeDotIndicatorView.extraDot = newDot;
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(threeDotIndicatorView.sideDotWidth, threeDotIndicatorView.dotHeight);
                layoutParams4.setMargins(threeDotIndicatorView.dotMargin, 0, threeDotIndicatorView.dotMargin, 0);
                newDot.setLayoutParams(layoutParams4);
                threeDotIndicatorView.addView(threeDotIndicatorView.extraDot);
                // Runs code 5 to set the spare dot's pivot after its first layout.
                threeDotIndicatorView.extraDot.post(new ThreeDotStepRunnable(threeDotIndicatorView, 5));
                // Runs the default branch, which matches code 0, on the new active dot.
                threeDotIndicatorView.activeDot.post(new ThreeDotStepRunnable(threeDotIndicatorView, 6));
                // Both views are invalidated so their new backgrounds are drawn without waiting
                // for another change.
                threeDotIndicatorView.leftDot.invalidate();
                threeDotIndicatorView.activeDot.invalidate();
                return;
            // Codes 4 and 5 repeat codes 1 and 2, and the default repeats code 0.
            case 4:
                View view6 = threeDotIndicatorView.rightDot;
                view6.setPivotX((float) view6.getWidth());
                View view7 = threeDotIndicatorView.rightDot;
                view7.setPivotY(((float) view7.getHeight()) / 2.0f);
                return;
            case 5:
                View view8 = threeDotIndicatorView.extraDot;
                view8.setPivotX((float) view8.getWidth());
                View view9 = threeDotIndicatorView.extraDot;
                view9.setPivotY(((float) view9.getHeight()) / 2.0f);
                return;
            default:
                threeDotIndicatorView.activeDot.setPivotX(0.0f);
                View view10 = threeDotIndicatorView.activeDot;
                view10.setPivotY(view10.getHeight() / 2.0f);
                return;
        }
    }
}
