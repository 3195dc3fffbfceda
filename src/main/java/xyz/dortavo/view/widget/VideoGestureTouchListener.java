/*
 * Filters touches on the video gesture layout before its gesture detector sees them. A down
 * schedules the long-press speed runnable, and movement past the slop cancels it. Up or cancel
 * ends speed mode, removes the volume, brightness and seek overlays, and commits a seek only on
 * up. Events tied to speed mode are consumed here.
 */
package xyz.dortavo.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class VideoGestureTouchListener implements View.OnTouchListener {

    public final VideoGestureFrameLayout host;

    public VideoGestureTouchListener(final VideoGestureFrameLayout host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Clears speed state left over from an earlier gesture.
            host.cancelLongPressSpeed();
            host.speedGestureActive = false;
            host.downX = event.getX();
            host.downY = event.getY();
            // Only single-finger presses on seekable media with positive duration schedule the
            // speed-up, after the system long-press timeout.
            if (host.longPressSpeedEnabled && host.enabled && host.seekable && host.duration > 0 && event.getPointerCount() <= 1) {
                if (host.longPressRunnable == null) {
                    host.longPressRunnable = new LongPressSpeedRunnable(host);
                }
                host.longPressPending = true;
                host.postDelayed(host.longPressRunnable, ViewConfiguration.getLongPressTimeout());
            }
        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger ends speed mode. If speed was on, the event is consumed rather than
            // passed to the detector.
            final boolean speedBefore = host.longPressSpeedActive || host.speedGestureActive;
            host.cancelLongPressSpeed();
            if (speedBefore) {
                return true;
            }
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            // Before speed mode starts, a second pointer or drift past gestureTriggerSlop on
            // either axis cancels the pending long press.
            if (!host.longPressSpeedActive && (event.getPointerCount() > 1 || Math.abs(event.getX() - host.downX) > host.gestureTriggerSlop || Math.abs(event.getY() - host.downY) > host.gestureTriggerSlop)) {
                if (host.longPressPending) {
                    host.longPressPending = false;
                    if (host.longPressRunnable != null) {
                        host.removeCallbacks(host.longPressRunnable);
                    }
                }
            }
            if (host.longPressSpeedActive || host.speedGestureActive) {
                return true;
            }
        } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (host.speedGestureActive) {
                return true;
            }
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            // Read before cancelLongPressSpeed so the return decision reflects the state during
            // the gesture.
            final boolean speedBefore = host.longPressSpeedActive || host.speedGestureActive;
            host.cancelLongPressSpeed();
            // Only a real lift commits the seek; a cancel discards it.
            final boolean commitSeek = actionMasked == MotionEvent.ACTION_UP;
            if (host.indexOfChild(host.volumeLayout) != -1) {
                host.removeView(host.volumeLayout);
            }
            if (host.indexOfChild(host.brightnessLayout) != -1) {
                host.removeView(host.brightnessLayout);
            }
            if (host.indexOfChild(host.seekLayout) != -1) {
                host.removeView(host.seekLayout);
            }
            if (commitSeek && host.seekScrolled && host.gestureListener != null && host.duration > 0) {
                // seekProgress is treated as a percentage. A duration of 200000 with progress 25
                // commits 50000.
                host.gestureListener.onSeekGestureCommit(host.duration * host.seekProgress / 100);
            }
            host.seekScrolled = false;
            if (speedBefore) {
                return true;
            }
        }
        // Events not consumed above reach the gesture detector.
        return host.gestureDetector.onTouchEvent(event);
    }
}
