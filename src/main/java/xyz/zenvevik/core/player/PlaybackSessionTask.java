/*
 * Releases the captured player handle in mode 0, or stops it in any other mode. It only does so if
 * the handle is still the owner's current player when the task runs, so a task queued for a
 * replaced player does nothing.
 */
package xyz.zenvevik.core.player;

import com.bumptech.glide.load.engine.PlaybackHeartbeat;

import controls.PlayerHandle;

public final class PlaybackSessionTask implements Runnable {
    public final PlaybackHeartbeat owner;
    public final int mode;
    public final PlayerHandle session;

    public PlaybackSessionTask(PlaybackHeartbeat controller, PlayerHandle playerHandle, int mode) {
        this.mode = mode;
        this.owner = controller;
        this.session = playerHandle;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.owner.player() == this.session) {
                    this.session.release();
                    return;
                }
                return;
            default:
                if (this.owner.player() == this.session) {
                    this.session.stop();
                    return;
                }
                return;
        }
    }
}
