package app.util.core;

import android.os.Handler;

/**
 * Holds the handler whose queue posted runnables go to.
 */
public class HandlerDispatcher {
    public Handler handler;
}
