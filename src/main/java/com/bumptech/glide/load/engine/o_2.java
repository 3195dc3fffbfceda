package com.bumptech.glide.load.engine;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import controls.PlayerHandle;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

/**
 * The player screen's playback heartbeat (the app's own class, which R8 placed in this package).
 * Its PlaybackMonitorTask ticks report the play position of the weakly held view (d) to the play
 * path (f) and answer the weakly held player (c()) on the main handler (g).
 */
public final class o_2 {
    /** The status timer; once it is cleared, PlayerEventTask sends no more reports. */
    public Object b;
    public final Object d;
    public final Object e;
    public Object f;
    public final Object g = new Handler(Looper.getMainLooper());

    public o_2(BasePlayerView playerView, PlayerHandle player) {
        this.d = new WeakReference<>(playerView);
        this.e = new WeakReference<>(player);
    }

    /** The player this heartbeat serves, or null once it has been collected. */
    public final PlayerHandle c() {
        return (PlayerHandle) ((WeakReference) e).get();
    }

    /** A local file (no path, or one under /storage or /data) has no position report. */
    public final boolean d() {
        String path = (String) f;
        return path == null || path.startsWith("/storage") || path.startsWith("/data");
    }
}
