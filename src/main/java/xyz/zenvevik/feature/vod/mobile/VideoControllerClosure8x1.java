package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * Gson type token for a VideoEntity list, as generics are erased at runtime.
 */
class VideoControllerClosure8x1 extends TypeToken<List<VideoEntity>> {
    public VideoControllerClosure8x1() {
    }
}
