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
        activity.showChannelPanel(true);
    }

    /**
     * A single tap in fullscreen opens the channel panel; otherwise it shows or hides the playback
     * controls.
     */
    @Override
    public final void onSingleTapGesture(MotionEvent motionEvent) {
        LiveActivity activity = this.activity;
        if (activity.isFullscreen) {
            activity.showChannelPanel(true);
        } else {
            activity.controls.toggleVisibility();
        }
    }
}
