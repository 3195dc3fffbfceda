/*
 * Gson type token that captures Map<String, Object> for deserializing config maps.
 */
package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AdMobConfigMapTypeToken extends TypeToken<Map<String, Object>> {
    public AdMobConfigMapTypeToken() {}
}
