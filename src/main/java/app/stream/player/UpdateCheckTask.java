/*
 * Checks for an app update off the UI thread: run asks PlayerHelper for the update entity, then
 * posts an UpdateResultTask with it, the checker, the activity and the three flags to the
 * activity's UI thread.
 */
package app.stream.player;

import android.app.Activity;

import xyz.dortavo.api.entity.CheckUpdateEntity;

public final class UpdateCheckTask implements Runnable {

    public final UpdateChecker checker;
    public final boolean manual;
    public final Activity activity;
    public final boolean showDialog;
    public final boolean showLatestTip;

    public UpdateCheckTask(UpdateChecker checker, boolean manual, Activity activity, boolean showDialog, boolean showLatestTip) {
        this.checker = checker;
        this.manual = manual;
        this.activity = activity;
        this.showDialog = showDialog;
        this.showLatestTip = showLatestTip;
    }

    @Override
    public final void run() {
        boolean manual = this.manual;
        boolean showLatestTip = this.showLatestTip;
        boolean showDialog = this.showDialog;
        // May return null, which UpdateResultTask treats as already up to date.
        CheckUpdateEntity body = PlayerHelper.getInstance().checkAppUpdate(manual);
        this.activity.runOnUiThread(new UpdateResultTask(this.checker, body, showDialog, showLatestTip, this.activity, manual));
    }

}
