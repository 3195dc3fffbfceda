/*
 * Process-wide task executor that forwards execute, isMainThread and postToMainThread to a
 * swappable delegate, which starts as its own DefaultTaskExecutor.
 */
package core.executor;

import androidx.annotation.Nullable;

public final class ArchTaskExecutor extends TaskExecutor {

    public static final IoExecutor ioExecutor = new IoExecutor(1);

    public final DefaultTaskExecutor defaultExecutor = new DefaultTaskExecutor();

    public TaskExecutor delegate = defaultExecutor;

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance, and every caller gets the same object.
     */
    public static volatile ArchTaskExecutor instance;

    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    public void setDelegate(@Nullable TaskExecutor taskExecutor) {
        // Passing null restores the built-in default, so setDelegate never leaves delegate null.
        delegate = taskExecutor == null ? defaultExecutor : taskExecutor;
    }

    @Override
    public final void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
