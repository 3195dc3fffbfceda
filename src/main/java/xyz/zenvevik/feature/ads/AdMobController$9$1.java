package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Captures the generic type Map<String, Object> for Gson deserialization.
 */
class AdMobController$9$1 extends TypeToken<Map<String, Object>> {
    public AdMobController$9$1() {}
}
