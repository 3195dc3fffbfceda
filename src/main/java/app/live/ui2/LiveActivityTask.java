/*
 * Runnable that performs one of several deferred UI steps on a LiveActivity, chosen by the action
 * code given at construction. The steps are: hiding the loading layout, focusing, hiding controls,
 * restarting stalled playback, clearing the menu-busy flag, or setting up the initial focus.
 */
package app.live.ui2;

import android.view.View;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.utils.ApkInstaller;

public final class LiveActivityTask implements Runnable {
    public final int action;
    public final LiveActivity activity;

    public LiveActivityTask(LiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LiveActivity activity;
        switch (this.action) {
            case 0:
                activity = this.activity;
                activity.liveBinding.loadingLayout.root.setVisibility(View.GONE);
                return;
            case 1:
                activity = this.activity;
                activity.liveBinding.focusTarget.requestFocus();
                return;
            case 2:
                activity = this.activity;
                activity.binding.controls.root.setVisibility(View.GONE);
                // Hiding the controls also resets the back-press counter.
                activity.backPressCount = 0;
                return;
            case 3:
                activity = this.activity;
                // Restarts playback only if the activity is still alive, has a binding, and is not
                // using the alternate URL.
                if (!activity.isFinishing() && !activity.isDestroyed()
                    && activity.binding != null && !activity.useAltUrl) {
                    ApkInstaller.logError("Stuck detected over 5 seconds.");
                    activity.refreshPlayback(true);
                }
                return;
            case 4:
                activity = this.activity;
                activity.menuBusy = false;
                return;
            default:
                activity = this.activity;
                // With the categoryFocus intent extra, the mini player is toggled off. Otherwise
                // focus goes to focusTarget and the bitrate controls follow showBitrate.
                if (activity.getIntent().getBooleanExtra("categoryFocus", false)) {
                    activity.toggleMiniPlayer(false);
                } else {
                    activity.liveBinding.focusTarget.requestFocus();
                    activity.liveBinding.controlsLayout
                        .setVisibility(activity.showBitrate ? View.VISIBLE : View.GONE);
                }
        }
    }
}
