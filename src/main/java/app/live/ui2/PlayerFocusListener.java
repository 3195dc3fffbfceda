/*
 * Updates the live player's TV control icons when a button gains or loses focus, with kind
 * choosing the button. For every kind except 0, gaining focus also re-arms the controller's
 * auto-hide. Losing focus leaves the timer as it is. Kind 2 refreshes the favourite icon from the
 * controller's isFavorite state, not from the focus flag.
 */
package app.live.ui2;

import android.view.View;

public final class PlayerFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final LivePlayerController controller;

    public PlayerFocusListener(LivePlayerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onFocusChange(View v, boolean f) {
        switch (kind) {
            case 0:
                // The channel-list button only changes its icon; focus here does not re-arm the
                // hide timer.
                controller.tvControl.setChannelListIcon(f);
                return;
            case 1:
                if (f) {
                    controller.scheduleHide();
                }
                controller.tvControl.setQualityIcon(f);
                return;
            case 2:
                if (f) {
                    controller.scheduleHide();
                }
                // The favourite icon shows the liked state, not focus, so the same call works for
                // gaining and losing focus.
                controller.tvControl.setLiked(controller.isFavorite);
                return;
            case 3:
                if (f) {
                    controller.scheduleHide();
                }
                controller.tvControl.setEpgIcon(f);
                return;
            case 4:
                if (f) {
                    controller.scheduleHide();
                }
                controller.tvControl.setAudioIcon(f);
                return;
            default:
                if (f) {
                    controller.scheduleHide();
                }
                controller.tvControl.setSubtitleIcon(f);
                return;
        }
    }
}
