/*
 * Handles clicks on the log menu, choosing the action by mode. Modes 0 and 1 open LocalLogActivity
 * for one log, and every other mode shows a progress dialog before starting a ReportScheduler
 * task.
 */
package app.log;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import xyz.zenvevik.feature.log.LocalLogActivity;
import xyz.zenvevik.feature.log.LogActivity;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.view.UiUtils;

public final class LogNavListener implements View.OnClickListener {
	public final int mode;
	public final LogActivity activity;

	public LogNavListener(LogActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Context context = this.activity;
		switch (mode) {
			case 0: {
				int DEFAULT_FLAG = LogActivity.DEFAULT_FLAG;
				context.getClass();
				Intent intent = new Intent(context, LocalLogActivity.class);
				// LocalLogActivity's loader reads logs/sdk.log when logType is 2.
				intent.putExtra("logType", 2);
				context.startActivity(intent);
				return;
			}
			case 1: {
				int DEFAULT_FLAG2 = LogActivity.DEFAULT_FLAG;
				context.getClass();
				Intent intent = new Intent(context, LocalLogActivity.class);
				// With logType 1, the loader reads logs/video.log.
				intent.putExtra("logType", 1);
				context.startActivity(intent);
				return;
			}
			case 2: {
				int DEFAULT_FLAG3 = LogActivity.DEFAULT_FLAG;
				context.getClass();
				UiUtils.showProgressDialog(context);
				ReportScheduler.getInstance().runTask(0);
				return;
			}
			// Mode 2 runs task 0, and any other unmatched mode lands here and runs task 1.
			default: {
				int DEFAULT_FLAG4 = LogActivity.DEFAULT_FLAG;
				context.getClass();
				UiUtils.showProgressDialog(context);
				ReportScheduler.getInstance().runTask(1);
			}
		}
	}
}
