package xyz.zenvevik.feature.ads;

import org.drive_hunter.R;

import f7.w_2;
import f7.x_2;
import g0.d_2;

/** Updates the custom video controls from the ad video's lifecycle events. */
public final class ControlsPlaybackCallback extends w_2 {
    public final CustomControlsView controls;
    public final x_2 playerControl;

    public ControlsPlaybackCallback(CustomControlsView controls, x_2 playerControl) {
        this.controls = controls;
        this.playerControl = playerControl;
    }

    @Override
    public final void a() {
        // Here muted tracks the play/pause icon: false with the play icon, true with the pause
        // icon.
        controls.playButton.setImageDrawable(d_2.getDrawable(controls.getContext(), R.drawable.video_play));
        controls.muted = false;
    }

    @Override
    public final void b(boolean visible) {
        CustomControlsView.updateMuteImage(controls, visible);
    }

    @Override
    public final void c() {
        controls.playButton.setImageDrawable(d_2.getDrawable(controls.getContext(), R.drawable.video_play));
        controls.muted = false;
    }

    @Override
    public final void d() {
        controls.playButton.setImageDrawable(d_2.getDrawable(controls.getContext(), R.drawable.video_pause));
        controls.muted = true;
        // The mute image is also refreshed from the player's current flag.
        CustomControlsView.updateMuteImage(controls, playerControl.b());
    }

    @Override
    public final void e() {
        controls.playButton.setImageDrawable(d_2.getDrawable(controls.getContext(), R.drawable.video_pause));
        controls.muted = true;
    }
}
