/*
 * Runs one of four jobs chosen by mode, carrying its inputs in the generic firstValue,
 * secondValue, owner, argument and payload fields. Mode 0 serves an EPG request from cache first,
 * and on a miss queues it in EpgManager's pending tasks. Mode 1 starts playback in
 * LivePlayActivity. Mode 2 looks up a live play URL and posts ChannelPlayTask to the UI thread.
 * Any other mode loads episodes into a list and posts an adapter update.
 */
package xyz.zenvevik.feature.live.data.epg;

import android.app.Activity;

import java.util.List;

import callback.ResultCallback;
import app.live.ui2.ChannelPlayTask;
import app.player.PlayerUrlHelper;
import app.vod.PlayedEpisodeAdapter;
import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

public final class EpgTaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int mode;
    public final int firstValue;
    public final int secondValue;
    public final Object owner;
    public final Object argument;
    public final Object payload;

    /**
     * Episode-loading form, with mode fixed at 3: the list goes into owner, the activity into
     * argument and the adapter into payload.
     */
    public EpgTaskRunnable(int firstValue, int secondValue, Activity activity, List list, PlayedEpisodeAdapter adapter) {
        this.mode = 3;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.owner = list;
        this.argument = activity;
        this.payload = adapter;
    }

    /**
     * General form where the caller picks the mode. Mode 0 expects an EpgManager owner, a date
     * argument, a ResultCallback payload, and secondValue as the task generation.
     */
    public EpgTaskRunnable(Object owner, int firstValue, String argument, Object payload, int secondValue, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.firstValue = firstValue;
        this.argument = argument;
        this.payload = payload;
        this.secondValue = secondValue;
    }

    public EpgTaskRunnable(LivePlayActivity livePlayActivity, String argument, String payload, int firstValue, int secondValue) {
        this.mode = 1;
        this.owner = livePlayActivity;
        this.argument = argument;
        this.payload = payload;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                EpgManager epgManager = (EpgManager) owner;
                int channelId = firstValue;
                String date = (String) argument;
                ResultCallback resultCallback = (ResultCallback) payload;
                int generation = secondValue;
                try {
                    // This check runs both before and after collectEpg. A request from an older
                    // generation, or one on an interrupted thread, then stops without ever calling
                    // the callback.
                    if (!epgManager.isCurrentTaskGeneration(generation) || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    EpgResult epgResult = epgManager.collectEpg(channelId, date);
                    if (!epgManager.isCurrentTaskGeneration(generation) || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    // Only a cache hit answers here; a miss, or an exception from collectEpg,
                    // falls through and queues a server request.
                    if (epgResult.fromCache) {
                        resultCallback.onSuccess(epgResult.entries);
                        return;
                    }
                } catch (Exception e) {
                    common.ErrorLogger.logError(e, new StringBuilder("runEpgListCacheFirst error: "));
                }
                if (epgManager.isCurrentTaskGeneration(generation) && !Thread.currentThread().isInterrupted()) {
                    synchronized (epgManager.queueLock) {
                        // The generation is compared again inside the synchronized block that adds
                        // to pendingTasks. This narrows the gap left after the unlocked check
                        // above.
                        if (generation != epgManager.taskGeneration) {
                            return;
                        }
                        epgManager.pendingTasks.add(new EpgRequest(channelId, date, resultCallback, generation));
                    }
                    // scheduleNextTask is called only after queueLock has been released.
                    epgManager.scheduleNextTask();
                }
                return;
            }
            case 1:
                ((LivePlayActivity) owner).startPlayback(firstValue, secondValue, (String) argument, (String) payload);
                return;
            case 2: {
                LiveActivity liveActivity = (LiveActivity) owner;
                int channelId = firstValue;
                String channelName = (String) argument;
                String categoryName = (String) payload;
                int categoryPosition = secondValue;
                // The URL lookup runs on whatever thread executes this task; only ChannelPlayTask
                // is posted to the UI thread.
                String playUrl = PlayerUrlHelper.fetchLivePlayUrl(channelId);
                liveActivity.runOnUiThread(new ChannelPlayTask(liveActivity, playUrl, channelName, channelId, categoryName, categoryPosition));
                return;
            }
            default: {
                List list = (List) owner;
                Activity activity = (Activity) argument;
                PlayedEpisodeAdapter adapter = (PlayedEpisodeAdapter) payload;
                List episodes = RemoteApiHelper.getInstance().getEpisodesList(firstValue, null, Integer.valueOf(secondValue));
                // The owner list is changed on this worker thread before the UI action is posted.
                // A null or empty result leaves the list unchanged, but the adapter action is
                // still posted.
                if (episodes != null && !episodes.isEmpty()) {
                    list.addAll(episodes);
                }
                activity.runOnUiThread(new ViewActionRunnable(adapter, 18));
                return;
            }
        }
    }
}
