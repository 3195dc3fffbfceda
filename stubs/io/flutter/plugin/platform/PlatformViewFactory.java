/*
 * Stand-in for the Flutter embedding class io.flutter.plugin.platform.PlatformViewFactory (not
 * served by Maven Central): the members this project's factory calls and overrides.
 */
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

/** Makes the platform views of one view type. */
public abstract class PlatformViewFactory {
    /** createArgsCodec: how the creation arguments come encoded (objects here, so it is not kept). */
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    /** Makes the view with that id; args are the creation arguments from the Dart side. */
    public abstract PlatformView create(Context context, int viewId, Object args);
}
