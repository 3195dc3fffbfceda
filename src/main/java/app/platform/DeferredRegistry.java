package app.platform;

import common.ErrorLogger;

import com.google.firebase.components.p_2;

import deferred.DeferredSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards getLogger, isEnabled and isEnabledFor to the registry held in delegateRef. Until a
 * delegate is stored, getLogger returns DEFAULT and both checks return false. The constructor
 * hands an ErrorLogger built with this registry and code 10 to the deferred source.
 */
public final class DeferredRegistry {
    public static final EmptyLogger DEFAULT = new EmptyLogger();

    public final DeferredSource platform;
    /**
     * Starts null, and every method reads it anew, so a delegate stored later takes effect on the
     * next call from any thread.
     */
    public final AtomicReference delegateRef = new AtomicReference(null);

    public DeferredRegistry(DeferredSource deferred) {
        this.platform = deferred;
        ErrorLogger handler = new ErrorLogger(this, 10);
        ((p_2) deferred).a(handler);
    }

    public final PlatformLogger getLogger(String str) {
        DeferredRegistry delegate = (DeferredRegistry)delegateRef.get();
        PlatformLogger logger = (delegate == null) ? DEFAULT : delegate.getLogger(str);
        return logger;
    }

    public final boolean isEnabled() {
        DeferredRegistry delegate = (DeferredRegistry)delegateRef.get();
        return (delegate != null) && (delegate.isEnabled());
    }

    public final boolean isEnabledFor(String str) {
        DeferredRegistry delegate = (DeferredRegistry)delegateRef.get();
        return (delegate != null) && (delegate.isEnabledFor(str));
    }
}
