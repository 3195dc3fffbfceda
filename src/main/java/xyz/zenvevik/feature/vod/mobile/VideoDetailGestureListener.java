/*
 * Passes gesture-layout callbacks to the detail activity. A double tap toggles playback and a
 * single tap toggles the controls. Long-press speed and seek gestures act on activity.playerView,
 * and both are refused when the player is null, its duration is not positive, or its playback
 * state is 2 or less.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.MotionEvent;

import xyz.dortavo.view.widget.VideoGestureFrameLayout;

/** 视频手势事件监听器，将双击、单击、长按加速与拖动进度手势转发给详情页播放器 */
public final class VideoDetailGestureListener implements VideoGestureFrameLayout.VideoGestureListener {

    public final VideoDetailActivity activity;

    public VideoDetailGestureListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 双击手势
     */
    @Override
    public void onDoubleTapGesture(MotionEvent e) {
        activity.togglePlayback();
    }

    /**
     * 长按加速结束 - 恢复当前选中的播放速度，未选择时为 1.0 倍
     */
    @Override
    public void onLongPressSpeedEnd() {
        VideoDetailPresenter presenter = activity.videoController;
        // The selected label loses every "x" and "\nNormal" before parsing, so "1.25x" becomes
        // 1.25. Any other leftover text makes parseFloat throw NumberFormatException.
        activity.playerView.setSpeed(presenter.speedPopup == null ? 1.0F
                : Float.parseFloat(((String) presenter.speedLabels.get(presenter.speedIndex)).replace("x", "").replace("\nNormal", "")));
    }

    /**
     * 长按加速开始 - 按给定倍数播放
     *
     * @param speed 加速倍数
     * @return 是否成功开始加速播放
     */
    @Override
    public boolean onLongPressSpeedStart(float speed) {
        if (activity.playerView == null || activity.playerView.getDuration() <= 0) {
            return false;
        }
        int state = activity.playerView.getPlaybackState();
        if (state <= 2) {
            return false;
        }
        activity.playerView.setSpeed(speed);
        return true;
    }


    @Override
    public void onSeekGestureCommit(long targetMs) {
        // These are the same guards as onLongPressSpeedStart, but a refused seek just returns,
        // with no result passed back to the gesture layout.
        if (activity.playerView == null || activity.playerView.getDuration() <= 0) return;
        int state = activity.playerView.getPlaybackState();
        if (state <= 2) return;
        activity.playerView.seekTo(targetMs);
    }


    /**
     * 单击手势
     */
    @Override
    public void onSingleTapGesture(MotionEvent e) {
        activity.videoController.toggleControls();
    }

}
