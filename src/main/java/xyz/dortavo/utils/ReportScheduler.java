/*
 * Singleton throttle whose refreshIfDue starts actions 0, 1 and 2, each at most once per hour,
 * action 2 only while enabled is true. Each start runs a DispatchRunnable built from the action,
 * 17 and this scheduler on a new thread. Timestamps use SystemClock.uptimeMillis, so time in deep
 * sleep doesn't count toward the hour, and a zero timestamp means never run, so the first call
 * starts at once.
 */
package xyz.dortavo.utils;

import android.os.SystemClock;

import app.dispatch.DispatchRunnable;
import xyz.dortavo.api.state.ListenerAdapter;

public final class ReportScheduler {

    public static volatile ReportScheduler instance;

    public ListenerAdapter sessionState;
    public long lastRefreshAt;
    public long lastCheckAt;
    public long lastReportAt;
    public String tag;
    public boolean enabled;

    public ReportScheduler() {
    }

    public static ReportScheduler getInstance() {
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    ReportScheduler r = new ReportScheduler();
                    r.lastRefreshAt = 0L;
                    r.lastCheckAt = 0L;
                    r.lastReportAt = 0L;
                    r.tag = "";
                    instance = r;
                }
            }
        }
        return instance;
    }

    public void runTask(int action) {
        DispatchRunnable task =
                new DispatchRunnable(action, 17, this);

        new Thread(task).start();
    }

    public void refreshIfDue() {
        if (lastCheckAt == 0 || SystemClock.uptimeMillis() - lastCheckAt > 60L * 60L * 1000L) {
            lastCheckAt = SystemClock.uptimeMillis();
            runTask(0);
        }
        if (lastRefreshAt == 0 || SystemClock.uptimeMillis() - lastRefreshAt > 60L * 60L * 1000L) {
            lastRefreshAt = SystemClock.uptimeMillis();
            runTask(1);
        }
        if (enabled && (lastReportAt == 0 || SystemClock.uptimeMillis() - lastReportAt > 60L * 60L * 1000L)) {
            lastReportAt = SystemClock.uptimeMillis();
            runTask(2);
        }
    }
}
