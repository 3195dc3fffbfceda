/*
 * Background half of an update check: fetches update info off the UI thread, caches it on the
 * ListenerAdapter singleton, and always posts an UpdateResultTask to the activity's UI thread,
 * carrying null when the fetch failed.
 */
package app.update;

import android.app.Activity;

import common.ErrorLogger;

import xyz.dortavo.api.entity.CheckUpdateEntity;

public final class UpdateCheckTask implements Runnable {
    public final UpdateChecker owner;
    public final boolean manual;
    public final Activity activity;
    public final boolean showDialog;
    public final boolean forceUpdate;

    public UpdateCheckTask(final UpdateChecker updateChecker, final boolean autoCheck,
                        final Activity privateActivity, final boolean collectData, final boolean pushUpdate) {
        this.owner = updateChecker;
        this.manual = autoCheck;
        this.activity = privateActivity;
        this.showDialog = collectData;
        this.forceUpdate = pushUpdate;
    }

    // Fetches the update info on a worker thread, then hands the result to the UI thread.
    @Override
    public final void run() {
        final ListenerAdapter repository = ListenerAdapter.getInstance();
        CheckUpdateEntity checkUpdateEntity;
        try {
            checkUpdateEntity = ListenerAdapter.fetchUpdateInfo(this.manual);
            // Only written on success; after an exception the previously cached value stays.
            repository.secondary = checkUpdateEntity;
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("checkVersionAppUpdate failed: "));
            // Null sends the result task down its no-update branch.
            checkUpdateEntity = null;
        }
        // Arguments are positional: this task's showDialog becomes the result task's manual,
        // forceUpdate its showDialog, and manual its showTip.
        this.activity.runOnUiThread(new UpdateResultTask(
                this.owner,
                checkUpdateEntity,
                this.showDialog,
                this.forceUpdate,
                this.activity,
                this.manual
        ));
    }
}
