/*
 * Maps taps on the video frame to LiveActivity. A single tap calls toggleMiniPlayer(true) while
 * miniPlayerMode is set and otherwise toggles the overlay controls. A double tap always calls
 * toggleMiniPlayer(true).
 */
package app.live.ui2;

import android.view.MotionEvent;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class LiveGestureListener implements VideoGestureFrameLayout.VideoGestureListener {
    public final LiveActivity activity;

    public LiveGestureListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleTapGesture(MotionEvent e) {
        LiveActivity a = activity;
        if (a.miniPlayerMode) {
            a.toggleMiniPlayer(true);
        } else {
            a.overlayController.toggleControls();
        }
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent e) {
        activity.toggleMiniPlayer(true);
    }
}
