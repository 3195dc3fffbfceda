/*
 * Forwards every uncaught exception, with its thread, to the application's crash handler method.
 */
package app.startup;

import xyz.zenvevik.app.MyApplication;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        MyApplication.handleUncaughtCrash(thread, throwable);
    }
}
