/*
 * Reads a cached log file into the log screen's list, with one Runnable playing three roles by
 * mode. Mode 0 reads off the UI thread and posts new instances through runOnUiThread. Mode 1
 * refreshes the adapter. Any other mode refreshes, scrolls to the last line and dismisses the
 * progress dialog.
 */
package app.log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import xyz.zenvevik.feature.log.LocalLogActivity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;

public final class LogLoader implements Runnable {
	public final int mode;
	public final LocalLogActivity activity;

	public LogLoader(LocalLogActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void run() {
		LocalLogActivity activity = this.activity;
		switch (mode) {
			case 0: {
				int DEFAULT_FLAG = LocalLogActivity.DEFAULT_FLAG;
				activity.getClass();
				// logType 2 selects logs/sdk.log; any other value, including the default 1 when
				// the extra is absent, selects logs/video.log.
				try (BufferedReader reader = new BufferedReader(
						new FileReader(activity.getCacheDir().getAbsolutePath() + (activity.getIntent().getIntExtra("logType", 1) == 2 ? "/logs/sdk.log" : "/logs/video.log")),
						16384)) {
					String line;
					int count = 0;

					// Refresh the list every 100 lines while reading
					while ((line = reader.readLine()) != null) {
						activity.logList.add(line);
						count++;
						if (count >= 100) {
							activity.runOnUiThread(new LogLoader(activity, 1));
							count = 0;
						}
					}
					// The final pass is skipped when no line was read.
					if (!activity.logList.isEmpty()) {
						activity.runOnUiThread(new LogLoader(activity, 2));
					}
				} catch (Exception e) {
					// A read error ends loading, and lines already added stay in logList.
					AppUtils.logMessage(e.getMessage());
				}
				return;
			}
			case 1: {
				activity.logAdapter.notifyDataSetChanged();
				return;
			}
			default: {
				activity.logAdapter.notifyDataSetChanged();
				activity.binding.rvLocalLog.scrollToPosition(activity.logAdapter.getItemCount() - 1);
				UiUtils.dismissProgressDialog();
				return;
			}
		}
	}
}
