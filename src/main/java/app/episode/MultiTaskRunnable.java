/*
 * Bundles five unrelated jobs into one Runnable, picked by mode, using three Object slots and
 * three ints whose meaning changes with the mode. Mode 0 fetches episodes synchronously and hands
 * a task back to the UI thread. Mode 1 reacts to player info codes for a live session. Mode 2
 * forwards to a tablet live activity's startPlayback. Mode 3 looks up a live stream URL and posts
 * the result to the UI thread. Mode 4 reports AI subtitle translation progress. The casts in run()
 * only hold when the instance was built by the constructor meant for that mode, and any mode
 * outside 0–4 does nothing.
 */
package app.episode;

import app.dispatch.DeferredTaskRunnable;

import app.sports.ActionRunnable;

import androidx.activity.MultiPayloadTask;

import android.app.Activity;

import clientgosdk.Clientgosdk;

import com.bumptech.glide.load.engine.ScreenCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.live.BackupSwitchTask;
import app.live.LivePlaybackSession;
import app.live.PlayerListener;
import app.live.SessionCallback;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.player.PlayerActionRunner;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.mobile.player.BackgroundTask;
import xyz.dortavo.api.entity.AiSubtitleResult;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

import app.ui.binding.TransProgressDialogBinding;

import app.runnable.PlayedEpisodeAdapter;

import app.iptv.SubtitleFetchCallback;

import app.live2.PlayerUpdateTask;

import app.sdk.IptvSdk;

import androidx.appcompat.app.AlertDialog;

import common.ErrorLogger;

import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.data.epg.EpgQueuedTask;

import callback.ResultCallback;

public final class MultiTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int primary;
    public final Object secondary;
    public final int tertiary;
    public final Object extra;

    /**
     * Stores every slot as given, so the caller must put in the types that run() casts to for the
     * chosen mode.
     */
    public MultiTaskRunnable(int primary, int tertiary, int mode, Object target, Object secondary, Object extra) {
        this.mode = mode;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    /**
     * Builds mode 0. id and cacheHit become the first and third arguments of getEpisodesSync,
     * subEpisodes is the list the results are appended to, and owner provides the UI thread for
     * the adapter task.
     */
    public MultiTaskRunnable(int id, int cacheHit, Activity owner, PlayedEpisodeAdapter adapter, ArrayList subEpisodes) {
        this.mode = 0;
        this.primary = id;
        this.tertiary = cacheHit;
        this.target = subEpisodes;
        this.secondary = owner;
        this.extra = adapter;
    }

    /**
     * type becomes the mode. For mode 1, run() reads target as the PlayerListener, vodId as the
     * player info code, category as the LiveChannelEntity, retryCount as the generation and
     * topReference as the IjkVideoView.
     */
    public MultiTaskRunnable(Object listener, int vodId, String category, Object topReference, int retryCount, int type) {
        this.mode = type;
        this.target = listener;
        this.primary = vodId;
        this.secondary = category;
        this.extra = topReference;
        this.tertiary = retryCount;
    }

    /**
     * Mode 2 is fixed here. size goes into primary and signal into tertiary, which is the order
     * that startPlayback receives them.
     */
    public MultiTaskRunnable(LivePlayActivity activity, String epgUrl, String channelTitle, int size, int signal) { // LivePlayActivity
        this.mode = 2;
        this.target = activity;
        this.secondary = epgUrl;
        this.extra = channelTitle;
        this.primary = size;
        this.tertiary = signal;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // A null or empty result leaves the target list unchanged, but the UI-thread task
                // below is still posted in every case.
                List playedSubEpisodes = RemoteApiHelper.getInstance().getEpisodesSync(primary, null, tertiary);
                if (playedSubEpisodes != null) {
                    if (!playedSubEpisodes.isEmpty()) {
                        ((ArrayList) target).addAll(playedSubEpisodes);
                    }
                }
                PlayedEpisodeAdapter adapter = (PlayedEpisodeAdapter) extra;
                ((Activity) secondary).runOnUiThread(new DeferredTaskRunnable(adapter, 23));
                break;
            }
            case 1: {
                final PlayerListener listener = (PlayerListener) target;
                final LivePlaybackSession pbs = listener.session;
                LiveChannelEntity channel = (LiveChannelEntity) secondary;
                int generation = tertiary;
                // Code 3 is handled apart from the other codes. Nothing here changes firstFrame,
                // so only one of the two checks below runs: it logs when the first frame hasn't
                // been seen, and otherwise clears buffering and the loading state.
                if (primary == 3) {
                    if (!pbs.firstFrame) {
                        pbs.log(4, "rendering_start",
                                "channel=" + channel.getId() + " generation=" + generation
                                        + " textureFirstFrame=false");
                    }
                    if (pbs.firstFrame) {
                        pbs.buffering = false;
                        ((SessionCallback) pbs.callback).setLoading(false);
                    }
                } else {
                    IjkVideoView playerView = (IjkVideoView) extra;
                    if (primary == 701) {
                        // The log line is written only when entering buffering from a
                        // non-buffering state. The waiting report and both delayed tasks are still
                        // scheduled on every 701.
                        if (!pbs.buffering) {
                            pbs.log(4, "buffering_start",
                                    "channel=" + channel.getId() + " generation=" + generation
                                            + " firstFrame=" + pbs.firstFrame + " backup=" + pbs.backup
                                            + " position=" + playerView.getCurrentPosition()
                                            + " buffered=" + playerView.getBufferedPosition());
                        }
                        pbs.buffering = true;
                        PlaybackReporter.getInstance().reportWaiting();
                        // Both delayed tasks get the generation captured at this event. The first
                        // runs after 200 ms and the backup-switch task after 5 seconds, both on
                        // the session's main handler.
                        pbs.mainHandler.postDelayed(new MultiPayloadTask(listener, generation, playerView, 10), 200);
                        pbs.mainHandler.postDelayed(
                                new BackupSwitchTask(listener, generation, channel), 5_000);
                    } else if (primary == 702 || primary == 10008) {
                        int info = primary;
                        if (pbs.buffering) {
                            pbs.log(4, "buffering_end",
                                    "channel=" + channel.getId() + " generation=" + generation
                                            + " info=" + info + " position="
                                            + playerView.getCurrentPosition() + " buffered="
                                            + playerView.getBufferedPosition());
                        }
                        pbs.buffering = false;
                        // The loading state is cleared only after the first frame has been seen.
                        // Before that it stays as it is even though buffering has ended.
                        if (pbs.firstFrame) ((SessionCallback) pbs.callback).setLoading(false);
                        PlaybackReporter.getInstance().reportPlaying();
                    }
                }
                break;
            }
            case 2: { // LivePlayActivity
                LivePlayActivity activity = (LivePlayActivity) target;
                int arg = primary;
                int gen = tertiary;
                String url = (String) secondary;
                String title = (String) extra;
                // Only forwards the stored values. startPlayback runs on whatever thread runs this
                // task.
                activity.startPlayback(arg, gen, url, title);
                break;
            }
            case 3: { // LiveActivity
                int channelId = primary;
                LiveActivity activity = (LiveActivity) target;
                IptvSdk.getInstance();
                // url falls back to an empty string, so the update task is posted even when the
                // SDK call throws or returns null. The failure is only logged.
                String url = "";
                try {
                    url = Clientgosdk.getLivePlayUrl(channelId);
                    if (url == null) url = "";
                } catch (Throwable t) {
                    IptvSdk.logError("getLivePlayUrl error: " + t.getMessage() + ", channelId: " + channelId);
                }
                // secondary, extra and tertiary are passed straight through to the update task;
                // mode 3 never reads them itself.
                activity.runOnUiThread(new PlayerUpdateTask(activity, url, (String) secondary, channelId, (String) extra, tertiary));
                break;
            }
            case 4: {
                SubtitleManager subtitleManager = (SubtitleManager) ((SubtitleFetchCallback) target).target;
                int translationMessage = primary;
                // Progress is applied only while this message is still the manager's current load
                // and the manager's executor is the one passed in. Otherwise the whole update is
                // dropped.
                if (subtitleManager.isCurrentLoad(translationMessage) && subtitleManager.executor == (ScheduledExecutorService) secondary) {
                    ArrayList entries = subtitleManager.translationQueue;
                    // An empty translation queue also drops the update, because entry 0 supplies
                    // the title used below.
                    if (!entries.isEmpty()) {
                        int progressPercent = tertiary;
                        if (subtitleManager.aiDialog != null) {
                            ((TransProgressDialogBinding) subtitleManager.aiDialog.owner).pbProgress.post(new ActionRunnable(progressPercent, 16, subtitleManager.aiDialog));
                        }
                        // The activity listener is told only when no progress dialog exists, so
                        // progress shows in either the dialog or the activity but not both.
                        if (subtitleManager.listenerRef != null && subtitleManager.listenerRef.get() != null && subtitleManager.aiDialog == null) {
                            PlayerActionRunner listener = (PlayerActionRunner) subtitleManager.listenerRef.get();
                            String episodeDisplayInfo = ((SubtitlePlayEntity) entries.get(0)).getTitle();
                            // Kind 0 means the listener wraps a PlayerActivity, and any other kind
                            // is cast to VideoDetailActivity.
                            switch (listener.kind) {
                                case 0: // PlayerActivity
                                    PlayerActivity player = (PlayerActivity) listener.activity;
                                    player.runOnUiThread(new MultiPayloadTask(player, progressPercent, episodeDisplayInfo, 21));
                                    break;
                                default: // VideoDetailActivity
                                    VideoDetailActivity video = (VideoDetailActivity) listener.activity;
                                    video.runOnUiThread(new BackgroundTask(video, progressPercent, episodeDisplayInfo, 0));
                                    break;
                            }
                        }
                        // The progress above is posted even at 100. At 100 or more, a showing
                        // dialog is also dismissed, and the turbo URL from extra is passed to
                        // onTranslated with the first queued entry's title.
                        if (tertiary >= 100) {
                            if (subtitleManager.aiDialog != null) {
                                AlertDialog loadingDialog = (AlertDialog) subtitleManager.aiDialog.entity;
                                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                            }
                            SubtitleManager.onTranslated(subtitleManager, ((AiSubtitleResult) extra).getTurboUrl(), ((SubtitlePlayEntity) entries.get(0)).getTitle());
                        }
                    }
                }
                break;
            }
        }
    }
}
