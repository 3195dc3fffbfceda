package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for an other-videos page read as a string-keyed map, as VideoListCallback kind 0
 * reads it with its own anonymous token; nothing creates this one.
 */
class OtherVideosPageTypeToken extends TypeToken<Map<String, Object>> {
    public OtherVideosPageTypeToken() {
    }
}
