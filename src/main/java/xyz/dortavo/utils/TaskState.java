package xyz.dortavo.utils;

import android.os.Handler;
import android.os.Looper;

import handlers.HandlerFactory;

public final class TaskState {
    public final Handler mainHandler = HandlerFactory.createHandler(Looper.getMainLooper());
    public volatile boolean running = false;
    public volatile long startMillis = 0;
    public volatile long pauseMillis = 0;
    public Thread thread;
    /**
     * The flags are volatile so a write on one thread is seen on the others.
     */
    public static final TaskState instance = new TaskState();

}
