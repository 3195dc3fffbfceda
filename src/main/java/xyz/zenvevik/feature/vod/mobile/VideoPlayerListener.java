/*
 * Turns player callbacks into changes on the detail activity and reports to PlaybackReporter.
 * Buffering is debounced: a start event only schedules bufferingStartTask after 200 ms, and an end
 * event cancels it and hides the loading view, so short stalls never show the spinner. The first
 * rendered frame shows the picture-in-picture buttons, starts the heartbeat, and, while
 * activity.reportSent is false, queues a VodTaskRunnable. Prepared and error events reach the
 * activity only while no ad is loading.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.View;

import java.util.LinkedHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.util2.AppUtils;
import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.ads.AdBridge;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.AsyncLogger;
import xyz.dortavo.utils.DateUtils;

/** 视频播放器事件监听器，处理准备完成、开始渲染、缓冲、错误、播放完成与日志等播放器事件 */
public final class VideoPlayerListener implements IMediaPlayer.Listener {

    public final VideoDetailActivity activity;

    public VideoPlayerListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 播放完成回调
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        activity.binding.subtitleViewVer.setStop();
        PlaybackReporter.getInstance().reportEnded();
        activity.videoController.playNextEpisode();
    }

    /**
     * 播放器错误回调 - 记录错误码，非广告加载中时处理播放失败
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra, String msg) {
        // The codes are stored before the ad check, so they are kept even when handlePlaybackError
        // is skipped. Returning true marks the error as handled.
        activity.errorWhat = what;
        activity.errorExtra = extra;
        if (!AdBridge.getInstance().isAdLoading()) {
            activity.handlePlaybackError();
        }
        return true;
    }

    /**
     * 播放器信息回调 - 处理缓冲与开始渲染
     */
    @Override
    public void onInfo(IMediaPlayer mp, int what, int arg2) {
        // 缓冲相关：控制加载动画展示
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            activity.mainHandler.postDelayed(activity.bufferingStartTask, 200);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == 10008) {
            // 缓冲结束或拖动后重新渲染：隐藏加载动画
            if (activity.bufferingState != IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                activity.bufferingState = IMediaPlayer.MEDIA_INFO_BUFFERING_END;
                PlaybackReporter.getInstance().reportPlaying();
            }
            if (what == 10008) {
                PlaybackReporter.getInstance().reportSeeked();
            }
            // Removing the pending task cancels a spinner that has not appeared yet. If the task
            // already ran, the next line hides the spinner.
            activity.mainHandler.removeCallbacks(activity.bufferingStartTask);
            activity.binding.loading.setVisibility(View.GONE);
            if (activity.playbackScheduler != null) activity.playbackScheduler.stopProgress();
            activity.binding.subtitleViewVer.setVisibility(View.VISIBLE);
        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            activity.binding.ivPip.setVisibility(View.VISIBLE);
            activity.binding.controllerFull.getBtnPip().setVisibility(View.VISIBLE);
            activity.binding.subtitleViewVer.setVisibility(View.VISIBLE);
            PlaybackReporter.getInstance().startHeartbeat();
            // This block only runs when videoInfo is loaded. Otherwise reportSent stays false, and
            // the next rendering-start event tries again.
            if (!activity.reportSent) {
                String nowTimestamp = DateUtils.nowTimestampMillis();
                if (activity.videoController != null && activity.videoController.videoInfo != null) {
                    int videoId = activity.videoController.videoInfo.getId();
                    String imdbId = activity.videoController.videoInfo.getImdbId();
                    String title = activity.sourceName;
                    String fileSize = AppUtils.formatFileSize(activity.playerView.getTotalByte());
                    String displayTitle = activity.binding.controllerFull.getTitle().getText().toString();
                    AsyncLogger.executor.execute(new VodTaskRunnable(videoId, imdbId, displayTitle, title, nowTimestamp, fileSize));
                    activity.reportSent = true;
                    LinkedHashMap<String, Object> data = new LinkedHashMap<>();
                    data.put("width", activity.playerView.getVideoWidth());
                    data.put("height", activity.playerView.getVideoHeight());
                    // The width and height are read from the player at first render. LinkedHashMap
                    // keeps them in insertion order.
                    PlaybackReporter.getInstance().reportLoadedData("", data);
                }
            }
        }
    }


    @Override
    public void onLog(IMediaPlayer player, String log) {
        if (log != null) {
            // Each line is trimmed, and every "mika " and newline is removed before it is logged
            // under the ijkPlayer tag.
            AppLogger.getInstance().log("ijkPlayer", log.trim().replace("mika ", "").replace("\n", ""));
        }
    }


    /**
     * 播放器准备完成回调 - 非广告加载中时继续处理
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (!AdBridge.getInstance().isAdLoading()) {
            activity.onPlayerPrepared();
        }
    }
}
