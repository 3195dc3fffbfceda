package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * Gson type token for a bare other-videos list, as VideoListCallback reads it for kinds other than 0
 * with its own anonymous token; nothing creates this one.
 */
class OtherVideosListTypeToken extends TypeToken<List<VideoEntity>> {
    public OtherVideosListTypeToken() {
    }
}
