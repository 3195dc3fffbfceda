package plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import xyz.zenvevik.bridge.flutter.PagNativeViewFactory;

/**
 * Plug-in bound to the host activity: it registers the native ad platform view, whose factory
 * needs the activity, with the engine it is attached to.
 */
public final class ActivityPlugin implements FlutterPlugin {
    public static final String PAG_NATIVE_VIEW_TYPE = "xyz.dortavo/pag_native_view";

    public final Activity activity;

    public ActivityPlugin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory(PAG_NATIVE_VIEW_TYPE, new PagNativeViewFactory(activity, binding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
