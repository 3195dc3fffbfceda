/*
 * Creates a PagNativeView for each Flutter platform view request, decoding creation arguments with
 * StandardMessageCodec. Every view is built with the activity and messenger captured at
 * construction rather than the context passed to create.
 */
package xyz.zenvevik.bridge.flutter;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PagNativeViewFactory extends PlatformViewFactory {
    public final BinaryMessenger messenger;
    public final Activity activity;

    public PagNativeViewFactory(Activity activity, BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
        this.messenger = messenger;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final PlatformView create(Context context, int viewId, Object args) {
        // Arguments that are not a Map become an empty map, and only entries with String keys are
        // copied.
        Map<String, Object> creationParams = args instanceof Map
                ? (Map<String, Object>) args
                : Collections.emptyMap();
        Map<String, Object> normalizedParams = new HashMap<>();
        for (Map.Entry<?, ?> entry : creationParams.entrySet()) {
            Object key = entry.getKey();
            if (key instanceof String) {
                normalizedParams.put((String) key, entry.getValue());
            }
        }
        return new PagNativeView(activity, viewId, messenger);
    }
}
