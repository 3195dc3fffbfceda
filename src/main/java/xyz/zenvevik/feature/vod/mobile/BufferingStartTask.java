/*
 * Shows the loading indicator when playback stalls. VideoPlayerListener posts it 200 ms after a
 * buffering-start event, and a buffering-end event removes it before it runs.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import xyz.zenvevik.core.api.PlaybackReporter;

/** 视频详情页缓冲开始任务处理类 */
public final class BufferingStartTask implements Runnable {

    public final VideoDetailActivity activity;

    public BufferingStartTask(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Repeated runs do nothing until VideoPlayerListener sets bufferingState to BUFFERING_END,
        // so reportWaiting and startProgress happen once per stall.
        if (activity.bufferingState == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            return;
        }
        activity.bufferingState = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
        PlaybackReporter.getInstance().reportWaiting();
        activity.binding.loading.setVisibility(View.VISIBLE);
        activity.binding.subtitleViewVer.setVisibility(View.GONE);
        if (activity.playbackScheduler != null) activity.playbackScheduler.startProgress();
    }
}
