/*
 * Default executor. Background work goes to a fixed pool of four threads named by
 * NamedThreadFactory, and main-thread work is posted through a Handler on the main looper that is
 * created on first use. Where the platform allows, the handler sends asynchronous messages.
 */
package core.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends TaskExecutor {
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(this));

    @Nullable
    private volatile Handler mMainHandler;

    public final Object lock = new Object();

    @Override
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        if (mMainHandler == null) {
            synchronized (lock) {
                // The second null check under the lock stops two first callers from racing to
                // create two handlers, and volatile makes the assigned handler visible to all
                // threads.
                if (mMainHandler == null) {
                    mMainHandler = createMainHandler(Looper.getMainLooper());
                }
            }
        }
        mMainHandler.post(runnable);
    }

    @Override
    public final boolean isMainThread() {
        // True only when called on the thread that runs the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static Handler createMainHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return ApiCompat.createHandler(looper);
        }
        // Below API 28 the async Handler constructor is hidden, so it is reached by reflection.
        try {
            // The hidden (Looper, Callback, boolean) constructor, called with true, yields a
            // handler that sends asynchronous messages.
            return Handler.class
                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
                    .newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
        } catch (InvocationTargetException e) {
            // If that constructor throws, a plain synchronous handler is used, and the other
            // reflection failures fall through to the same fallback below.
            return new Handler(looper);
        }
        return new Handler(looper);
    }
}
