/*
 * Two-step follow-up after an ad for the AdGatekeeper held in ListenerAdapter.secondary. Mode 0
 * records the end time, clears the active state, and posts mode 1 one second later with the same
 * request id. Mode 1 calls onSkip when the activity is not resumed. Both steps stop once the
 * gatekeeper is released or its generation has moved past requestId.
 */
package app.live;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.update.ListenerAdapter;

public final class DelayedCheckTask implements Runnable {
    public final int mode;
    public final ListenerAdapter controller;
    public final int requestId;

    public DelayedCheckTask(ListenerAdapter listenerAdapter, int requestId, int mode) {
        this.mode = mode;
        this.controller = listenerAdapter;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The cast assumes secondary holds the AdGatekeeper.
                AdGatekeeper adGatekeeper = (AdGatekeeper) this.controller.secondary;
                if (!adGatekeeper.released && this.requestId == adGatekeeper.generation) {
                    // This timestamp starts the one-hour cooldown that runWithAd checks.
                    adGatekeeper.lastAdTime = SystemClock.elapsedRealtime();
                    adGatekeeper.setActive(false);
                    // Posting on the gatekeeper's own handler lets reset's
                    // removeCallbacksAndMessages cancel this second step too.
                    adGatekeeper.handler.postDelayed(new DelayedCheckTask(this.controller, this.requestId, 1), 1000L);
                    return;
                }
                return;
            default:
                AdGatekeeper checkedGatekeeper = (AdGatekeeper) this.controller.secondary;
                if (!checkedGatekeeper.released && this.requestId == checkedGatekeeper.generation) {
                    LifecycleOwner lifecycleOwner = checkedGatekeeper.activity;
                    // Skip only when the screen is not in the foreground.
                    if (lifecycleOwner == null || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        checkedGatekeeper.onSkip.run();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
