/*
 * Keeps the custom controls' play/pause icon and playing flag in step with the ad video. Start and
 * play show the pause icon and set playing. Pause and end show the play icon and clear playing.
 * Mute events update the mute icon, and so does each play.
 */
package xyz.zenvevik.feature.ads;

import org.drive_hunter.R;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.VideoController;

/** Updates the custom video controls from the ad video's lifecycle events. */
public final class ControlsPlaybackCallback extends VideoController.VideoLifecycleCallbacks {
    /**
     * Controls whose icons and playing flag these callbacks update.
     */
    public final CustomControlsView controls;
    public final VideoController playerControl;

    public ControlsPlaybackCallback(CustomControlsView controls, VideoController playerControl) {
        this.controls = controls;
        this.playerControl = playerControl;
    }

    @Override
    public final void onVideoEnd() {
        // playing tracks the play/pause icon: false with the play icon, true with the pause
        // icon.
        controls.playButton.setImageDrawable(ContextCompat.getDrawable(controls.getContext(), R.drawable.video_play));
        controls.playing = false;
    }

    @Override
    public final void onVideoMute(boolean muted) {
        CustomControlsView.updateMuteImage(controls, muted);
    }

    @Override
    public final void onVideoPause() {
        controls.playButton.setImageDrawable(ContextCompat.getDrawable(controls.getContext(), R.drawable.video_play));
        controls.playing = false;
    }

    @Override
    public final void onVideoPlay() {
        controls.playButton.setImageDrawable(ContextCompat.getDrawable(controls.getContext(), R.drawable.video_pause));
        controls.playing = true;
        // On play, the mute icon is synced from the controller's current muted state.
        CustomControlsView.updateMuteImage(controls, playerControl.isMuted());
    }

    @Override
    public final void onVideoStart() {
        controls.playButton.setImageDrawable(ContextCompat.getDrawable(controls.getContext(), R.drawable.video_pause));
        controls.playing = true;
    }
}
