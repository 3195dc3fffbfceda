/*
 * Handles taps on the video gesture layer for a LiveChannelController; double taps do nothing. A
 * single tap toggles the locked-mode top bar when the overlay is locked, or the regular controls
 * otherwise.
 */
package app.live;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.LiveFullscreenBinding;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class GestureListener implements VideoGestureFrameLayout.VideoGestureListener {
    public final LiveChannelController owner;

    public GestureListener(LiveChannelController liveChannelController) {
        this.owner = liveChannelController;
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent motionEvent) {
    }

    @Override
    public final void onSingleTapGesture(MotionEvent motionEvent) {
        LiveChannelController liveChannelController = this.owner;
        boolean locked = liveChannelController.overlayLocked;
        if (locked) {
            LiveFullscreenBinding liveFullscreenBinding = liveChannelController.binding;
            // A released overlay ignores taps; the repeated locked check is always true
            // here.
            if (liveFullscreenBinding != null && !liveChannelController.released && locked) {
                if (liveFullscreenBinding.lockedControls.getVisibility() == View.VISIBLE) {
                    // Cancelling the pending top-bar hide before hiding keeps that timer from
                    // firing after the bar is shown again.
                    liveChannelController.handler.removeCallbacks(liveChannelController.hideTopBarTask);
                    liveChannelController.binding.lockedControls.setVisibility(View.GONE);
                } else {
                    liveChannelController.showTopControls();
                }
            }
            return;
        }
        // This branch reads binding without a null check.
        if (liveChannelController.binding.controls.getVisibility() == View.VISIBLE) {
            // Hiding runs the controller's hideControlsTask right away on this thread.
            liveChannelController.hideControlsTask.run();
        } else {
            liveChannelController.showControls();
        }
    }
}
