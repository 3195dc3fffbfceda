package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for the app config response data, read as a string-keyed map.
 */
class PangleAppConfigTypeToken extends TypeToken<Map<String, Object>> {
    public PangleAppConfigTypeToken() {}
}
