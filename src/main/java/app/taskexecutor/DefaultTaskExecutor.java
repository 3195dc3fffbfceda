/*
 * Default TaskExecutor: disk work runs on a fixed pool of four threads made by
 * PriorityThreadFactory. Main-thread posts go through a Handler on the main looper, created lazily
 * on the first post. Creation uses double-checked locking on lock with the volatile mMainHandler,
 * so only one handler is built. createHandler tries for an asynchronous handler and otherwise
 * returns a plain Handler on the same looper.
 */
package app.taskexecutor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.s0_2;

import app.subtitle.util.PriorityThreadFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends TaskExecutor {
    @Nullable private volatile Handler mMainHandler;
    public final Object lock = new Object();
    @NonNull public final ExecutorService diskIO;

    public DefaultTaskExecutor() {
        // At most four disk tasks run at once; further tasks wait in the pool's unbounded queue.
        diskIO =
                Executors.newFixedThreadPool(
                        4, new PriorityThreadFactory(2));
    }

    /** Creates an asynchronous handler for the looper, falling back to a plain one. */
    public static Handler createHandler(Looper looper){
        if (Build.VERSION.SDK_INT >= 28) {
            return s0_2.b(looper);
        }
        try {
            // Below API 28 the (Looper, Callback, boolean) constructor is looked up by reflection
            // and called with a null callback and true.
            Constructor<Handler> declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            return declaredConstructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException unused) {
        } catch (NoSuchMethodException unused2) {
        } catch (InvocationTargetException unused3) {
            return new Handler(looper);
        }
        // Reached after IllegalAccessException, InstantiationException or NoSuchMethodException;
        // like the InvocationTargetException branch, it returns a plain synchronous Handler.
        return new Handler(looper);
    }

    @Override
    public final void executeOnDiskIO(@NonNull final Runnable runnable){
        diskIO.execute(runnable);
    }

    @Override
    public final boolean isMainThread(){
        // Compares the main looper's thread with the current one, so it works before any handler
        // exists.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public final void postToMainThread(@NonNull final Runnable runnable){
        // The unlocked read skips locking once the handler exists; the locked re-check stops two
        // first posts from each creating one.
        if (mMainHandler == null) {
           synchronized (lock) {
                if (mMainHandler == null){
                    mMainHandler = createHandler(Looper.getMainLooper());
                }
           }
        }
        mMainHandler.post(runnable);
    }
}
