/*
 * Updates the log activity's views by mode: mode 0 focuses sdkView, and any other mode shows
 * logBuilder's current contents in the log view.
 */
package app.log;

import app.ui.binding.LogActivityBinding;
import xyz.zenvevik.feature.log.LogActivity;

public final class LogUpdater implements Runnable {
	public final int mode;
	public final LogActivity activity;

	public LogUpdater(LogActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void run() {
		LogActivity activity = this.activity;
		switch (mode) {
			case 0: {
				int DEFAULT_FLAG = LogActivity.DEFAULT_FLAG;
				((LogActivityBinding) activity.binding).sdkView.requestFocus();
				return;
			}
			default: {
				int DEFAULT_FLAG2 = LogActivity.DEFAULT_FLAG;
				((LogActivityBinding) activity.binding).log.setText(activity.logBuilder.toString());
				return;
			}
		}
	}
}
