/*
 * Passes an exception given to S on to the platform's uncaught-exception pre-handler, which is
 * found by reflection on Thread and cached in _preHandler so later calls skip the lookup. When the
 * method is missing or is not public static, null is cached and nothing is forwarded.
 */
package app.util.core;

import android.os.Build;

import coroutine.ContextElement;
import coroutine.ExecutionContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.t_2;
import kotlinx.coroutines.u_2;

import org.jetbrains.annotations.Nullable;

public final class AndroidUncaughtExceptionHandler extends ContextElement implements u_2 {

    /**
     * Holds this as a marker for "not looked up yet", and afterwards the found Method or null;
     * volatile makes the cached result visible to other threads.
     */
    private volatile @Nullable
    Object _preHandler = this; // this == not looked up yet

    public AndroidUncaughtExceptionHandler() {
        super(t_2.a);
    }

    @Override
    public void S(Throwable exception, ExecutionContext context) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) return; // Only API 26 and 27 are handled

        // Read cached value
        Object cached = this._preHandler;
        Method preHandler;
        if (cached != this) {
            preHandler = (Method) cached;
        } else {
            // Load the method via reflection the first time
            preHandler = null;
            try {
                final Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                // The method is kept only when it is public and static, because it is invoked with
                // a null receiver.
                if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) preHandler = method;
            } catch (final Throwable ignored) {
            }
            // Remember result
            this._preHandler = preHandler;
        }
        // Invoke
        final @Nullable Object result = preHandler != null ? preHandler.invoke(null) : null;
        final Thread.UncaughtExceptionHandler handler =
                result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
        // Forwards only when the call returns an UncaughtExceptionHandler, and reports the current
        // thread as the source.
        if (handler != null) handler.uncaughtException(Thread.currentThread(), exception);
    }
}
