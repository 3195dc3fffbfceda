/*
 * Stand-in for the Flutter embedding interface io.flutter.plugin.platform.PlatformViewRegistry
 * (not served by Maven Central): where a plug-in registers the factory of a platform view type.
 */
package io.flutter.plugin.platform;

/** Platform view factories by view type. */
public interface PlatformViewRegistry {
    /** False when a factory is already registered under that view type. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
