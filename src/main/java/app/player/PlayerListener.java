/*
 * Media player listener that ties playback events to PlayerActivity state, the playback reporter
 * and the UI. On completion it saves the watch record, then advances to the next episode or closes
 * the player. Errors are stored and shown unless an ad is active or loading. Info events schedule
 * or cancel the buffering overlay, update reporting and log long stalls. An HTTP error in the
 * player log shows a single error dialog. Reporter calls are skipped for local playback
 * throughout.
 */
package app.player;

import android.os.Handler;
import android.view.View;

import java.util.List;
import java.util.Random;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.binding.PlayerActivityBinding;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.ads.AdBridge;
import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.vod.mobile.view.DialogRunnable;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.AsyncLogger;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PlaybackEventTask;
import xyz.dortavo.utils.ReportScheduler;

public final class PlayerListener implements IMediaPlayer.Listener{
    public final PlayerActivity activity;

    public PlayerListener(PlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCompletion(IMediaPlayer mediaPlayer){
        PlayerActivity activity = this.activity;
        // The record is saved before any branch, so it is written whether playback moves on or
        // closes.
        activity.saveWatchRecord(activity.videoId);
        if(!activity.localPlayback){
            PlaybackReporter.getInstance().reportEnded();
        }
        PlayerEventListener playerController = activity.playerController;
        if(playerController == null){
            activity.releaseResources();
            activity.finish();
        }else{
            List list = playerController.seriesList;
            // Advances when a series list exists and the selected index is not the last one. Index
            // 1 of 3 plays index 2; index 2 of 3 closes the player.
            if(list != null && !list.isEmpty() && playerController.selectedIndex != playerController.seriesList.size() - 1){
                activity.playerController.playEpisodeAt(activity.playerController.selectedIndex + 1);
            }else{
                activity.releaseResources();
                activity.finish();
            }
        }
    }

    @Override
    public final boolean onError(IMediaPlayer mediaPlayer, int what, int extra, String msg){
        PlayerActivity activity = this.activity;
        // The error codes are stored even when an active or loading ad keeps the error screen from
        // showing.
        activity.errorWhat = what;
        activity.errorExtra = extra;
        if(!AdManager.getInstance().adActive && !AdBridge.getInstance().isAdLoading()){
            activity.onPlayError();
        }
        return true;
    }

    @Override
    public final void onInfo(IMediaPlayer mediaPlayer, int what, int extra){
        PlayerActivity activity = this.activity;
        PlayerTask hideOverlayTask = activity.hideOverlayTask;
        Handler handler = activity.mainHandler;
        if(what == IMediaPlayer.MEDIA_INFO_BUFFERING_START){
            // The overlay task runs only after 200 ms. A stall that ends sooner is cancelled by
            // the removeCallbacks in the next branch, so the loading view never appears.
            handler.postDelayed(hideOverlayTask, 200);
        }else if(what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == 10008){
            handler.removeCallbacks(hideOverlayTask);
            ((PlayerActivityBinding)activity.binding).loadingView.setVisibility(View.GONE);
            ((PlayerActivityBinding)activity.binding).surfaceContainer.setVisibility(View.VISIBLE);
            if(activity.subtitleLoader != null){
                activity.subtitleLoader.stopProgress();
            }
            // selectedIndex holds the last buffering state seen, and PlayerTask sets it to
            // BUFFERING_START. Playing is reported only on the change to BUFFERING_END, not on
            // repeated end events.
            if(activity.selectedIndex != IMediaPlayer.MEDIA_INFO_BUFFERING_END){
                activity.selectedIndex = IMediaPlayer.MEDIA_INFO_BUFFERING_END;
                if(!activity.localPlayback){
                    PlaybackReporter.getInstance().reportPlaying();
                }
            }
            if(what == 10008 && !activity.localPlayback){
                PlaybackReporter.getInstance().reportSeeked();
            }
            // pendingUrl holds the timestamp PlayerTask stored when buffering began. A stall of
            // 6000 ms exceeds the 5000 ms limit and is logged on the async executor; one of 4000
            // ms is not.
            if(activity.statsReported && !activity.pendingUrl.isEmpty() && activity.playerController != null){
                String now = DateUtils.nowTimestampMillis();
                if(DateUtils.getDurationMillis(activity.pendingUrl, now) > 5000L){
                    int videoId = activity.videoId;
                    VideoInfoEntity videoInfo = activity.playerController.videoInfo;
                    // Without video info, an empty id is sent.
                    String imdbId = videoInfo == null ? "" : videoInfo.getImdbId();
                    AsyncLogger.executor.execute(new PlaybackEventTask(activity.pendingUrl, imdbId, videoId));
                }
                // Cleared after each end event, so one stall is logged at most once.
                activity.pendingUrl = "";
            }
        }else if(what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
            AppLogger.getInstance().logEvent("IJKMEDIA", "MEDIA_INFO_VIDEO_RENDERING_START");
            ((PlayerActivityBinding)activity.binding).surfaceContainer.setVisibility(View.VISIBLE);
            // The first rendered frame triggers the stats report and, for online play, starts the
            // reporter heartbeat.
            activity.reportPlayStats();
            if(!activity.localPlayback){
                PlaybackReporter.getInstance().startHeartbeat();
            }
        }
    }

    @Override
    public final void onLog(IMediaPlayer mediaPlayer, String log){
        PlayerActivity activity = this.activity;
        if(log != null && log.contains("HTTP error")){
            // The check and the set of playErrorShown happen under the activity's lock, so only
            // the first HTTP error shows the dialog until the flag is reset, even if log callbacks
            // arrive on several threads.
            synchronized(activity){
                if(!activity.playErrorShown){
                    // The "video_stream " prefix, surrounding whitespace and newlines are removed
                    // before the text is logged.
                    log = log.trim().replace("video_stream ", "").replace("\n", "");
                    AppLogger.getInstance().logEvent("ijkPlayer", log);
                    activity.playErrorShown = true;
                    ListenerAdapter errorDialogListener = activity.errorDialogListener;
                    activity.runOnUiThread(new DialogRunnable(activity, errorDialogListener, 1));
                    // nextInt(50) == 0 holds with probability 1 in 50, so about 2% of these errors
                    // ask the scheduler to refresh.
                    if(new Random().nextInt(50) == 0){
                        ReportScheduler.getInstance().refreshIfDue();
                    }
                }
            }
        }
    }

    @Override
    public final void onPrepared(IMediaPlayer mediaPlayer){
        PlayerActivity activity = this.activity;
        AppLogger.getInstance().debug("onPrepared");
        // Playback is resumed here only when no resume dialog has been shown; otherwise this
        // callback does nothing more.
        if(!activity.resumeDialogShown){
            activity.resumePlayback(false);
        }
    }
}
