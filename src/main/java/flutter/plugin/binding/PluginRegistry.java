package flutter.plugin.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lookups are keyed by the listener's class, not by instance.
 */
public interface PluginRegistry {
    /** Looks up the listener for the given class; may return {@code null}. */
    @Nullable
    EngineLifecycleListener get(@NonNull Class<? extends EngineLifecycleListener> pluginClass);
}
