/*
 * Routes gestures from the video gesture layout to the video detail activity: a single tap toggles
 * the controls, a double tap goes to the activity's handler, a long press changes speed while it
 * lasts, and a seek gesture jumps to a time. Speed and seek changes apply only when the player
 * view exists, its duration is positive and its playback state is above 2.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class GestureHandler implements VideoGestureFrameLayout.VideoGestureListener {
    public final VideoDetailActivity activity;

    public GestureHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent motionEvent) {
        WeakReference weakReference = VideoDetailActivity.instanceRef;
        activity.handleDoubleTap();
    }

    @Override
    public final void onLongPressSpeedEnd() {
        VideoDetailActivity videoDetailActivity = this.activity;
        VideoPlayerController videoPlayerController = videoDetailActivity.playerController;
        // back to the speed chosen in the controller, e.g. "1.5x" or "1.0x\nNormal"
        videoDetailActivity.playerView.setSpeed(videoPlayerController.player == null ? 1.0F
                : Float.parseFloat(((String) videoPlayerController.speedOptions.get(videoPlayerController.selectedSpeedIndex)).replace("x", "").replace("\nNormal", "")));
    }

    @Override
    public final boolean onLongPressSpeedStart(float targetSpeed) {
        VideoDetailActivity videoDetailActivity = this.activity;
        if (videoDetailActivity.playerView != null && videoDetailActivity.playerView.getDuration() > 0) {
            // A state of 2 or below leaves the speed unchanged and returns false; true means the
            // speed was applied.
            if (videoDetailActivity.playerView.getPlaybackState() <= 2) {
                return false;
            }
            videoDetailActivity.playerView.setSpeed(targetSpeed);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onSeekGestureCommit(long targetMillis) {
        VideoDetailActivity videoDetailActivity = this.activity;
        if (videoDetailActivity.playerView != null && videoDetailActivity.playerView.getDuration() > 0) {
            // This uses the same guard as the long press, so a seek in state 2 or below is
            // ignored.
            if (videoDetailActivity.playerView.getPlaybackState() <= 2) {
                return;
            }
            videoDetailActivity.playerView.seekTo(targetMillis);
        }
    }

    @Override
    public final void onSingleTapGesture(MotionEvent motionEvent) {
        activity.playerController.toggleControls();
    }
}
