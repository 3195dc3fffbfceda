/*
 * Lazily creates one shared LoaderSingleton holding an f_2 loader, a SettingsProvider and an
 * executor. getInstance builds each part through LoaderBuilder: a new SettingsProvider, a cached
 * thread pool with LoaderThreadFactory, and an f_2 set up with a new FlutterJNI and that same
 * executor. Later calls return the stored instance without re-creating anything.
 */
package bratero;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.loader.f_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threads.LoaderThreadFactory;

import settings.SettingsProvider;

import deferred.DeferredComponentManager;

public final class LoaderSingleton {

    public static LoaderSingleton instance;

    public final f_2 brateRo;

    @Nullable
    
    public DeferredComponentManager deferredComponentManager() { return null; }

    public final SettingsProvider settings;

    public final ExecutorService executor;

    private LoaderSingleton(@NonNull f_2 brateRo, @Nullable DeferredComponentManager deferredComponentManager, @NonNull SettingsProvider settings, @NonNull ExecutorService executorService) {
        this.brateRo = brateRo;
        this.settings = settings;
        this.executor = executorService;
    }

    public static LoaderSingleton getInstance() {
        // The null check has no synchronization, so two threads calling at the same time can each
        // build an instance.
        if (instance == null) {
            LoaderBuilder builder = new LoaderBuilder();

            if (builder.settings == null) {
                builder.settings = new SettingsProvider();
            }

            if (builder.executor == null) {
                // The thread factory receives the builder itself.
                builder.executor = Executors.newCachedThreadPool(new LoaderThreadFactory(builder));
            }

            if (builder.brateRo == null) {
                FlutterJNI jni = new FlutterJNI();
                ExecutorService executorService = builder.executor;
                f_2 loader = new f_2();
                loader.a = false;
                loader.d = jni;
                // The loader shares the singleton's executor rather than creating its own.
                loader.e = executorService;
                builder.brateRo = loader;
            }

            instance = new LoaderSingleton(builder.brateRo, null,
                    builder.settings, builder.executor);
        }
        return instance;
    }

}
