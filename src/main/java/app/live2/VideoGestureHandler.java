/*
 * Maps taps on the video gesture layout. A double tap always focuses tab 1. A single tap focuses
 * tab 1 while the panel is closed and toggles the playback controls while it is open.
 */
package app.live2;

import android.view.MotionEvent;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class VideoGestureHandler implements VideoGestureFrameLayout.VideoGestureListener {
    public final LiveActivity activity;

    public VideoGestureHandler(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent motionEvent) {
        activity.focusTab(1);
    }

    @Override
    public final void onSingleTapGesture(MotionEvent motionEvent) {
        LiveActivity activity = this.activity;
        if (!activity.panelOpen) {
            activity.focusTab(1);
        } else {
            activity.playbackHelper.toggleControls();
        }
    }
}
