package xyz.zenvevik.bridge.flutter;

import android.content.SharedPreferences;

import dd.a0_2;

import ed.q_2;
import ed.s_2;
import ed.t_2;
import ed.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.dortavo.utils.ConfigHolder;

/**
 * Serves the Flutter "sp" method channel on top of the SharedPreferences held by ConfigHolder.
 * Every branch answers the call exactly once.
 */
public final class SharedPrefsPlugin implements ad.c_2, s_2 {

    public u_2 channel;

    @Override
    public final void onAttachedToEngine(ad.b_2 binding) {
        // The channel name must match the one used on the Dart side.
        this.channel = new u_2(binding.b, "sp");
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(ad.b_2 binding) {
        this.channel.setMethodCallHandler(null);
    }

    @Override
    public final void onMethodCall(q_2 call, t_2 result) {
        switch (call.a) {
            case "init": {
                ConfigHolder helper = ConfigHolder.getInstance();
                // Replies null rather than an empty map when preferences are not initialised.
                Map map = (SharedPreferences) helper.target != null ? ((SharedPreferences) helper.target).getAll() : null;
                ((a0_2) result).success(map);
                break;
            }

            case "setBoolean": {
                String str = (String) call.argument("key");
                Boolean value = (Boolean) call.argument("value");
                // A missing value is stored as false.
                ConfigHolder.getInstance().putBooleanPref(str, value != null && ((boolean) value));
                ((a0_2) result).success(true);
                break;
            }
            case "setString": {
                String str = (String) call.argument("key");
                String string = (String) call.argument("value");
                ConfigHolder.getInstance().putStringPref(str, string);
                ((a0_2) result).success(true);
                break;
            }
            case "setStringList": {
                String str = (String) call.argument("key");
                List list = (List) call.argument("value");
                ConfigHolder.getInstance().putListPref(str, list);
                ((a0_2) result).success(true);
                break;
            }
            case "setInt": {
                String key = (String) call.argument("key");
                Integer value = (Integer) call.argument("value");
                // putIntPref takes the value before the key. A missing value is stored as 0.
                ConfigHolder.getInstance().putIntPref(value != null ? value : 0, key);
                ((a0_2) result).success(true);
                break;
            }

            case "getStringList": {
                String key = (String) call.argument("key");
                ArrayList<String> list = ConfigHolder.getInstance().getListPref(String.class, key);
                ((a0_2) result).success(list);
                break;
            }
            case "getInt": {
                String key = (String) call.argument("key");
                // A missing key reads as 0.
                Integer num = ConfigHolder.getInstance().getIntPref(key, 0);
                ((a0_2) result).success(num);
                break;
            }
            case "getBoolean": {
                String key = (String) call.argument("key");
                Boolean value = ConfigHolder.getInstance().getBooleanPref(key, Boolean.FALSE);
                ((a0_2) result).success(value);
                break;
            }
            case "getString": {
                String key = (String) call.argument("key");
                // A missing key reads as null.
                String string = ConfigHolder.getInstance().getStringPref(key, null);
                ((a0_2) result).success(string);
                break;
            }

            case "getDouble": {
                String key = (String) call.argument("key");
                ConfigHolder helper = ConfigHolder.getInstance();
                // Doubles are kept as floats, so 0.1 comes back as 0.10000000149011612.
                float res = ((SharedPreferences) helper.target) != null ? ((SharedPreferences) helper.target).getFloat(key, 0.0F) : 0.0F;
                ((a0_2) result).success((double) res);
                break;
            }
            case "setDouble": {
                String key = (String) call.argument("key");
                Double dVar = (Double) call.argument("value");
                ConfigHolder helper = ConfigHolder.getInstance();
                // Narrowed to float; a missing value becomes 0.
                float value = dVar != null ? dVar.floatValue() : 0.0F;
                // Without preferences, nothing is written, yet success(true) is still returned.
                if ((SharedPreferences) helper.target != null) {
                    helper.getEditor().putFloat(key, value).apply();
                }
                ((a0_2) result).success(true);
                break;
            }

            case "getAll": {
                ConfigHolder helper = ConfigHolder.getInstance();
                Map m1 = (SharedPreferences) helper.target != null ? ((SharedPreferences) helper.target).getAll() : null;
                ((a0_2) result).success(m1);
                break;
            }
            case "getKeys": {
                ArrayList<String> res;
                ConfigHolder helper = ConfigHolder.getInstance();
                if ((SharedPreferences) helper.target == null) {
                    // Returns an empty list here, whereas getAll returns null.
                    res = new ArrayList<String>();
                } else {
                    Map m = ((SharedPreferences) helper.target).getAll();
                    res = new ArrayList<String>(m.keySet());
                }
                ((a0_2) result).success(res);
                break;
            }

            case "remove": {
                String key = (String) call.argument("key");
                ConfigHolder.getInstance().removePref(key);
                ((a0_2) result).success(true);
                break;
            }
            case "clear": {
                ConfigHolder helper = ConfigHolder.getInstance();
                if ((SharedPreferences) helper.target != null) {
                    helper.getEditor().clear().apply();
                }
                ((a0_2) result).success(null);
                break;
            }
            case "contains": {
                String key = (String) call.argument("key");
                ConfigHolder helper = ConfigHolder.getInstance();
                // Reports false when preferences are not initialised.
                boolean ans = ((SharedPreferences) helper.target) != null && ((SharedPreferences) helper.target).contains(key);
                ((a0_2) result).success(ans);
                break;
            }

            // Unknown method names are answered with notImplemented.
            default:
                ((a0_2) result).notImplemented();
        }
    }
}
