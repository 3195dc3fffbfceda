package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token so JSON numbers parse as Integer, not the default Double.
 */
class VideoControllerClosure9 extends TypeToken<List<Integer>> {
    public VideoControllerClosure9() {
    }
}
