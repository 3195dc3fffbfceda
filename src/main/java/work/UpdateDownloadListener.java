package work;

import android.app.Activity;

import app.eventbus.SelectionListener;
import app.stream.player.UpdateChecker;

import update.UpdateListener;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

/**
 * Receives the app update download that the update dialog's confirm starts (kind 11, see
 * androidx.media3.exoplayer.analytics.SharedCallback kind 19). The dialog is listener.target: progress goes to
 * it, a finished package is installed, and a failure closes it with the network tip.
 */
public final class UpdateDownloadListener implements UpdateListener {
    public final UpdateChecker checker;
    public final SelectionListener listener;
    public final Activity activity;
    public final int kind;

    public UpdateDownloadListener(UpdateChecker checker, SelectionListener listener, Activity activity, int kind) {
        this.checker = checker;
        this.listener = listener;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgress(int progress) {
        ((UpdateDialogController) listener.target).setProgress(progress);
    }

    /**
     * The install entity is already saved by the download callback; the package is installed on
     * the UI thread.
     */
    @Override
    public void onComplete(String filePath) {
        ((UpdateDialogController) listener.target).dismiss();
        activity.runOnUiThread(() -> AppUtils.installApk(activity, filePath));
    }

    @Override
    public void onFailure(String message) {
        ((UpdateDialogController) listener.target).dismiss();
        activity.runOnUiThread(() -> UiUtils.showTip(activity, activity.getString(xyz.dortavo.view.R.string.network_error)));
    }
}
