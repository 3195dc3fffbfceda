/*
 * Hands each log call to a PlaybackEventTask on a shared fixed pool of ten threads, so the caller
 * returns without waiting.
 */
package xyz.dortavo.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncLogger {
    public static final ExecutorService executor =
            Executors.newFixedThreadPool(10);

    public static void log(int level, String tag, String message) {
        Runnable logTask = new PlaybackEventTask(message, level, tag, 0);
        executor.execute(logTask);
    }
}
