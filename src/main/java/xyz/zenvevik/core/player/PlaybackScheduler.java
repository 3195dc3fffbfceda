/*
 * Drives periodic work for one player view and saves its playback position. Three single-thread
 * scheduled executors run PlayerUpdateTask instances. Each start method creates its executor only
 * when none is live. Each stop method shuts its executor down and nulls the field, so a later
 * start builds a new one. For a local or null path, progress is neither started nor stopped, and
 * saveProgress calls the callback directly. For other paths, saveProgress snapshots the player's
 * positions and sends them from a background PlayerTask.
 */
package xyz.zenvevik.core.player;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.playback.LiveViewCallbacks;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;

public final class PlaybackScheduler {

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread; PlayerTask posts
     * its completion callback here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so this scheduler does not keep the view reachable; every use calls get() and
     * treats null as absent.
     */
    public WeakReference<BasePlayerView> playerView;
    public ScheduledExecutorService progressExecutor;
    public ScheduledExecutorService statusExecutor;
    public ScheduledExecutorService cacheExecutor;
    public String path;
    public WeakReference<LiveViewCallbacks> callback;

    public PlaybackScheduler(BasePlayerView playerView) {
        this.playerView = new WeakReference<>(playerView);
    }

    public static void saveProgress(PlaybackScheduler scheduler) {
        String path = scheduler.path;
        // A missing reference and a collected callback both give null, and then nothing is saved.
        LiveViewCallbacks callback = scheduler.callback == null ? null : scheduler.callback.get();
        if (callback != null) {
            // isLocalPath is tested first, so a null path returns true there and never reaches
            // startsWith.
            if (scheduler.isLocalPath() || scheduler.path.startsWith("smb://")) {
                callback.onSavePosition();
            } else {
                BasePlayerView playerView = scheduler.playerView == null ? null : scheduler.playerView.get();
                // Remote streams are saved only while playing or prepared; in any other state the
                // call does nothing. The positions are read here on the calling thread, so the
                // background thread gets a snapshot and never reads the view.
                if (playerView != null && (playerView.getPlaybackState() == BasePlayerView.STATE_PLAYING || playerView.getPlaybackState() == BasePlayerView.STATE_PREPARED)) {
                    int currPos = playerView.getCurrentPosition();
                    int bufferTime = (int) playerView.getBufferedPosition();
                    int totalTime = playerView.getDuration();
                    new Thread(new PlayerTask(scheduler, path, currPos, bufferTime, totalTime, callback, PlayerTask.MODE_SAVE_PROGRESS)).start();
                }
            }
        }
    }

    public final void stopProgress() {
        // Returns without shutting down for a local path, the same case in which startProgress
        // never creates the executor.
        if (isLocalPath() || this.progressExecutor == null) {
            return;
        }
        this.progressExecutor.shutdownNow();
        this.progressExecutor = null;
    }

    public final void stopStatus() {
        if (this.statusExecutor == null) {
            return;
        }
        this.statusExecutor.shutdownNow();
        // PlayerTask checks this field for null, so once it is cleared a progress post still in
        // flight skips its request and callback.
        this.statusExecutor = null;
    }

    public final boolean isLocalPath() {
        // Example: /storage/emulated/0/a.mp4 counts as local, while an http or smb path does not.
        return path == null || path.startsWith("/storage") || path.startsWith("/data");
    }

    public final void startProgress() {
        if (isLocalPath() || (progressExecutor != null && !progressExecutor.isShutdown())) {
            return;
        }
        progressExecutor = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, the first run starts at once and each next run starts one second
        // after the previous one finishes, so runs never overlap.
        progressExecutor.scheduleWithFixedDelay(
                new PlayerUpdateTask(this, 0),
                0,
                1,
                TimeUnit.SECONDS
        );
    }

    public final void startStatus() {
        if (statusExecutor != null && !statusExecutor.isShutdown()) {
            return;
        }
        statusExecutor = Executors.newSingleThreadScheduledExecutor();
        statusExecutor.scheduleWithFixedDelay(
                new PlayerUpdateTask(this, 1),
                0,
                1,
                TimeUnit.SECONDS
        );
    }

    public final void startCacheTimer() {
        if (cacheExecutor != null && !cacheExecutor.isShutdown()) {
            return;
        }
        cacheExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first run comes after five minutes, then each later run comes five minutes after the
        // previous one ends.
        cacheExecutor.scheduleWithFixedDelay(
                new PlayerUpdateTask(this, 2),
                5,
                5,
                TimeUnit.MINUTES
        );
    }
}
