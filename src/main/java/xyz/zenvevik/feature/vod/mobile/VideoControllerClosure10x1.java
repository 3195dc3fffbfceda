package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token so JSON parses as a map of string keys to plain objects.
 */
class VideoControllerClosure10x1 extends TypeToken<Map<String, Object>> {
    public VideoControllerClosure10x1() {
    }
}
