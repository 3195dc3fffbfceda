/*
 * Loads a cached log file into LocalLogActivity's line list and refreshes its list, with the mode
 * choosing the step. Mode 0 reads the file line by line. As lines pile up it posts mode 1 refresh
 * tasks to the UI thread, and at the end it posts one mode 2 task. Mode 2 refreshes the list,
 * scrolls to the last line and closes the progress dialog.
 */
package app.log;

import java.io.BufferedReader;
import java.io.FileReader;

import xyz.zenvevik.feature.log.LocalLogActivity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.view.UiUtils;

public final class LogLoadTask implements Runnable {
    public final int mode;
    public final LocalLogActivity activity;

    public LogLoadTask(LocalLogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The intent picks the file: logType 2 gives logs/sdk.log under the cache dir, and
                // anything else, including a missing extra (default 1), gives logs/video.log.
                try (BufferedReader br = new BufferedReader(new FileReader(activity.getCacheDir().getAbsolutePath() + (activity.getIntent().getIntExtra("logType", 1) == 2 ? "/logs/sdk.log" : "/logs/video.log")), 16384)) {
                    String line;
                    int ret = 0;
                    while (true) {
                        line = br.readLine();

                        if (line != null) {
                            activity.lines.add(line);

                            // Refresh the list after every 100 lines read.
                            ret++;
                            if (ret >= 100) {
                                activity.runOnUiThread(new LogLoadTask(activity, 1));
                                ret = 0;
                            }

                        } else {
                            break;
                        }
                    }
                    // An empty file posts no final task, so this path does not dismiss the
                    // progress dialog.
                    if (!activity.lines.isEmpty()) {
                        activity.runOnUiThread(new LogLoadTask(activity, 2));
                    }
                } catch (Exception e) {
                    // Any read error, including a missing file, is logged and ends loading without
                    // posting the final task.
                    ApkInstaller.logWarning(e.getMessage());
                }
                break;
            case 1:
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                activity.adapter.notifyDataSetChanged();
                // The mode 2 task is posted only when lines is non-empty, so the last-row index
                // here is at least 0.
                activity.logBinding.logList.scrollToPosition(activity.adapter.getItemCount() - 1);
                UiUtils.dismissProgressDialog();
                break;
        }
    }
}
