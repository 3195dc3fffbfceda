/*
 * Bridges Flutter's "sp" method channel to the app's SharedPreferences through the PreferenceStore
 * singleton. Each call is dispatched on its method name and reads its "key" and "value" arguments.
 * Most methods delegate to PreferenceStore helpers. Doubles, clearing, whole-map reads, key
 * listing and contains use its preferences field directly, behind a null check. Missing values
 * fall back to defaults instead of raising errors.
 */
package xyz.zenvevik.bridge.flutter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.dortavo.utils.PreferenceStore;

/**
 * Serves the Flutter "sp" method channel on top of the SharedPreferences held by PreferenceStore.
 * Every branch answers the call exactly once.
 */
public final class SharedPrefsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public MethodChannel channel;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        // The name "sp" must equal the channel name used on the Dart side, or calls never reach
        // this handler.
        this.channel = new MethodChannel(binding.getBinaryMessenger(), "sp");
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Only the handler is removed; the channel field keeps its reference until the next attach
        // replaces it.
        this.channel.setMethodCallHandler(null);
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "init": {
                PreferenceStore helper = PreferenceStore.getInstance();
                // init and getAll return the same whole-map snapshot. Both send null, not an empty
                // map, when PreferenceStore has no preferences yet.
                Map map = helper.preferences != null ? helper.preferences.getAll() : null;
                result.success(map);
                break;
            }

            case "setBoolean": {
                String key = call.argument("key");
                Boolean value = call.argument("value");
                // A missing or null value is stored as false.
                PreferenceStore.getInstance().putBoolean(key, value != null && value);
                result.success(true);
                break;
            }
            case "setString": {
                String key = call.argument("key");
                String value = call.argument("value");
                PreferenceStore.getInstance().putString(key, value);
                result.success(true);
                break;
            }
            case "setStringList": {
                String key = call.argument("key");
                List list = call.argument("value");
                PreferenceStore.getInstance().putList(key, list);
                result.success(true);
                break;
            }
            case "setInt": {
                String key = call.argument("key");
                Integer value = call.argument("value");
                // PreferenceStore.putInt takes the value first and the key second. A null value is
                // stored as 0.
                PreferenceStore.getInstance().putInt(value != null ? value : 0, key);
                result.success(true);
                break;
            }

            case "getStringList": {
                String key = call.argument("key");
                ArrayList<String> list = PreferenceStore.getInstance().getList(String.class, key);
                result.success(list);
                break;
            }
            case "getInt": {
                String key = call.argument("key");
                // Absent keys answer with defaults: 0 here, false for getBoolean and null for
                // getString.
                Integer num = PreferenceStore.getInstance().getInt(key, 0);
                result.success(num);
                break;
            }
            case "getBoolean": {
                String key = call.argument("key");
                Boolean value = PreferenceStore.getInstance().getBoolean(key, Boolean.FALSE);
                result.success(value);
                break;
            }
            case "getString": {
                String key = call.argument("key");
                String string = PreferenceStore.getInstance().getString(key, null);
                result.success(string);
                break;
            }

            case "getDouble": {
                String key = call.argument("key");
                PreferenceStore helper = PreferenceStore.getInstance();
                // Doubles are kept as floats: setDouble narrows the value and this branch widens
                // it back, so 0.1 returns as about 0.10000000149011612. Without preferences the
                // answer is 0.0.
                float res = helper.preferences != null ? helper.preferences.getFloat(key, 0.0F) : 0.0F;
                result.success((double) res);
                break;
            }
            case "setDouble": {
                String key = call.argument("key");
                Double doubleValue = call.argument("value");
                PreferenceStore helper = PreferenceStore.getInstance();
                float value = doubleValue != null ? doubleValue.floatValue() : 0.0F;
                // With no preferences the write is skipped, but success(true) is still sent.
                if (helper.preferences != null) {
                    // apply() updates the in-memory value at once and writes to disk in the
                    // background.
                    helper.preferences.edit().putFloat(key, value).apply();
                }
                result.success(true);
                break;
            }

            case "getAll": {
                PreferenceStore helper = PreferenceStore.getInstance();
                result.success(helper.preferences != null ? helper.preferences.getAll() : null);
                break;
            }
            case "getKeys": {
                ArrayList<String> res;
                PreferenceStore helper = PreferenceStore.getInstance();
                // The keys come from a copy of getAll()'s key set, and an empty list is sent when
                // there are no preferences.
                if (helper.preferences == null) {
                    res = new ArrayList<String>();
                } else {
                    res = new ArrayList<String>(helper.preferences.getAll().keySet());
                }
                result.success(res);
                break;
            }

            case "remove": {
                String key = call.argument("key");
                PreferenceStore.getInstance().remove(key);
                result.success(true);
                break;
            }
            case "clear": {
                PreferenceStore helper = PreferenceStore.getInstance();
                if (helper.preferences != null) {
                    helper.preferences.edit().clear().apply();
                }
                // clear replies null, while the other write methods reply true.
                result.success(null);
                break;
            }
            case "contains": {
                String key = call.argument("key");
                PreferenceStore helper = PreferenceStore.getInstance();
                // The answer is false both for an absent key and when no preferences exist.
                boolean ans = helper.preferences != null && helper.preferences.contains(key);
                result.success(ans);
                break;
            }

            default:
                result.notImplemented();
        }
    }
}
