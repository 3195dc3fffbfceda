/*
 * Stand-in for the Flutter embedding interface io.flutter.plugin.platform.PlatformView (not
 * served by Maven Central): the members this project's platform view implements.
 */
package io.flutter.plugin.platform;

import android.view.View;

/** An Android view shown inside the Dart UI. */
public interface PlatformView {
    View getView();

    void dispose();
}
