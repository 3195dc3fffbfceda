/*
 * Handles two player events for the live activity, picked by mode. Mode 0 treats a buffering start
 * as a stall: it shows the loading view and records the stall time in historyList. For a started
 * stream with at least two play URLs whose primary URL is unreachable, it then either restarts the
 * stream or rearms the buffering stop task. Any other mode handles a playback error by reporting
 * it, releasing the player and reloading while retries remain in playerState; with none left it
 * reports the end and shows the load error.
 */
package app.live.ui;

import android.os.SystemClock;
import android.view.View;

import java.util.Random;

import app.binding.ActivityLivePlayBinding;

import app.live.ui2.LivePlayerController;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.live.data.epg.EpgNowTaskRunnable;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AsyncLogger;
import xyz.dortavo.utils.ReportScheduler;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class StuckChecker implements Runnable {
    public final int mode;
    public final LivePlayActivity activity;

    public StuckChecker(LivePlayActivity livePlayActivity, int mode) {
        this.mode = mode;
        this.activity = livePlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        LivePlayActivity livePlayActivity = this.activity;
        switch (mode) {
            case 0:
                if (livePlayActivity.isFinishing() || livePlayActivity.isDestroyed() || livePlayActivity.binding == null) {
                    return;
                }
                ((ActivityLivePlayBinding) livePlayActivity.binding).loadingView.setVisibility(View.VISIBLE);
                livePlayActivity.playbackOverlay.d();
                livePlayActivity.historyList.add(Long.valueOf(SystemClock.uptimeMillis()));
                // historyList is only trimmed inside this branch, so stalls recorded while it is
                // skipped stay in the list.
                if (livePlayActivity.hasReportedStart && livePlayActivity.channel.getPlayUrlList() != null && livePlayActivity.channel.getPlayUrlList().size() >= 2 && !LivePlayerController.isUrlReachable(LivePlayerController.findPrimaryPlayUrl(livePlayActivity.channel))) {
                    // Keep only the stalls of the last 60 seconds
                    long uptimeMillis = SystemClock.uptimeMillis() - 60000;
                    while (!livePlayActivity.historyList.isEmpty() && livePlayActivity.historyList.get(0).longValue() < uptimeMillis) {
                        livePlayActivity.historyList.remove(0);
                    }
                    if (!livePlayActivity.historyList.isEmpty()) {
                        // The log counts earlier stalls, hence size minus one. With four stalls
                        // inside 60 seconds it logs 3 and, because 4 > 3, restarts the stream
                        // once, marking stuckHandled.
                        int size = livePlayActivity.historyList.size();
                        ApkInstaller.logError("Recent stuck count in the last 60 seconds: " + (size - 1));
                        if (size > 3 && !livePlayActivity.stuckHandled) {
                            livePlayActivity.releasePlayer();
                            PlaybackReporter.getInstance().reportEnded();
                            livePlayActivity.stuckHandled = true;
                            livePlayActivity.loadStream();
                        } else {
                            // Removing before posting keeps one pending stop task, 5 seconds after
                            // the latest stall.
                            livePlayActivity.mainHandler.removeCallbacks(livePlayActivity.bufferingStopTask);
                            livePlayActivity.mainHandler.postDelayed(livePlayActivity.bufferingStopTask, 5000L);
                        }
                    }
                }
                // reportWaiting fires only on a change into the buffering state, not for repeated
                // stalls while lastInfoCode still holds it.
                if (livePlayActivity.lastInfoCode != IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    livePlayActivity.lastInfoCode = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
                    PlaybackReporter.getInstance().reportWaiting();
                    return;
                }
                return;
            default:
                if (!livePlayActivity.isDestroyed() && !livePlayActivity.isFinishing() && livePlayActivity.binding != null) {
                    synchronized (this) {
                        PlaybackReporter.getInstance().reportError(livePlayActivity.lastErrorCode, livePlayActivity.lastErrorUrl);
                        livePlayActivity.releasePlayer();
                        livePlayActivity = this.activity;
                        int retriesLeft = livePlayActivity.playerState;
                        // Example: playerState 2 allows two reloads, and the third error reaches
                        // the else branch.
                        if (retriesLeft > 0) {
                            livePlayActivity.playerState = retriesLeft - 1;
                            AsyncLogger.executor.execute(new EpgNowTaskRunnable(livePlayActivity.sessionId, livePlayActivity.lastErrorCode, livePlayActivity.channel.getId(), livePlayActivity.channel.getName(), 5));
                            livePlayActivity.loadStream();
                            // After a reload, refreshIfDue runs with odds of 1 in 200 for error
                            // code 2002 and 1 in 50 for other codes.
                            if ((livePlayActivity.lastErrorCode == 2002 ? new Random().nextInt(200) : new Random().nextInt(50)) == 0) {
                                ReportScheduler.getInstance().refreshIfDue();
                            }
                        } else {
                            PlaybackReporter.getInstance().reportEnded();
                            livePlayActivity.showLoadError();
                        }
                    }
                    return;
                }
                return;
        }
    }
}
