package androidx.media3.exoplayer.audio;

import app.live.PlayerListener;

/**
 * The app's Runnable over an owner and a long; kind picks the body. Only
 * kind 2 is written out: a live player's bitrate report, kept on the session as the last stats
 * value that LivePlaybackSession.getStats shows.
 */
public final class BitrateStatsUpdate implements Runnable {
    public final Object owner;
    public final long value;
    public final int kind;

    public BitrateStatsUpdate(Object owner, long value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((PlayerListener) owner).session.stats = value;
        }
    }
}
