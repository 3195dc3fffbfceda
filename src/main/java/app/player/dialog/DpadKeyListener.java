package app.player.dialog;

import android.view.KeyEvent;
import android.view.View;

import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;
import xyz.zenvevik.feature.vod.player.view.CustomSeekView;
import xyz.dortavo.view.UiUtils;

/**
 * Key listener whose behaviour is picked by kind. Every branch consumes only ACTION_DOWN events;
 * up events and other keys pass through.
 */
public final class DpadKeyListener implements View.OnKeyListener {
    // Selects which set of keys this listener consumes.
    public final int kind;

    public DpadKeyListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Key code 19 is KEYCODE_DPAD_UP; returning true swallows Up so focus cannot leave
                // the seek bar upward.
                return i == 19 && keyEvent.getAction() == 0;
            case 1:
                int i3 = PlaybackSeekControl.DEFAULT_VALUE;
                return i == 19 && keyEvent.getAction() == 0;
            case 2:
                // Consumes left and right presses, so those keys do nothing else while this view
                // has focus.
                return UiUtils.isDpadLeft(i) && keyEvent.getAction() == 0 || UiUtils.isDpadRight(i) && keyEvent.getAction() == 0;
            case 3:
                return UiUtils.isDpadRight(i) && keyEvent.getAction() == 0 || i == 20 && keyEvent.getAction() == 0 || i == 19 && keyEvent.getAction() == 0;
            case 4:
                return UiUtils.isDpadRight(i) && keyEvent.getAction() == 0 || i == 19 && keyEvent.getAction() == 0;
            case 5:
                return UiUtils.isDpadRight(i) && keyEvent.getAction() == 0;
            case 6:
                return UiUtils.isDpadRight(i) && keyEvent.getAction() == 0;
            // Any kind above 6 lands here and consumes right and down (key code 20).
            default:
                return UiUtils.isDpadRight(i) && keyEvent.getAction() == 0 || i == 20 && keyEvent.getAction() == 0;
        }
    }
}
