/*
 * Handles focus changes on playback controls. Kind 0 restarts the controller's auto-hide timer
 * when the view gains focus, and any other kind delegates to PlaybackSeekControl.updateButtonIcon.
 */
package app.playback;

import android.view.View;

import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;

public final class ControlFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final PlaybackSeekControl control;

    public ControlFocusListener(PlaybackSeekControl control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                PlaybackControl playbackControl = control.controllerListener;
                if (playbackControl != null) {
                    // The cast throws if the listener is some other PlaybackControl; losing focus
                    // or a null listener does nothing.
                    PlaybackController playbackController = (PlaybackController) playbackControl;
                    if (hasFocus) {
                        playbackController.scheduleHide();
                    }
                }
                return;
            default:
                PlaybackSeekControl.updateButtonIcon(control, view, hasFocus);
                return;
        }
    }
}
