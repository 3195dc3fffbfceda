package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.live.playback.PlaybackStats;
import app.live.playback.PlayerStatusTask;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

/**
 * The live screens' playback-status monitor (the app's own class): for the screen (c) it runs
 * PlayerStatusTask timers for the network speed, the stats refresh and the stats upload to the
 * play URL (h), answered on the main handler (g) to the screen's LivePanelCallback (e).
 */
public final class o30 {
    private final BasePlayerView a;
    private final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
    public final Object c;
    private ScheduledFuture<?> d;
    public Object e;
    public final Object g = new Handler(Looper.getMainLooper());
    public final Object h;

    public o30(Activity activity, BasePlayerView videoView, String url) {
        this.c = activity;
        this.a = videoView;
        this.h = url;
    }

    /**
     * Reads the positions on the main thread; like PlaybackScheduler, only the prepared (2) and
     * playing (3) states count as a reading.
     */
    public final PlaybackStats b() {
        int state = a.getPlaybackState();
        if (state != 2 && state != 3) {
            return new PlaybackStats(false, 0, 0);
        }
        return new PlaybackStats(true, a.getCurrentPosition(), (int) a.getBufferedPosition());
    }

    /** Stops every timer for good. */
    public final void c() {
        b.shutdownNow();
    }

    /** Buffering ended: stops the network speed timer. */
    public final void d() {
        if (d != null) {
            d.cancel(false);
            d = null;
        }
    }

    /** Buffering started: shows the network speed until d(). */
    public final void e() {
        if (d == null) {
            d = schedule(1);
        }
    }

    /** Starts the stats refresh. */
    public final void f() {
        schedule(0);
    }

    /** Starts the stats upload. */
    public final void g() {
        schedule(2);
    }

    /** The first run is at once, then 1 second after each run ends, as in PlaybackScheduler. */
    private ScheduledFuture<?> schedule(int type) {
        if (b.isShutdown()) {
            return null;
        }
        return b.scheduleWithFixedDelay(new PlayerStatusTask(this, type), 0, 1, TimeUnit.SECONDS);
    }
}
