/*
 * Switches playback to a fixed faster speed once a long press fires on the gesture layout, and
 * shows an indicator overlay. The host's gesture listener gets the first chance to apply the
 * speed. If it declines, a speed controller is found, its current speed saved and the new speed
 * set. Only when one of these succeeds is the overlay attached, positioned and animated.
 */
package xyz.dortavo.view.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class LongPressSpeedRunnable implements Runnable {

    public final VideoGestureFrameLayout host;

    public LongPressSpeedRunnable(final VideoGestureFrameLayout host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // The host state is checked again because it may have changed after posting. The press
        // must still be pending, in default mode, enabled, speed-enabled, seekable and with
        // positive duration.
        if (!host.longPressPending || host.gestureMode != VideoGestureFrameLayout.DEFAULT_FLAG || !host.enabled || !host.longPressSpeedEnabled || !host.seekable || host.duration <= 0) {
            return;
        }
        host.longPressPending = false;
        host.longPressSpeedActive = true;
        host.speedGestureActive = true;
        // A listener that returns true takes over the speed change, so no controller lookup
        // follows.
        host.speedListenerUsed = host.gestureListener != null && host.gestureListener.onLongPressSpeedStart(VideoGestureFrameLayout.LONG_PRESS_SPEED);
        host.speedSystemUsed = false;
        if (!host.speedListenerUsed) {
            host.speedTarget = VideoGestureFrameLayout.findSpeedController(host);
            if (host.speedTarget != null) {
                float speed = 1.0f;
                try {
                    // getSpeed is called by reflection. A missing method, a thrown exception or a
                    // non-numeric result leaves the saved speed at 1.0.
                    final Object value = host.speedTarget.getClass().getMethod("getSpeed").invoke(host.speedTarget);
                    if (value instanceof Number) {
                        speed = ((Number) value).floatValue();
                        // Zero, negative, NaN or infinite speeds fall back to 1.0, so
                        // originalSpeed stays positive and finite.
                        if (Float.isNaN(speed) || Float.isInfinite(speed) || speed <= 0) {
                            speed = 1.0f;
                        }
                    }
                } catch (Exception ignored) {
                }
                host.originalSpeed = speed;
                host.speedSystemUsed = VideoGestureFrameLayout.setPlaybackSpeed(host.speedTarget, VideoGestureFrameLayout.LONG_PRESS_SPEED);
            }
        }
        // Neither path applied the speed, so the gesture flags are cleared and no overlay appears.
        if (!host.speedListenerUsed && !host.speedSystemUsed) {
            host.longPressSpeedActive = false;
            host.speedGestureActive = false;
            return;
        }
        if (host.longPressLayout == null) {
            host.longPressLayout = new VideoGestureFrameLayout.LongPressSpeedLayout(host.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            host.longPressLayout.setLayoutParams(lp);
        }
        if (host.longPressLayout == null) {
            return;
        }
        if (host.indexOfChild(host.longPressLayout) == -1) {
            host.addView(host.longPressLayout);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) host.longPressLayout.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The overlay is centred on one fifth of the host height. For a 1000px host and a 60px
        // overlay, the top margin is 200 - 30 = 170, clamped at 0.
        final int targetCenterY = host.getHeight() / 5;
        int layoutHeight = host.longPressLayout.getMeasuredHeight();
        // A view that is not yet laid out has no measured height, so it is measured unconstrained
        // first.
        if (layoutHeight <= 0) {
            host.longPressLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layoutHeight = host.longPressLayout.getMeasuredHeight();
        }
        layoutParams.topMargin = Math.max(0, targetCenterY - layoutHeight / 2);
        host.longPressLayout.setLayoutParams(layoutParams);
        host.longPressLayout.setVisibility(View.VISIBLE);
        host.longPressLayout.strips.animating = true;
        host.longPressLayout.strips.stripPhase = 0;
        // Any queued ticker is removed before reposting, which avoids two pending ticks.
        host.longPressLayout.strips.removeCallbacks(host.longPressLayout.strips.ticker);
        host.longPressLayout.strips.invalidate();
        host.longPressLayout.strips.postDelayed(host.longPressLayout.strips.ticker, 160);
        // Keeps the overlay drawn above the host's other children.
        host.longPressLayout.bringToFront();
    }
}
