/*
 * Engine lifecycle listener whose attach and detach callbacks both do nothing.
 */
package app.plugin;

import flutter.plugin.binding.EngineBinding;
import flutter.plugin.binding.EngineLifecycleListener;

public final class EnginePlugin implements EngineLifecycleListener{
    @Override
    public final void onAttachedToEngine(EngineBinding binding){}

    @Override
    public final void onDetachedFromEngine(EngineBinding binding){}
}
