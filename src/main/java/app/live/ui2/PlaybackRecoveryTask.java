/*
 * Handles playback trouble for LiveActivity: mode 0 reacts to a stall and any other mode to a
 * playback error. Both do nothing once the activity is finishing, destroyed or has no binding.
 * Stall handling keeps recent stall times in playHistory and forces a refresh when stalls pile up.
 * Error handling reports the error and retries while retryCount is positive, then releases the
 * player.
 */
package app.live.ui2;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.internal.ads.q80;

import java.util.ArrayDeque;
import java.util.Random;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.live.data.epg.EpgNowTaskRunnable;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AsyncLogger;
import xyz.dortavo.utils.ReportScheduler;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlaybackRecoveryTask implements Runnable {
    public final int mode;
    public final LiveActivity activity;

    public PlaybackRecoveryTask(LiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final LiveActivity a;
        switch (this.mode) {
            case 0:
                a = this.activity;
                if (!a.isFinishing() && !a.isDestroyed() && a.binding != null) {
                    a.playerViews.liveLoading.setVisibility(View.VISIBLE);
                    q80 ad = a.adPlayback;
                    if (ad != null) ad.d();
                    a.playHistory.addLast(SystemClock.uptimeMillis());
                    // The recovery check runs only when statsReported is set and the primary play
                    // URL of the current channel is not reachable.
                    if (a.statsReported) {
                        String url = LivePlayerController.findPrimaryPlayUrl(a.currentChannel);
                        if (!LivePlayerController.isUrlReachable(url)) {
                            long cutoff = SystemClock.uptimeMillis() - 60000L;
                            // Drop stall timestamps older than 60 seconds
                            while (true) {
                                ArrayDeque<Long> hist = a.playHistory;
                                Long ts = hist.peekFirst();
                                if (ts == null || ts >= cutoff) break;
                                hist.pollFirst();
                            }
                            ArrayDeque<Long> hist = a.playHistory;
                            if (!hist.isEmpty()) {
                                int cnt = hist.size();
                                // The logged count leaves out the stall just added.
                                ApkInstaller.logError("Recent stuck count in the last 60 seconds: " + (cnt - 1));
                                // More than three stalls inside 60 seconds force
                                // refreshPlayback(true) unless the alternate URL is in use: stalls
                                // at 0, 20, 40 and 55 seconds give a count of 4 at 55 seconds.
                                // Otherwise the hide-loading task is removed and reposted 5
                                // seconds out, so only one copy is pending.
                                if (cnt > 3 && !a.useAltUrl) a.refreshPlayback(true);
                                else {
                                    Handler h = a.mainHandler;
                                    LiveActivityTask r = a.hideLoadingRunnable;
                                    h.removeCallbacks(r);
                                    h.postDelayed(r, 5000L);
                                }
                            }
                        }
                    }
                    // lastInfoCode makes reportWaiting fire only on the change into the buffering
                    // state, not on every later stall while it stays there.
                    if (a.lastInfoCode != IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        a.lastInfoCode = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
                        PlaybackReporter.getInstance().reportWaiting();
                    }
                }
                break;
            default:
                a = this.activity;
                if (!a.isDestroyed() && !a.isFinishing() && a.binding != null) {
                    // The checks repeat under the lock on this task instance, so concurrent runs
                    // of the same instance report and retry one at a time.
                    synchronized (this) {
                        if (!a.isDestroyed() && !a.isFinishing() && a.binding != null) {
                            PlaybackReporter.getInstance().reportError(a.errorWhat, a.lastEvent);
                            if (a.retryCount > 0) {
                                a.retryCount--;
                                int cid = a.currentChannel.getId();
                                String ch = a.currentChannel.getName();
                                Runnable task = new EpgNowTaskRunnable(a.sessionId, a.errorWhat, cid, ch, 5);
                                AsyncLogger.executor.execute(task);
                                a.refreshPlayback(false);
                                // nextInt(n) returns 0 with chance 1/n, so refreshIfDue runs about
                                // once per 200 errors when errorWhat is 2002 and about once per 50
                                // otherwise.
                                int i = a.errorWhat == 2002 ? new Random().nextInt(200) : new Random().nextInt(50);
                                if (i == 0) {
                                    ReportScheduler.getInstance().refreshIfDue();
                                }
                            } else {
                                // With no retries left, the player is released, the end is
                                // reported and the activity is told.
                                a.releasePlayer();
                                PlaybackReporter.getInstance().reportEnded();
                                a.onRetriesExhausted();
                            }
                        }
                    }
                }
        }
    }
}
