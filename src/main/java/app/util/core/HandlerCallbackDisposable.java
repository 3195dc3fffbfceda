/*
 * Cancels a Runnable posted to the host dispatcher's handler when disposed, by removing every
 * pending post of it; after it has run, disposing does nothing.
 */
package app.util.core;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerCallbackDisposable implements DisposableHandle {
    public final HandlerDispatcher host;
    public final Runnable runnable;

    public HandlerCallbackDisposable(HandlerDispatcher host, Runnable runnable) {
        this.host = host;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        host.handler.removeCallbacks(runnable);
    }
}
