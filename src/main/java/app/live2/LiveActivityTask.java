/*
 * Player event handlers for LiveActivity, chosen by mode. Mode 0 handles a buffering stall: it
 * shows the loading view and records the stall time. Once playback is running, it either restarts
 * after too many recent stalls or re-arms a delayed stall check, and it reports waiting once per
 * buffering episode. Any other mode handles a playback error: it reports the error and retries
 * with a logged dispatch while bufferRetryCount lasts. Otherwise it stops playback and shows the
 * load error.
 */
package app.live2;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.internal.ads.PlaybackStatusMonitor;

import java.util.ArrayDeque;
import java.util.Random;

import app.live.DispatchTask;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.ReportScheduler;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class LiveActivityTask implements Runnable {
    public final int mode;
    public final LiveActivity activity;

    public LiveActivityTask(LiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LiveActivity liveActivity = this.activity;
                // Nothing is done once the activity is finishing, destroyed, or has no binding.
                if (!liveActivity.isFinishing() && !liveActivity.isDestroyed() && liveActivity.binding != null) {
                    liveActivity.playerViews.liveLoading.setVisibility(View.VISIBLE);
                    PlaybackStatusMonitor adService = liveActivity.adController;
                    if (adService != null) {
                        adService.startSpeedUpdates();
                    }
                    ArrayDeque deque = liveActivity.pendingQueue;
                    // The timestamp is queued before the check below, so stalls recorded while
                    // that check is skipped stay in the deque until the next pruning.
                    deque.addLast(Long.valueOf(SystemClock.uptimeMillis()));
                    // Stall counting and restarts apply only after playback has started, not while
                    // a channel is loading, and not for IPTV sources, which skip the stall check.
                    if (liveActivity.playStarted && !liveActivity.channelLoading && liveActivity.currentChannel.getIsIptv() != 1) {
                        long now = SystemClock.uptimeMillis();
                        long timeWindow = 60 * 1000L;
                        // Keep only the stall timestamps from the last 60 seconds
                        for (Long ts = (Long) deque.peekFirst(); ts != null; ts = (Long) deque.peekFirst()) {
                            if (ts.longValue() >= now - timeWindow) {
                                break;
                            }
                            deque.pollFirst();
                        }
                        if (!deque.isEmpty()) {
                            int count = deque.size();
                            // The logged number excludes the stall just recorded.
                            AppUtils.logErrorMessage("Recent stuck count in the last " + 60 + " seconds: " + (count - 1));

                            int maxStuckCount = 3;
                            // More than 3 timestamps in the window forces a restart. For example,
                            // stalls at 10, 25, 40 and 55 seconds give a count of 4 and call
                            // restartPlayback(true), while the first three stalls only re-arm the
                            // check. No restart happens while useAltUrl is set.
                            if (count > maxStuckCount && !liveActivity.useAltUrl) {
                                liveActivity.restartPlayback(true);
                            } else {
                                Handler handler = liveActivity.mainHandler;
                                Runnable stallTask = liveActivity.stallTask;
                                // Removing the pending stallTask first keeps a single check
                                // scheduled, always 5 seconds after the latest stall.
                                handler.removeCallbacks(stallTask);
                                handler.postDelayed(stallTask, 5000L);
                            }
                        }
                    }
                    // lastInfoCode keeps waiting from being reported again within the same
                    // buffering episode.
                    if (liveActivity.lastInfoCode != IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        liveActivity.lastInfoCode = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
                        PlaybackReporter.getInstance().reportWaiting();
                    }
                }
                return;
            default:
                LiveActivity liveActivity2 = this.activity;
                // The state is checked once before taking the lock and again inside it, because
                // the activity can finish in between.
                if (liveActivity2.isDestroyed() || liveActivity2.isFinishing() || liveActivity2.binding == null) {
                    return;
                }
                synchronized (this) {
                    LiveActivity liveActivity3 = this.activity;
                    if (!liveActivity3.isDestroyed() && !liveActivity3.isFinishing() && liveActivity3.binding != null) {
                        PlaybackReporter.getInstance().reportError(liveActivity3.lastErrorCode, liveActivity3.lastErrorReason);
                        LiveActivity liveActivity4 = this.activity;
                        int retries = liveActivity4.bufferRetryCount;
                        // Each error uses up one retry. With bufferRetryCount at 2, the first two
                        // errors restart playback and the third ends it.
                        if (retries > 0) {
                            liveActivity4.bufferRetryCount = retries - 1;
                            int chId = liveActivity4.currentChannel.getId();
                            String chName = this.activity.currentChannel.getName();
                            LiveActivity liveActivity5 = this.activity;
                            String sId = liveActivity5.sessionId;
                            int err = liveActivity5.lastErrorCode;
                            EventExecutor.executor.execute(new DispatchTask(sId, err, chId, chName));
                            this.activity.restartPlayback(false);
                            // The bound is 200 for error code 2002 and 50 otherwise, so
                            // refreshIfDue runs on about 1 in 200 or 1 in 50 of these retries.
                            int rand = new Random().nextInt(this.activity.lastErrorCode == 2002 ? 200 : 50);
                            if (rand == 0) {
                                ReportScheduler.getInstance().refreshIfDue();
                                return;
                            }
                            return;
                        }
                        // With retries used up, playback stops, the end is reported and the error
                        // screen is shown.
                        liveActivity4.stopPlayback();
                        PlaybackReporter.getInstance().reportEnded();
                        this.activity.showLoadError();
                        return;
                    }
                    return;
                }
        }
    }
}
