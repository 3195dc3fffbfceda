/*
 * Gives one shared LiveDatabase instance, created lazily with double-checked locking on a volatile
 * field. Work passed to execute() runs on a single background thread, one task at a time in
 * submission order, each wrapped in a LiveActionTask with this instance.
 */
package xyz.dortavo.api.database.live;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import action.LiveDao;

import xyz.dortavo.api.database.AppDatabase;

public final class LiveDatabase {

    public static volatile LiveDatabase instance;
    public AppDatabase database;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public volatile LiveDao dao;

    /**
     * The volatile field and the second null check inside the lock ensure that threads racing on
     * first use all get the same single instance.
     */
    public static LiveDatabase getInstance() {
        if (instance == null) {
            synchronized (LiveDatabase.class) {
                if (instance == null) {
                    instance = new LiveDatabase();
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
