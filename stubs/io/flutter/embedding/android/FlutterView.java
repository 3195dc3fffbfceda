/*
 * Stand-in for the Flutter embedding class io.flutter.embedding.android.FlutterView (not served by
 * Maven Central). The Dart UI that it would draw is not in this project, so it is an empty
 * FrameLayout.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that would show the Dart UI. */
public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }
}
