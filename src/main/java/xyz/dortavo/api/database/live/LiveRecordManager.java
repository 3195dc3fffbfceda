/*
 * Process-wide holder of the database and DAO that the live tasks read. execute wraps each
 * runnable in LiveActionTask on a single worker thread, so queued work runs one task at a time.
 */
package xyz.dortavo.api.database.live;

import action.LiveDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.dortavo.api.database.AppDatabase;

public final class LiveRecordManager {

    public static volatile LiveRecordManager instance;

    /**
     * Not assigned here. Tasks cast dao to LiveDaoImpl and use database directly, so both must be
     * set before work runs.
     */
    public AppDatabase database;
    public LiveDao dao;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LiveRecordManager getInstance() {
        if (instance == null) {
            synchronized (LiveRecordManager.class) {
                if (instance == null) {
                    instance = new LiveRecordManager();
                }
            }
        }
        return instance;
    }

    public final void execute(Runnable runnable) {
        LiveActionTask task = new LiveActionTask(3, this, runnable);
        executor.execute(task);
    }
}
