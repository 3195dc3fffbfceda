/*
 * Runnable that performs one PlayerActivity job chosen by mode. Mode 0 hides the back overlay and
 * resets the back-press count. Modes 1 and 3 call startPlay(true), and mode 7 calls
 * startPlay(false). Mode 2 sets up the player view, mode 4 mirrors the controls for Arabic, and
 * mode 6 refreshes the subtitle button. Mode 5 loads the next source and posts its UI updates
 * through runOnUiThread. Any other mode shows the buffering state.
 */
package xyz.zenvevik.feature.vod.player;

import android.view.View;

import java.util.List;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;

public final class PlayerTask implements Runnable {
    public final PlayerActivity activity;
    public final int mode;

    public PlayerTask(PlayerActivity playerActivity, int mode) {
        this.mode = mode;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Hiding the overlay and zeroing backPressCount together makes the next back press
                // count from zero again.
                playerActivity.binding.flBack.root.setVisibility(View.GONE);
                playerActivity.backPressCount = 0;
                return;
            case 1:
                playerActivity.startPlay(true);
                return;
            case 2:
                playerActivity.setupPlayerView();
                return;
            case 3:
                playerActivity.startPlay(true);
                return;
            case 4:
                // getClass works only as a null check on the activity.
                playerActivity.getClass();
                // This is a substring test: any language tag that contains "ar" takes this branch.
                if (AppState.getInstance().getLanguageTag().contains("ar")) {
                    // A scaleX of -1 mirrors the back icon, and then the time bar, horizontally,
                    // so progress runs right to left; setViewRtl is then applied to the control
                    // layer.
                    playerActivity.binding.controller.getIvBack().setScaleX(-1.0f);
                    View timeBar = playerActivity.binding.controller.getTimeBar();
                    timeBar.setScaleX(-1.0f);
                    UiUtils.setViewRtl(playerActivity.binding.controlLayer, timeBar);
                    return;
                }
                return;
            case 5:
                VodPlayerController vodPlayerController = playerActivity.playerController;
                // nextUrl starts empty, so PlayerTitleTask is still posted with "" when a guard
                // fails or nothing is loaded.
                String nextUrl = "";
                if (vodPlayerController != null && vodPlayerController.sourceHolder != null && vodPlayerController.videoInfo != null && vodPlayerController.videoInfo.getId() != null) {
                    VideoInfoEntity videoInfo = vodPlayerController.videoInfo;
                    // Series episodes are fetched remotely; source type 2 reloads the video info itself
                    boolean fetchRemote;
                    if (videoInfo.getSourceType() != null) {
                        fetchRemote = videoInfo.getSourceType().intValue() != 2;
                    } else {
                        // Example: a null source type with an empty or null seriesList gives
                        // fetchRemote false, so the video info is reloaded with type 2 instead.
                        fetchRemote = vodPlayerController.seriesList != null && !vodPlayerController.seriesList.isEmpty();
                    }
                    List fetchListSync = null;
                    boolean loaded = true;
                    if (fetchRemote) {
                        List seriesList = vodPlayerController.seriesList;
                        int currentIndex;
                        int videoId;
                        // The episode id comes from seriesList at currentIndex when that index is
                        // in range; otherwise playingVideoId is used. For example, a currentIndex
                        // of -1 falls back to playingVideoId.
                        if (seriesList != null && (currentIndex = vodPlayerController.currentIndex) >= 0 && currentIndex < seriesList.size()) {
                            videoId = ((SeriesEntity) vodPlayerController.seriesList.get(vodPlayerController.currentIndex)).getVideoId();
                        } else {
                            videoId = vodPlayerController.playingVideoId;
                        }
                        if (videoId <= 0) {
                            // A non-positive id skips the fetch, nextSource and the refresh post,
                            // so only the title task runs, with nextUrl still "".
                            loaded = false;
                        } else {
                            fetchListSync = RemoteApiHelper.getInstance().fetchListSync(vodPlayerController.videoInfo.getId(), videoId);
                        }
                    } else {
                        VideoInfoEntity entity = VodPlayerController.fetchVideoInfo(vodPlayerController.videoInfo.getId(), 2);
                        // When the reload returns null, the old videoInfo is kept and its sources
                        // are still read below.
                        if (entity != null) {
                            vodPlayerController.videoInfo = entity;
                            // videoTitle takes the wide backdrop path when it is non-empty, else
                            // the plain backdrop path.
                            vodPlayerController.videoTitle = entity.getWideBackdropPath() != null
                                    && !entity.getWideBackdropPath().isEmpty()
                                    ? entity.getWideBackdropPath() : entity.getBackdropPath();
                        }
                        fetchListSync = vodPlayerController.videoInfo.getVideoSources();
                    }
                    if (loaded) {
                        nextUrl = vodPlayerController.sourceHolder.nextSource(fetchListSync);
                        // The controller refresh (PlayerRefreshTask kind 2) runs on the UI thread,
                        // after nextSource has updated the source holder.
                        vodPlayerController.runOnUiThread(new PlayerRefreshTask(vodPlayerController, 2));
                    }
                }
                // This post happens on every path through mode 5, including when the guard above
                // fails.
                playerActivity.runOnUiThread(new PlayerTitleTask(playerActivity, nextUrl, 1));
                return;
            case 6:
                PlayerActivity.refreshSubtitleButton(playerActivity);
                return;
            case 7:
                playerActivity.startPlay(false);
                return;
            default:
                // lastStatusCode is set to 701 right away, so a repeated run while it still holds
                // 701 returns without redoing the UI or reporting again.
                if (!playerActivity.isFinishing() && !playerActivity.isDestroyed() && playerActivity.lastStatusCode != 701) {
                    playerActivity.lastStatusCode = 701;
                    playerActivity.binding.loading.setVisibility(View.VISIBLE);
                    playerActivity.binding.playCenterBtn.setVisibility(View.GONE);
                    playerActivity.binding.subtitleView.setVisibility(View.GONE);
                    // Local files skip the waiting report; only non-local playback is reported.
                    if (!playerActivity.isLocalFile) {
                        PlaybackReporter.getInstance().reportWaiting();
                    }
                    if (playerActivity.isPlayerReady) {
                        // lastReportedUrl receives the current time in millis, but only once the
                        // player is ready.
                        playerActivity.lastReportedUrl = DateUtils.nowTimestampMillis();
                    }
                    // heartbeatTask may be null, in which case no progress is started.
                    if (playerActivity.heartbeatTask != null) {
                        playerActivity.heartbeatTask.startProgress();
                    }
                }
                return;
        }
    }
}
