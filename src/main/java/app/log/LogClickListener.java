/*
 * One click listener shared by the log screen's buttons, with the action code set at construction
 * choosing what a click does. Codes 0 and 1 open LocalLogActivity for a given log type; code 2 and
 * every other code show a progress dialog and run a report task.
 */
package app.log;

import android.content.Intent;
import android.view.View;

import xyz.zenvevik.feature.log.LocalLogActivity;
import xyz.zenvevik.feature.log.LogActivity;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.view.UiUtils;

public final class LogClickListener implements View.OnClickListener {
    public final LogActivity activity;
    public final int action;

    public LogClickListener(LogActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Intent intent = new Intent(activity, LocalLogActivity.class);
                // With logType 2, LogLoadTask reads sdk.log; any other value makes it read
                // video.log.
                intent.putExtra("logType", 2);
                activity.startActivity(intent);
                break;
            case 1:
                Intent intent2 = new Intent(activity, LocalLogActivity.class);
                intent2.putExtra("logType", 1);
                activity.startActivity(intent2);
                break;
            case 2:
                UiUtils.showProgressDialog(activity);
                ReportScheduler.getInstance().runTask(0);
                break;
            // Every code other than 0, 1 and 2 ends up here and runs task 1.
            default:
                UiUtils.showProgressDialog(activity);
                ReportScheduler.getInstance().runTask(1);
                break;
        }
    }
}
