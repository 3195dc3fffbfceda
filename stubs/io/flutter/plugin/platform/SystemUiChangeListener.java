/*
 * Stand-in for the Flutter embedding's system UI visibility listener of the platform plugin (not
 * served by Maven Central): plugin is its plugin.
 */
package io.flutter.plugin.platform;

public class SystemUiChangeListener {
    public final PlatformPlugin plugin;

    public SystemUiChangeListener(PlatformPlugin plugin) {
        this.plugin = plugin;
    }
}
