/*
 * Passes the crashing thread and throwable, unchanged, to MyApplication.handleUncaughtCrash and
 * does nothing else.
 */
package app.bridge;

import xyz.zenvevik.app.MyApplication;

/**
 * Forwards uncaught exceptions to MyApplication.
 */
public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        MyApplication.handleUncaughtCrash(t, e);
    }
}
