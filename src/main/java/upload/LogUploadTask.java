package upload;

import java.io.File;

import app.log.ViewUpdateTask;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.view.UiUtils;
import xyz.zenvevik.feature.log.LogActivity;

/**
 * Result of a log upload started by ReportScheduler's task 17: logs the outcome and, while a log
 * screen is attached as sessionState, adds a line to its buffer.
 */
public final class LogUploadTask implements ResultListener {
    public final int kind;
    public final ReportScheduler scheduler;
    public final String fileName;
    public final File file;

    public LogUploadTask(ReportScheduler scheduler, String fileName, File file, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    public final void onSuccess(String result) {
        ApkInstaller.logWarning("upload log success: " + fileName);
        showOnLogScreen("Log file uploaded successfully: ");
    }

    @Override
    public final void onError(Exception exception) {
        ApkInstaller.logWarning("upload log failed: " + exception.getMessage() + ", file: " + file.getName());
        showOnLogScreen("Failed to upload log file: ");
    }

    /** While a log screen is attached, closes its progress dialog and adds the outcome line for this file. */
    private void showOnLogScreen(String outcome) {
        ListenerAdapter sessionState = scheduler.sessionState;
        if (sessionState != null) {
            UiUtils.dismissProgressDialog();
            LogActivity logActivity = (LogActivity) sessionState.target;
            logActivity.logBuilder.append(outcome).append(fileName).append("\n");
            logActivity.runOnUiThread(new ViewUpdateTask(logActivity, 1));
        }
    }
}
