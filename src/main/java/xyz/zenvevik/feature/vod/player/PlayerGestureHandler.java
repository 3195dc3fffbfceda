/*
 * Routes gestures from the video frame layout to the player. A double tap toggles play and pause,
 * and a single tap toggles the controls; both happen only when the controller exists. A committed
 * seek jumps to the given position in milliseconds.
 */
package xyz.zenvevik.feature.vod.player;

import android.view.MotionEvent;

import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class PlayerGestureHandler implements VideoGestureFrameLayout.VideoGestureListener {
    public final PlayerActivity activity;

    public PlayerGestureHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent e) {
        VodPlayerController vodPlayerController = activity.playerController;

        if (vodPlayerController != null) {
            vodPlayerController.togglePlayPause();
        }
    }

    @Override
    public final void onSeekGestureCommit(long targetPositionMs) {
        PlayerActivity playerActivity = activity;

        // A seek needs a player view with a positive duration and a playback state above 2;
        // otherwise the gesture is dropped.
        if (PlayerActivity.getPlayerView(playerActivity) != null
                && PlayerActivity.getPlayerView(playerActivity).getDuration() > 0) {
            if (PlayerActivity.getPlayerView(playerActivity).getPlaybackState() <= 2) {
                return;
            }

            PlayerActivity.getPlayerView(playerActivity).seekTo(targetPositionMs);
        }
    }

    @Override
    public final void onSingleTapGesture(MotionEvent e) {
        VodPlayerController vodPlayerController = activity.playerController;

        if (vodPlayerController != null) {
            vodPlayerController.toggleControls();
        }
    }
}
