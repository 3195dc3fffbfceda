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
 * The live screens' playback-status monitor: for the screen (activity) it runs PlayerStatusTask
 * timers for the network speed, the stats refresh and the stats upload to the play URL, answered on
 * the main handler to the screen's LivePanelCallback (panelCallback).
 */
public final class PlaybackStatusMonitor {
    private final BasePlayerView videoView;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final Object activity;
    private ScheduledFuture<?> speedTask;
    public Object panelCallback;
    public final Object mainHandler = new Handler(Looper.getMainLooper());
    public final Object playUrl;

    public PlaybackStatusMonitor(Activity activity, BasePlayerView videoView, String url) {
        this.activity = activity;
        this.videoView = videoView;
        this.playUrl = url;
    }

    /**
     * Reads the positions on the main thread; like PlaybackScheduler, only the prepared (2) and
     * playing (3) states count as a reading.
     */
    public final PlaybackStats readStats() {
        int state = videoView.getPlaybackState();
        if (state != 2 && state != 3) {
            return new PlaybackStats(false, 0, 0);
        }
        return new PlaybackStats(true, videoView.getCurrentPosition(), (int) videoView.getBufferedPosition());
    }

    /** Stops every timer for good. */
    public final void shutdown() {
        scheduler.shutdownNow();
    }

    /** Buffering ended: stops the network speed timer. */
    public final void stopSpeedUpdates() {
        if (speedTask != null) {
            speedTask.cancel(false);
            speedTask = null;
        }
    }

    /** Buffering started: shows the network speed until stopSpeedUpdates(). */
    public final void startSpeedUpdates() {
        if (speedTask == null) {
            speedTask = schedule(1);
        }
    }

    /** Starts the stats refresh. */
    public final void startStatsRefresh() {
        schedule(0);
    }

    /** Starts the stats upload. */
    public final void startStatsUpload() {
        schedule(2);
    }

    /** The first run is at once, then 1 second after each run ends, as in PlaybackScheduler. */
    private ScheduledFuture<?> schedule(int type) {
        if (scheduler.isShutdown()) {
            return null;
        }
        return scheduler.scheduleWithFixedDelay(new PlayerStatusTask(this, type), 0, 1, TimeUnit.SECONDS);
    }
}
