/*
 * Process-wide TaskExecutor that forwards disk I/O, main-thread checks and main-thread posts to a
 * replaceable delegate. The delegate starts as a DefaultTaskExecutor built in the constructor, and
 * setDelegate(null) restores it. getInstance uses double-checked locking on the class together
 * with the volatile instance field.
 */
package app.taskexecutor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ArchTaskExecutor extends TaskExecutor {
    // singleton instance
    public static volatile ArchTaskExecutor instance;

    public static final androidx.media3.exoplayer.dash.offline.a_2 d =
            new androidx.media3.exoplayer.dash.offline.a_2(1);

    // Fallback used whenever no delegate has been set
    @NonNull public final DefaultTaskExecutor defaultExecutor;
    @NonNull public TaskExecutor delegate;

    public static ArchTaskExecutor getInstance() {
        // Fast path without locking; the second null check inside the lock stops two threads from
        // each building an instance.
        if (instance != null){
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) instance = new ArchTaskExecutor();
        }
        return instance;
    }

    public ArchTaskExecutor(){
        defaultExecutor = new DefaultTaskExecutor();
        delegate = defaultExecutor;
    }

    @Override
    public final void executeOnDiskIO(@NonNull final Runnable runnable){
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public final boolean isMainThread(){
        return delegate.isMainThread();
    }

    @Override
    public final void postToMainThread(@NonNull final Runnable runnable){
        delegate.postToMainThread(runnable);
    }

    public void setDelegate(@Nullable final TaskExecutor taskExecutor){
        delegate = taskExecutor == null ? defaultExecutor : taskExecutor;
    }
}
