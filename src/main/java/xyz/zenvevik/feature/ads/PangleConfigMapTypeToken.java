package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for the app config's "pangle_config" entry, read as a string-keyed map.
 */
class PangleConfigMapTypeToken extends TypeToken<Map<String, Object>> {
    public PangleConfigMapTypeToken() {}
}
