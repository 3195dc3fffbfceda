package app.util.core;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.p1_2;

/**
 * Cancels a posted runnable by removing it from the dispatcher's handler queue.
 */
public final class HandlerCallbackDisposable implements DisposableHandle {
    public final HandlerDispatcher host;
    public final p1_2 runnable;

    public HandlerCallbackDisposable(HandlerDispatcher host, p1_2 runnable) {
        this.host = host;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        // Only callbacks for this exact runnable instance are removed, and removing one that
        // already ran does nothing.
        host.handler.removeCallbacks(runnable);
    }
}
