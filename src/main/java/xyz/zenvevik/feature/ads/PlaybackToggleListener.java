package xyz.zenvevik.feature.ads;

import android.view.View;

/** Click handler for the native ad's video controls; the mode selects the action. */
public final class PlaybackToggleListener implements View.OnClickListener {
    public final int mode;
    public final CustomControlsView controls;
    public final f7.x_2 playerControl;

    public PlaybackToggleListener(CustomControlsView controls, f7.x_2 playerControl, int mode) {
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
                this.playerControl.c(!this.playerControl.b());
                break;
            default:
                if (!this.controls.playing) {
                    this.playerControl.e();
                } else {
                    this.playerControl.d();
                }
                break;
        }
    }
}
