/*
 * Mode 0 runs as the stall watchdog. Unless the activity is closing or unbound, or the stall was
 * already handled, it logs, releases the player, reports the end, sets stuckHandled and reloads
 * the stream. Any other mode hides the buffering overlay.
 */
package app.live.ui;

import android.view.View;

import app.binding.ActivityLivePlayBinding;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.dortavo.utils.ApkInstaller;

public final class StuckWatchdog implements Runnable {
    public final int mode;
    public final LivePlayActivity activity;

    public StuckWatchdog(LivePlayActivity livePlayActivity, int mode) {
        this.mode = mode;
        this.activity = livePlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        LivePlayActivity livePlayActivity = this.activity;
        switch (mode) {
            case 0:
                // stuckHandled is also set by StuckChecker; once either sets it, this step does
                // nothing.
                if (livePlayActivity.isFinishing() || livePlayActivity.isDestroyed() || livePlayActivity.binding == null || livePlayActivity.stuckHandled) {
                    return;
                }
                ApkInstaller.logError("Stuck detected over 5 seconds.");
                livePlayActivity.releasePlayer();
                PlaybackReporter.getInstance().reportEnded();
                livePlayActivity.stuckHandled = true;
                livePlayActivity.loadStream();
                return;
            default:
                ((ActivityLivePlayBinding) livePlayActivity.binding).bufferingOverlay.overlayView.setVisibility(View.GONE);
                return;
        }
    }
}
