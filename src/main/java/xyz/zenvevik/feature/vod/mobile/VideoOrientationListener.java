/*
 * Turns device rotation angles into portrait or landscape and toggles the controller's fullscreen
 * mode to match. Angles within 30 degrees of upright or upside down count as portrait, and angles
 * from 60 to 120 or 240 to 300 count as landscape. The bands in between are ignored so small
 * wobbles don't flip modes. After each toggle, the listener disables itself and schedules
 * activity.orientationTask 1.5 seconds later.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/** 视频横竖屏旋转监听器，根据旋转角度自动切换全屏模式 */
public final class VideoOrientationListener extends OrientationEventListener {

    public final VideoDetailActivity activity;

    public VideoOrientationListener(VideoDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int angle) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, which is reported when the device
        // lies flat.
        if (angle == -1) return;
        // 判定当前应处于的方向：竖屏或横屏
        int newOrientation;
        if ((angle >= 330 || angle <= 30)
                || (angle >= 150 && angle <= 210)) {
            newOrientation = Configuration.ORIENTATION_PORTRAIT;
        } else if ((angle >= 60 && angle <= 120)
                || (angle >= 240 && angle <= 300)) {
            newOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return; // 死区，忽略
        }
        // currentOrientation is updated even when no toggle follows, for example portrait while in
        // panel mode. That orientation is then not handled again until the angle enters the other
        // band.
        if (newOrientation == activity.currentOrientation) return;
        activity.currentOrientation = newOrientation;
        if (activity.currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏：退出全屏
            if (activity.videoController.isFullscreen && !activity.videoController.isPanelMode) {
                activity.videoController.toggleFullscreen();
                activity.orientationListener.disable();
                activity.handler.removeCallbacks(activity.orientationTask);
                activity.handler.postDelayed(activity.orientationTask, 1500);
            }
        } else {
            // 横屏：进入全屏
            if (!activity.videoController.isFullscreen) {
                activity.videoController.toggleFullscreen();
                activity.orientationListener.disable();
                activity.handler.removeCallbacks(activity.orientationTask);
                activity.handler.postDelayed(activity.orientationTask, 1500);
            }
        }
    }
}
