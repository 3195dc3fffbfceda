/*
 * Holds providers and stores for the event pipeline, and closing it closes only the object
 * obtained from databaseProvider.
 */
package app.telemetry;

import java.io.Closeable;

import inject.Provider;
import persistence.BackgroundExecutor;
import persistence.EventStore;
import store.StoreComponent;
import xyz.dortavo.api.state.ListenerAdapter;

public final class ResourceHolder implements Closeable {
    public ListenerAdapter stateStore;
    public Provider backendProvider;
    public Provider databaseProvider;
    public Provider wallClock;
    public Provider monotonicClock;
    public StoreComponent eventStore;

    @Override
    public final void close() {
        this.closeDatabase();

    }

    /**
     * Gets a value from the provider on each call. That value must be both an EventStore and a
     * BackgroundExecutor, or the casts throw.
     */
    public final void closeDatabase() {
        ((BackgroundExecutor)(EventStore)this.databaseProvider.get()).close();
    }

}
