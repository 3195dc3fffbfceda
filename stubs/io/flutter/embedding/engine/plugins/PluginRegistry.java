/*
 * Stand-in for the Flutter embedding interface io.flutter.embedding.engine.plugins.PluginRegistry
 * (not served by Maven Central): the plug-ins attached to one FlutterEngine.
 */
package io.flutter.embedding.engine.plugins;

/** The plug-ins of an engine, at most one per class. */
public interface PluginRegistry {
    /** Attaches the plug-in to the engine, unless one of its class is attached already. */
    void add(FlutterPlugin plugin);

    /** The attached plug-in of that class, or null. */
    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);

    /** Detaches every plug-in. */
    void removeAll();
}
