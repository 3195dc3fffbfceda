/*
 * Reports whether the process id has changed since the last check. isColdStart compares the
 * current pid with one kept in private shared preferences, then stores the current pid.
 * clearLastProcessId deletes the stored pid, so the next check returns false.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

public final class AppKilledDetector {
    public static boolean isColdStart() {
        Context context = ViewRuntime.getContext();
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("xyz_dortavo_view_runtime", Context.MODE_PRIVATE);
        if (prefs != null) {
            int currentPid = Process.myPid();
            int lastPid = prefs.getInt("last_process_id", -1);
            prefs.edit().putInt("last_process_id", currentPid).commit();
            // The pid is saved before this comparison, so a second call in the same process
            // returns false. True only when an earlier pid exists and differs, for example stored
            // 4120 and now 5033. The first call ever sees -1 and returns false, and so does a call
            // with no context.
            return lastPid != -1 && lastPid != currentPid;
        }

        return false;
    }

    public static void clearLastProcessId() {
        Context context = ViewRuntime.getContext();
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("xyz_dortavo_view_runtime", Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().remove("last_process_id").commit();
        }
    }
}
