/*
 * Holds one eagerly created shared instance with a main-thread Handler and volatile start and
 * pause timing fields for cross-thread reads.
 */
package xyz.dortavo.utils;

import android.os.Handler;
import android.os.Looper;

public final class TaskState {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean started = false;
    public volatile long startTime = 0;
    public volatile long pauseMillis = 0;
    public Thread watchdogThread;
    public static final TaskState instance = new TaskState();

}
