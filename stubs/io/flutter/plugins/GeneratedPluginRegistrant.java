/*
 * Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, the class the Flutter tool generates
 * to register the Dart packages' plug-ins. Those plug-ins are not part of this project and not
 * served, so it registers none; the app's own plug-ins are added by its activity.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the generated plug-ins with an engine. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
