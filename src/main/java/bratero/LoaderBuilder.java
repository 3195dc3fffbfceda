/*
 * Mutable holder that LoaderSingleton fills with defaults before building its instance.
 */
package bratero;

import androidx.annotation.Nullable;

import io.flutter.embedding.engine.loader.f_2;

import java.util.concurrent.ExecutorService;

import settings.SettingsProvider;

import deferred.DeferredComponentManager;

public final class LoaderBuilder {
    public f_2 brateRo;
    public SettingsProvider settings;
    public ExecutorService executor;

    /**
     * Ignores the given manager and returns the same builder.
     */
    public LoaderBuilder setDeferredComponentManager(@Nullable DeferredComponentManager deferredManager) {
        return this;
    }
}
