package xyz.zenvevik.core.player;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Type token for Map<String, String>
 */
class SubtitleMapTypeToken extends TypeToken<Map<String, String>> {
    /**
     * The subclass carries Map<String, String> past type erasure for Gson.
     */
    public SubtitleMapTypeToken() {}
}
