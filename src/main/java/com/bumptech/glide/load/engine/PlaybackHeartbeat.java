package com.bumptech.glide.load.engine;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import controls.PlayerHandle;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

/**
 * The player screen's playback heartbeat (the app's own class, which R8 placed in this package).
 * Its PlaybackMonitorTask ticks report the play position of the weakly held view (viewRef) to the
 * play path (playPath) and answer the weakly held player (player()) on the main handler (mainHandler).
 */
public final class PlaybackHeartbeat {
    /** The status timer; once it is cleared, PlayerEventTask sends no more reports. */
    public Object statusTimer;
    public final Object viewRef;
    public final Object playerRef;
    public Object playPath;
    public final Object mainHandler = new Handler(Looper.getMainLooper());

    public PlaybackHeartbeat(BasePlayerView playerView, PlayerHandle player) {
        this.viewRef = new WeakReference<>(playerView);
        this.playerRef = new WeakReference<>(player);
    }

    /** The player this heartbeat serves, or null once it has been collected. */
    public final PlayerHandle player() {
        return (PlayerHandle) ((WeakReference) playerRef).get();
    }

    /** A local file (no path, or one under /storage or /data) has no position report. */
    public final boolean isLocalFile() {
        String path = (String) playPath;
        return path == null || path.startsWith("/storage") || path.startsWith("/data");
    }
}
