package xyz.zenvevik.feature.ads;

import android.view.View;

import com.google.android.gms.ads.VideoController;

/** Click handler for the native ad's video controls; the mode selects the action. */
public final class PlaybackToggleListener implements View.OnClickListener {
    public final int mode;
    public final CustomControlsView controls;
    public final VideoController playerControl;

    public PlaybackToggleListener(CustomControlsView controls, VideoController playerControl, int mode) {
        this.mode = mode;
        this.controls = controls;
        this.playerControl = playerControl;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 hands the player the negation of its current flag. Any other mode chooses between
        // two player calls based on controls.playing.
        switch (this.mode) {
            case 0:
                this.playerControl.mute(!this.playerControl.isMuted());
                break;
            default:
                if (!this.controls.playing) {
                    this.playerControl.play();
                } else {
                    this.playerControl.pause();
                }
                break;
        }
    }
}
