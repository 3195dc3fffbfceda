/*
 * A shared pool of ten threads runs analytics tasks off the caller's thread, and
 * submitLivePlayFinish queues a mode-0 PlayEventTask on it.
 */
package xyz.dortavo.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class EventExecutor {
    public static final ExecutorService executor = Executors.newFixedThreadPool(10);
    public static void submitLivePlayFinish(int drmId, String drmUrl, String startTime) {
        PlayEventTask task = new PlayEventTask(startTime, drmId, drmUrl, 0);
        executor.execute(task);
    }
}
