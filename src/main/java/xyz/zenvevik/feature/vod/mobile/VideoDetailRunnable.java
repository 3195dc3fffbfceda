/*
 * Runs one of several player-screen tasks picked by the action code fixed at construction, so one
 * class can be posted to handlers, UI-thread queues or new threads. Codes 0 to 7 adjust subtitle
 * layout or size, enable orientation sensing, show the playback error dialog, finish the screen,
 * restart playback, enter picture-in-picture or toast a missing source. Any other code refreshes
 * the play source with possibly blocking calls on the calling thread, then posts ActionRunnable
 * action 3 with the chosen URL to the UI thread. Codes that touch views must run on the UI thread.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import org.drive_hunter.R;

import app.tasks.ActionRunnable;
import xyz.zenvevik.feature.vod.mobile.view.DialogRunnable;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.utils.ScreenUtils;

public final class VideoDetailRunnable implements Runnable {
    public final VideoDetailActivity activity;
    /**
     * Action 8, used by EpisodeSelectListener.onConfirm, and any other unmatched code take the
     * source-refresh branch.
     */
    public final int action; // 用于区分不同的Runnable任务

    public VideoDetailRunnable(VideoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                {
                VideoDetailActivity activity = this.activity;
                activity.binding.subtitleViewVer.setVisibility(View.VISIBLE);
                int[] screenSize = ScreenUtils.getScreenSize(activity);
                UiUtils.adaptActivityDensity(activity);
                FrameLayout.LayoutParams newParams;
                // In PiP, the subtitle view and the player share one LayoutParams sized to the
                // full screen in pixels. Otherwise only the subtitle view is reset, to fill its
                // parent with a 20 dp bottom margin.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.isInPictureInPictureMode()) {
                    newParams = new FrameLayout.LayoutParams(screenSize[0], screenSize[1]);
                    activity.binding.subtitleViewVer.setLayoutParams(newParams);
                    activity.playerView.setLayoutParams(newParams);
                } else {
                    newParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    newParams.bottomMargin = UiUtils.dp2px(20.0f);
                    activity.binding.subtitleViewVer.setLayoutParams(newParams);
                }
                break;
            }
            case 1:
                // Orientation tracking starts only when a listener exists and the device can
                // detect orientation.
                if (activity.orientationListener != null && activity.orientationListener.canDetectOrientation()) {
                    activity.orientationListener.enable();
                }
                break;
            case 2:
                // The error dialog is posted to the UI thread with episodeSelectListener, whose
                // onConfirm starts the source refresh; the error codes and URL are logged after
                // posting.
                activity.runOnUiThread(new DialogRunnable(activity, activity.episodeSelectListener, 0));
                ApkInstaller.logWarning("play error: " + activity.errorWhat + " extra: " + activity.errorExtra
                        + " url: " + activity.playUrl);
                break;
            case 3:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // exitRequested is set before finish, and a screen that is already finishing
                    // or destroyed is left alone.
                    activity.exitRequested = true;
                    activity.finish();
                }
                break;
            case 4:
                activity.startPlayback(true);
                break;
            case 5:
                activity.enterPipMode();
                break;
            case 6:
                float subtitleSize = VideoDetailPresenter.getSubtitleSize();
                // Text size is the shorter side of the player view times getSubtitleSize(),
                // rounded to the nearest pixel. A 1080 by 1920 view with a ratio of 0.04 gives
                // 1080 × 0.04 + 0.5 = 43.7, which is cast to 43.
                int textSizePx = (int) (Math.min(activity.playerView.getHeight(), activity.playerView.getWidth())
                        * subtitleSize + 0.5f);
                activity.binding.subtitleViewVer.setTextSizePx(textSizePx);
                activity.playerView.setSubtitleSizePx(textSizePx);
                break;
            case 7:
                Toast.makeText(activity.getApplicationContext(), R.string.no_video_source, Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                // sourceUrl stays empty when the presenter, its qualityManager, videoInfo or its
                // id is missing, or when no episode id above 0 is found; ActionRunnable still runs
                // with the empty value.
                String sourceUrl = "";
                VideoDetailPresenter videoController = activity.videoController;
                refresh:
                if (videoController != null && videoController.qualityManager != null) {
                    VideoInfoEntity videoInfo = videoController.videoInfo;
                    List remoteSources;
                    if (videoInfo != null && videoInfo.getId() != null) {
                        // 刷新当前视频播放源
                        if (videoController.videoType == 2) {
                            // Type 2 refetches full info, keeps the old videoInfo if the fetch
                            // returns null, then takes its sources.
                            VideoInfoEntity fullInfo = videoController.fetchVideoInfo(videoController.videoInfo.getId(), 2);
                            if (fullInfo != null)
                                videoController.videoInfo = fullInfo;
                            remoteSources = videoController.videoInfo.getVideoSources();
                        } else {
                            // 剧集的播放源
                            int videoId;
                            // Other types use the current episode's id, or downloadId when no
                            // episode is selected.
                            if (videoController.currentEpisode == null) {
                                videoId = videoController.downloadId;
                            } else {
                                videoId = videoController.currentEpisode.getVideoId();
                            }
                            if (videoId > 0) {
                                // This is a blocking request, so this branch must not run on the
                                // UI thread.
                                remoteSources = RemoteApiHelper.getInstance().getEpisodeSourcesBlocking(
                                        videoController.videoInfo.getId(),
                                        videoId);
                            } else {
                                break refresh;
                            }
                        }
                        // qualityManager chooses the next URL from the fetched sources.
                        sourceUrl = videoController.qualityManager.nextSource(remoteSources);
                        Activity videoActivity = videoController.activity;
                        // VideoDetailTask action 12 is posted only while the presenter's activity
                        // is alive.
                        if (videoActivity != null && !videoActivity.isDestroyed() && !videoActivity.isFinishing()) {
                            videoActivity.runOnUiThread(new VideoDetailTask(videoController, 12));
                        }
                    }
                }
                // Runs for every path through the labelled block, including early exits through
                // break refresh.
                activity.runOnUiThread(new ActionRunnable(activity, sourceUrl, 3));
                break;
        }
    }
}
