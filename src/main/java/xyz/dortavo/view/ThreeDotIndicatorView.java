/*
 * Draws a horizontal row of four pill-shaped dot views (left, active, right, extra) at fixed dp
 * sizes and animates a one-step shift of the wide active pill. animateNext and animatePrevious
 * stop any running step, reset the first three dots, then run eight animators together for 300 ms:
 * a side dot fades out, dots slide by one side width plus two margins, widths swap between active
 * and side sizes, and colors cross-fade through ThreeDotAnimationListener update callbacks. When
 * the set ends or is cancelled it clears animatorSet and posts a ThreeDotStepRunnable with code 3
 * via restartAnimation.
 */
package xyz.dortavo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ThreeDotIndicatorView extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the set started by animateNext or animatePrevious; its listener and cancelAnimations
     * both reset it to null.
     */
    public AnimatorSet animatorSet;
    public final int activeDotWidth;
    public View activeDot;
    public final int dotMargin;
    public final int dotHeight;
    public View extraDot;
    public View leftDot;
    public View rightDot;
    public final int sideDotWidth;

    public ThreeDotIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Posts rather than running directly, so the next step runs on a later UI-thread pass, not
     * inside the animator callback.
     */
    public static void restartAnimation(ThreeDotIndicatorView view) {
        view.post(new ThreeDotStepRunnable(view, 3));
    }

    public final void cancelAnimations() {
        // Cancelling the set fires its onAnimationCancel listener, which itself posts
        // restartAnimation before this method sets the field to null.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.animatorSet = null;
        }
        View view = this.leftDot;
        if (view != null) {
            view.animate().cancel();
        }
        View view2 = this.activeDot;
        if (view2 != null) {
            view2.animate().cancel();
        }
        View view3 = this.rightDot;
        if (view3 != null) {
            view3.animate().cancel();
        }
        View view4 = this.extraDot;
        if (view4 != null) {
            view4.animate().cancel();
        }
    }

    public final View createDot(boolean isActive) {
        View view = new View(getContext());
        view.setBackground(createDotDrawable(isActive));
        view.setAlpha(1.0F);
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
        view.setTranslationX(0.0F);
        return view;
    }

    public final GradientDrawable createDotDrawable(boolean isActive) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // -1 is the same int as Color.WHITE, which the animators use; inactive dots take
        // -10066330, the value the color animators interpolate to and from.
        gradientDrawable.setColor(isActive ? -1 : -10066330);
        gradientDrawable.setCornerRadius(this.dotHeight / 2f);
        // mutate gives this drawable its own state, so a later color change on one dot does not
        // reach others.
        gradientDrawable.mutate();
        return gradientDrawable;
    }

    public final int dpToPx(int dp) {
        // Rounds to nearest: at density 2.75, 15 dp gives 41.25 + 0.5, truncated to 41 px.
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final void resetDotStates() {
        // Only the left, active and right dots are reset; extraDot keeps its current alpha, scale
        // and translation.
        View view = this.leftDot;
        if (view != null) {
            view.setAlpha(1.0F);
            this.leftDot.setScaleX(1.0F);
            this.leftDot.setScaleY(1.0F);
            this.leftDot.setTranslationX(0.0F);
        }
        View view2 = this.activeDot;
        if (view2 != null) {
            view2.setAlpha(1.0F);
            this.activeDot.setScaleX(1.0F);
            this.activeDot.setScaleY(1.0F);
            this.activeDot.setTranslationX(0.0F);
        }
        View view3 = this.rightDot;
        if (view3 != null) {
            view3.setAlpha(1.0F);
            this.rightDot.setScaleX(1.0F);
            this.rightDot.setScaleY(1.0F);
            this.rightDot.setTranslationX(0.0F);
        }
    }

    public void animateNext() {
        cancelAnimations();
        resetDotStates();
        // The step between neighbouring dot starts: side width plus right and left margins; at
        // density 1 that is 15 + 2 × 10 = 35 px.
        int shiftDistance = this.sideDotWidth + (this.dotMargin * 2);
        ObjectAnimator leftFadeOut = ObjectAnimator.ofFloat(this.leftDot, "alpha", this.leftDot.getAlpha(), 0.0F);
        ObjectAnimator activeMoveLeft = ObjectAnimator.ofFloat(this.activeDot, View.TRANSLATION_X, this.activeDot.getTranslationX(), this.activeDot.getTranslationX() - shiftDistance);
        // Only emits int widths from 60 dp down to 15 dp; applying them is left to the listener
        // created with code 4.
        ValueAnimator activeShrinkAnimator = ValueAnimator.ofInt(this.activeDotWidth, this.sideDotWidth);
        activeShrinkAnimator.addUpdateListener(new ThreeDotAnimationListener(this, 4));
        ObjectAnimator rightMoveLeft = ObjectAnimator.ofFloat(this.rightDot, View.TRANSLATION_X, this.rightDot.getTranslationX(), this.rightDot.getTranslationX() - shiftDistance);
        ValueAnimator rightExpandAnimator = ValueAnimator.ofInt(this.sideDotWidth, this.activeDotWidth);
        rightExpandAnimator.addUpdateListener(new ThreeDotAnimationListener(this, 5));
        // Starts from extraDot's own translation but ends at rightDot's translation minus the
        // shift.
        ObjectAnimator extraMoveLeft = ObjectAnimator.ofFloat(this.extraDot, View.TRANSLATION_X, this.extraDot.getTranslationX(), this.rightDot.getTranslationX() - shiftDistance);
        ValueAnimator whiteToGrayAnimator = ValueAnimator.ofArgb(Color.WHITE, -10066330);
        whiteToGrayAnimator.addUpdateListener(new ThreeDotAnimationListener(this, 6));
        ValueAnimator grayToWhiteAnimator = ValueAnimator.ofArgb(-10066330, Color.WHITE);
        grayToWhiteAnimator.addUpdateListener(new ThreeDotAnimationListener(this, 7));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(leftFadeOut, activeMoveLeft, activeShrinkAnimator, rightMoveLeft, rightExpandAnimator, extraMoveLeft, whiteToGrayAnimator, grayToWhiteAnimator);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Both end and cancel take the same path, so every finished or interrupted step queues the
        // next one.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                ThreeDotIndicatorView.this.animatorSet = null;
                restartAnimation(ThreeDotIndicatorView.this);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ThreeDotIndicatorView.this.animatorSet = null;
                restartAnimation(ThreeDotIndicatorView.this);
            }
        });
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

    public void animatePrevious() {
        cancelAnimations();
        resetDotStates();
        // Mirrors animateNext: the right dot fades, dots move right by the same distance, and the
        // left dot takes the active width via listeners with codes 0 to 3.
        int shiftDistance = this.sideDotWidth + (this.dotMargin * 2);
        ObjectAnimator rightFadeOut = ObjectAnimator.ofFloat(this.rightDot, "alpha", this.rightDot.getAlpha(), 0.0F);
        ObjectAnimator activeMoveRight = ObjectAnimator.ofFloat(this.activeDot, View.TRANSLATION_X, this.activeDot.getTranslationX(), this.activeDot.getTranslationX() + shiftDistance);
        ValueAnimator activeShrinkAnimator = ValueAnimator.ofInt(this.activeDotWidth, this.sideDotWidth);
        activeShrinkAnimator.addUpdateListener(new ThreeDotAnimationListener(this, 0));
        ObjectAnimator leftMoveRight = ObjectAnimator.ofFloat(this.leftDot, View.TRANSLATION_X, this.leftDot.getTranslationX(), this.leftDot.getTranslationX() + shiftDistance);
        ValueAnimator leftExpandAnimator = ValueAnimator.ofInt(this.sideDotWidth, this.activeDotWidth);
        leftExpandAnimator.addUpdateListener(new ThreeDotAnimationListener(this, 1));
        ObjectAnimator extraMoveRight = ObjectAnimator.ofFloat(this.extraDot, View.TRANSLATION_X, this.extraDot.getTranslationX(), this.leftDot.getTranslationX() + shiftDistance);
        ValueAnimator whiteToGrayAnimator = ValueAnimator.ofArgb(Color.WHITE, -10066330);
        whiteToGrayAnimator.addUpdateListener(new ThreeDotAnimationListener(this, 2));
        ValueAnimator grayToWhiteAnimator = ValueAnimator.ofArgb(-10066330, Color.WHITE);
        grayToWhiteAnimator.addUpdateListener(new ThreeDotAnimationListener(this, 3));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rightFadeOut, activeMoveRight, activeShrinkAnimator, leftMoveRight, leftExpandAnimator, extraMoveRight, whiteToGrayAnimator, grayToWhiteAnimator);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                ThreeDotIndicatorView.this.animatorSet = null;
                restartAnimation(ThreeDotIndicatorView.this);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ThreeDotIndicatorView.this.animatorSet = null;
                restartAnimation(ThreeDotIndicatorView.this);
            }
        });
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 and no padding: 2 × 15 + 60 + 6 × 10 = 150 px wide; height is dotHeight
        // only, so vertical padding is not counted.
        int width = getPaddingLeft() + getPaddingRight() + (this.sideDotWidth * 2) + this.activeDotWidth + (this.dotMargin * 6);
        int height = this.dotHeight;
        setMeasuredDimension(width, height);
        // The parent measure runs with EXACTLY specs of that same size, so children are measured
        // inside it.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    public ThreeDotIndicatorView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.sideDotWidth = dpToPx(15);
        this.activeDotWidth = dpToPx(60);
        this.dotHeight = dpToPx(15);
        this.dotMargin = dpToPx(10);
        setOrientation(LinearLayout.HORIZONTAL);
        this.leftDot = createDot(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.sideDotWidth, this.dotHeight);
        layoutParams.setMargins(this.dotMargin, 0, this.dotMargin, 0);
        this.leftDot.setLayoutParams(layoutParams);
        addView(this.leftDot);
        this.activeDot = createDot(true);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.activeDotWidth, this.dotHeight);
        layoutParams2.setMargins(this.dotMargin, 0, this.dotMargin, 0);
        this.activeDot.setLayoutParams(layoutParams2);
        addView(this.activeDot);
        this.rightDot = createDot(false);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(this.sideDotWidth, this.dotHeight);
        layoutParams3.setMargins(this.dotMargin, 0, this.dotMargin, 0);
        this.rightDot.setLayoutParams(layoutParams3);
        addView(this.rightDot);
        this.extraDot = createDot(false);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(this.sideDotWidth, this.dotHeight);
        layoutParams4.setMargins(this.dotMargin, 0, this.dotMargin, 0);
        this.extraDot.setLayoutParams(layoutParams4);
        addView(this.extraDot);
        // View.post delays these three steps until the views are attached and on the UI thread,
        // not during construction.
        this.activeDot.post(new ThreeDotStepRunnable(this, 0));
        this.rightDot.post(new ThreeDotStepRunnable(this, 1));
        this.extraDot.post(new ThreeDotStepRunnable(this, 2));
    }
}
