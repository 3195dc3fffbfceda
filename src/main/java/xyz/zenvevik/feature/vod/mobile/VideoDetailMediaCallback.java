/*
 * Passes subtitle-player events to the detail activity. Start and complete both call
 * startPlayback, while pause and a subtitle choice go to static helpers on the activity. Errors
 * are wrapped in a task and posted to the UI thread.
 */
package xyz.zenvevik.feature.vod.mobile;

import androidx.activity.MultiArgTask;

import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.media.SubtitlePlayListener;

/** 媒体回调监听器，将播放与字幕相关事件转发给视频详情页 */
public final class VideoDetailMediaCallback implements SubtitlePlayListener {

    public final VideoDetailActivity activity;

    public VideoDetailMediaCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startPlayback();
    }

    @Override
    public void onPause() {
        VideoDetailActivity.pausePlayback(activity);
    }

    @Override
    public void onComplete() {
       activity.startPlayback();
    }

    @Override
    public void onSubtitleSelected(SubtitlePlayEntity item) {
       VideoDetailActivity.applySubtitle(activity, item);
    }

    @Override
    public void onError(int errorCode, String description) {
        // Posting through runOnUiThread lets this callback arrive on any thread. The error code
        // and description travel inside the task.
        activity.runOnUiThread(new MultiArgTask(activity, errorCode, description, 14));
    }
}
