/*
 * Confirming the playback error dialog logs a retry and starts VideoDetailTask with kind 5 on a
 * new thread for the activity it was built with.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import java.lang.ref.WeakReference;

import callbacks.ConfirmListener;
import xyz.dortavo.utils.AppLogger;
public final class ErrorDialogListener implements ConfirmListener {
    public final VideoDetailActivity activity;

    public ErrorDialogListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        WeakReference weakReference = VideoDetailActivity.instanceRef;
        VideoDetailActivity videoDetailActivity = activity;
        videoDetailActivity.getClass();
        AppLogger.getInstance().log("onErrorConfirmClick: refresh source and retry play");
        // Because the task runs on its own thread, onConfirm returns at once.
        new Thread(new VideoDetailTask(videoDetailActivity, 5)).start();
    }

    /**
     * Cancelling the error dialog leaves playback as it is.
     */
    @Override
    public final void onCancel() {
    }
}
