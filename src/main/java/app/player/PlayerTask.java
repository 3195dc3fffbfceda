/*
 * Runnable that performs one of several PlayerActivity steps chosen by an action code. Action 0 is
 * the delayed buffering overlay that PlayerListener posts, and 1 hides the exit hint. Action 2
 * mirrors the controls when the language tag contains "ar". Actions 3 and 5 start playback with
 * true, 4 styles subtitles and 6 updates the subtitle state. Action 7 fetches a fresh source URL
 * and then restarts through UiUpdater. Any other code starts playback with false.
 */
package app.player;

import android.view.View;

import java.util.List;

import app.binding.PlayerActivityBinding;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlayerTask implements Runnable{
    public final PlayerActivity activity;
    public final int action;

    public PlayerTask(PlayerActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run(){
        int action = this.action;
        PlayerActivity activity = this.activity;
        switch(action){
            case 0:
                int bufferingStart = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
                // Skipped when the activity is already in the buffering state, so repeated posts
                // do not show the overlay again or report waiting twice. Setting the index lets
                // PlayerListener's buffering-end check see a change.
                if(!activity.isFinishing() && !activity.isDestroyed() && activity.selectedIndex != bufferingStart){
                    activity.selectedIndex = bufferingStart;
                    ((PlayerActivityBinding)activity.binding).loadingView.setVisibility(View.VISIBLE);
                    ((PlayerActivityBinding)activity.binding).hintView.setVisibility(View.GONE);
                    ((PlayerActivityBinding)activity.binding).surfaceContainer.setVisibility(View.GONE);
                    if(!activity.localPlayback){
                        PlaybackReporter.getInstance().reportWaiting();
                    }
                    if(activity.statsReported){
                        // pendingUrl stores the stall's start time, which PlayerListener compares
                        // with the time at buffering end.
                        activity.pendingUrl = DateUtils.nowTimestampMillis();
                    }
                    if(activity.subtitleLoader != null){
                        activity.subtitleLoader.startProgress();
                    }
                }
                return;
            case 1:
                ((PlayerActivityBinding)activity.binding).exitHint.root.setVisibility(View.GONE);
                // The back-press count starts again from zero once the hint is hidden.
                activity.backPressCount = 0;
                return;
            case 2:
                if(AppState.getInstance().getLanguageTag().contains("ar")){
                    ((PlayerActivityBinding)activity.binding).controlView.getIvBack().setScaleX(-1.0f);
                    View timeBar = ((PlayerActivityBinding)activity.binding).controlView.getTimeBar();
                    timeBar.setScaleX(-1.0f);
                    UiUtils.setViewRtl(((PlayerActivityBinding)activity.binding).rootLayout, timeBar);
                }
                return;
            case 3:
            case 5:
                activity.startPlayback(true);
                return;
            case 4:
                activity.setupSubtitleStyle();
                return;
            case 6:
                PlayerActivity.updateSubtitleState(activity);
                return;
            case 7:
                // url stays empty when any lookup requirement is missing, and UiUpdater then keeps
                // the current URL and restarts.
                String url = "";
                PlayerEventListener controller = activity.playerController;
                if(controller != null && controller.qualityManager != null && controller.videoInfo != null && controller.videoInfo.getId() != null){
                    // source type 2 (or no type and no episodes) loads the sources of the video itself
                    if(controller.videoInfo == null || controller.videoInfo.getSourceType() == null ? controller.seriesList != null && !controller.seriesList.isEmpty() : controller.videoInfo.getSourceType().intValue() != 2){
                        // The episode id comes from the selected series entry when selectedIndex
                        // is valid, and from playingVideoId otherwise. A value of 0 or less skips
                        // the fetch and leaves url empty.
                        int episodeId = controller.seriesList == null || controller.selectedIndex < 0 || controller.selectedIndex >= controller.seriesList.size() ? controller.playingVideoId : ((SeriesEntity)controller.seriesList.get(controller.selectedIndex)).getVideoId();
                        if(episodeId > 0){
                            // This is a blocking call. Its results reach the UI through runOnUi
                            // and runOnUiThread.
                            List sources = RemoteApiHelper.getInstance().getEpisodeSourcesBlocking(controller.videoInfo.getId(), episodeId);
                            url = controller.qualityManager.selectUrl(sources);
                            controller.runOnUi(new PlayerActionTask(controller, 4));
                        }
                    }else{
                        // Fetches the video info again. When it returns null, the old entity is
                        // kept and its sources are still used.
                        VideoInfoEntity entity = controller.fetchVideoInfo(controller.videoInfo.getId(), 2);
                        if(entity != null){
                            controller.videoInfo = entity;
                            // The wide backdrop is preferred, and the plain backdrop is the
                            // fallback.
                            controller.title = entity.getWideBackdropPath() != null && !entity.getWideBackdropPath().isEmpty() ? entity.getWideBackdropPath() : entity.getBackdropPath();
                        }
                        List sources = controller.videoInfo.getVideoSources();
                        url = controller.qualityManager.selectUrl(sources);
                        controller.runOnUi(new PlayerActionTask(controller, 4));
                    }
                }
                // UiUpdater action 1 restarts playback whether or not a URL was found.
                activity.runOnUiThread(new UiUpdater(1, url, activity));
                return;
            default:
                activity.startPlayback(false);
                return;
        }
    }
}
