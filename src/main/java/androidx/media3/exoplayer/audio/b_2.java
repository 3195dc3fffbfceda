package androidx.media3.exoplayer.audio;

import app.live.PlayerListener;

/**
 * App lambda group parked in this package (R8 name): a Runnable over an owner and a long. Only
 * kind 2 is written out: a live player's bitrate report, kept on the session as the last stats
 * value that LivePlaybackSession.getStats shows.
 */
public final class b_2 implements Runnable {
    public final Object a;
    public final long b;
    public final int c;

    public b_2(Object owner, long value, int kind) {
        this.a = owner;
        this.b = value;
        this.c = kind;
    }

    @Override
    public final void run() {
        if (c == 2) {
            ((PlayerListener) a).session.stats = b;
        }
    }
}
