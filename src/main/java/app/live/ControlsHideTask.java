/*
 * Runnable that hides one of the two fullscreen control overlays of a LiveChannelController. Mode
 * 0 hides the normal controls; any other mode hides the locked-mode controls. Each branch acts
 * only when the binding exists and the lock state matches its overlay, so a task posted before the
 * lock was toggled leaves the other mode's overlay alone.
 */
package app.live;

import android.view.View;

import app.ui.binding.LiveFullscreenBinding;

public final class ControlsHideTask implements Runnable {
    public final int mode;
    public final LiveChannelController controller;

    public ControlsHideTask(LiveChannelController liveChannelController, int mode) {
        this.mode = mode;
        this.controller = liveChannelController;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LiveChannelController liveChannelController = this.controller;
                LiveFullscreenBinding liveFullscreenBinding = liveChannelController.binding;
                if (liveFullscreenBinding == null || liveChannelController.overlayLocked) {
                    return;
                }
                liveFullscreenBinding.controls.setVisibility(View.GONE);
                return;
            default:
                LiveChannelController lockedController = this.controller;
                LiveFullscreenBinding lockedBinding = lockedController.binding;
                if (lockedBinding == null || !lockedController.overlayLocked) {
                    return;
                }
                lockedBinding.lockedControls.setVisibility(View.GONE);
                return;
        }
    }
}
