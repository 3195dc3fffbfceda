package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * Gson type token keeping the VideoEntity element type, which erasure would lose.
 */
class VideoControllerClosure10x2 extends TypeToken<List<VideoEntity>> {
    public VideoControllerClosure10x2() {
    }
}
