/*
 * Detects stalls on a handler's thread by pairing a looping watchdog with a heartbeat runnable
 * that share one TaskState. The watchdog posts a heartbeat each second, and when the heartbeat
 * runs it refreshes startTime, so a thread that cannot run it lets the gap grow. Once the gap
 * reaches three seconds, the main thread's stack is captured and logged, at most once per minute
 * and only when some frame's class is in one of the listed packages.
 */
package xyz.dortavo.utils;

import android.os.Looper;
import android.os.SystemClock;

/**
 * Mode 0 is the watchdog loop for a background thread. Any other mode is the heartbeat that stamps
 * startTime when the handler runs it.
 */
public final class AnrWatchdogTask implements Runnable {
    public final int mode;
    /**
     * Shared state: started ends the loop, handler receives the heartbeats, startTime is the last
     * heartbeat stamp and pauseMillis the time of the last report.
     */
    public final TaskState watchdog;

    public AnrWatchdogTask(TaskState taskState, int mode) {
        this.mode = mode;
        this.watchdog = taskState;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TaskState taskState = this.watchdog;
                while (taskState.started) {
                    // Each second a heartbeat is posted. If the handler's thread is stuck,
                    // startTime stops moving forward.
                    taskState.handler.post(new AnrWatchdogTask(taskState, 1));
                    SystemClock.sleep(1000L);
                    long now = SystemClock.uptimeMillis();
                    // Checked again after the sleep, so a stop during the wait exits without a
                    // report.
                    if (!taskState.started) {
                        return;
                    }
                    long blocked = now - taskState.startTime;
                    // Example: startTime 76000 at now 80000 gives blocked 4000; with pauseMillis
                    // 20000 the 60000 ms gap is met and a report follows, while with pauseMillis
                    // 30000 it is skipped.
                    if (blocked >= 3000L && now - taskState.pauseMillis >= 60000L) {
                        taskState.pauseMillis = now;
                        StackTraceElement[] stack = Looper.getMainLooper().getThread().getStackTrace();
                        boolean hasTarget = false;
                        for (StackTraceElement stackTraceElement : stack) {
                            String className = stackTraceElement.getClassName();
                            if (className.startsWith("xyz.")
                                    || className.startsWith("com.rlex.")
                                    || className.startsWith("com.hdtvnow.")
                                    || className.startsWith("tv.danmaku.")) {
                                hasTarget = true;
                                break;
                            }
                        }
                        if (hasTarget) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("ANR_TRACE main thread blocked for ");
                            sb.append(blocked);
                            sb.append("ms, stack:\n");
                            for (StackTraceElement element : stack) {
                                sb.append("    at ");
                                sb.append(element);
                                sb.append('\n');
                            }
                            AppLogger.getInstance().logError(sb.toString());
                        }
                    }
                }
                break;
            default:
                TaskState ts = this.watchdog;
                ts.startTime = SystemClock.uptimeMillis();
                break;
        }
    }
}
