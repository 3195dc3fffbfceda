package tasks;

import java.util.concurrent.ExecutorService;

/**
 * Holds the executor that app.iptv2.DbQueryTask (its last mode) submits a LiveActionTask to; only
 * the member that caller uses.
 */
public final class TaskExecutor {
    public final ExecutorService service;

    public TaskExecutor(ExecutorService service) {
        this.service = service;
    }
}
