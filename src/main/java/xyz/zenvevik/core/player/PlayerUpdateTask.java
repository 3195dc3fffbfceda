/*
 * Runs one of four player update actions, chosen by action, against the state of the
 * PlaybackScheduler it was built with. Action 0 reads the live network speed and shows it as the
 * callbacks' title. Action 1 posts action 3 to the scheduler's main handler. Action 2 asks the
 * callbacks to report playback. Any other action saves progress. The callback and view are held
 * through references that can be cleared, so every branch that uses them checks for null and
 * otherwise does nothing.
 */
package xyz.zenvevik.core.player;

import java.lang.ref.Reference;

import app.playback.LiveViewCallbacks;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import app.util2.AppUtils;

import xyz.dortavo.utils.AppLogger;

public final class PlayerUpdateTask implements Runnable {
    public final int action;
    public final PlaybackScheduler owner;

    public PlayerUpdateTask(PlaybackScheduler owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        LiveViewCallbacks callbacks = null;
        BasePlayerView view = null;
        int action = this.action;
        PlaybackScheduler owner = this.owner;
        switch (action) {
            case 0: {
                Reference callbackRef = owner.callback;
                LiveViewCallbacks speedCallbacks;
                if (callbackRef == null) {
                    speedCallbacks = null;
                } else {
                    speedCallbacks = (LiveViewCallbacks) callbackRef.get();
                }
                Reference viewRef = owner.playerView;
                if (viewRef != null) {
                    view = (BasePlayerView) viewRef.get();
                }
                // Both objects must still be reachable; if either reference was cleared or never
                // set, the speed is neither computed nor shown.
                if (speedCallbacks != null && view != null) {
                    long tcpSpeed = view.getTcpSpeed();
                    String speed;
                    // A non-zero TCP speed is shown as its compact byte form plus "/s"; zero falls
                    // back to the app's own network speed text.
                    if (tcpSpeed != 0L) {
                        speed = AppUtils.formatCompactBytes(tcpSpeed) + "/s";
                    } else {
                        speed = AppUtils.getNetworkSpeedText();
                    }
                    AppLogger.getInstance().debug("speed = " + speed);
                    speedCallbacks.setTitle(speed);
                }
                return;
            }
            case 1:
                // Action 3 reaches the default branch, so saveProgress runs on the main thread.
                owner.mainHandler.post(new PlayerUpdateTask(owner, 3));
                return;
            case 2: {
                Reference callbackRef = owner.callback;
                if (callbackRef != null) {
                    callbacks = (LiveViewCallbacks) callbackRef.get();
                }
                if (callbacks != null) {
                    callbacks.reportPlayback();
                }
                return;
            }
            // Covers 3 and every other value outside 0 to 2.
            default:
                PlaybackScheduler.saveProgress(owner);
                return;
        }
    }
}
