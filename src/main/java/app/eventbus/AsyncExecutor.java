/*
 * Holds a shared cached thread pool as a default, plus a per-instance executor field left unset
 * here.
 */
package app.eventbus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncExecutor{
    public static final ExecutorService defaultExecutor = Executors.newCachedThreadPool();

    public ExecutorService executorService;
}
