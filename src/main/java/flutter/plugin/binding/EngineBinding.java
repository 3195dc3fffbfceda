/*
 * Every field is final and set once by the constructor. engineGroup is the only field that may be
 * null, and getEngineGroup returns it unchanged.
 */
package flutter.plugin.binding;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import engine.Engine;
import engine.EngineGroup;

import io.flutter.plugin.platform.k_2;
import io.flutter.view.p_2;

import messaging.MessengerHolder;

/**
 * Bundle of engine-related objects handed to an {@link EngineLifecycleListener} when it is
 * attached to or detached from an engine.
 */
public final class EngineBinding {
    @NonNull
    public final Context context;

    @NonNull
    public final MessengerHolder binaryMessenger;

    @NonNull
    public final p_2 platformViewRegistry;

    @NonNull
    public final k_2 platformViews;

    @NonNull
    public final BindingLifecycle lifecycle;

    /**
     * Nullable, unlike the other fields, so callers of getEngineGroup must handle a null result.
     */
    @Nullable public final EngineGroup engineGroup;

    /**
     * The engine argument is taken, but the constructor stores only the other six arguments.
     */
    public EngineBinding(
            @NonNull Context applicationContext,
            @NonNull Engine engine,
            @NonNull MessengerHolder binaryMessenger,
            @NonNull p_2 platformViewRegistry,
            @NonNull k_2 platformViews,
            @NonNull BindingLifecycle lifecycle,
            @Nullable EngineGroup engineGroup) {
        this.context = applicationContext;
        this.binaryMessenger = binaryMessenger;
        this.platformViewRegistry = platformViewRegistry;
        this.platformViews = platformViews;
        this.lifecycle = lifecycle;
        this.engineGroup = engineGroup;
    }

    @Nullable
    public EngineGroup getEngineGroup() {
        return this.engineGroup;
    }
}
