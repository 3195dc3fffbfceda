package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * Gson type token for the "list" of an other-videos page, as VideoListCallback kind 0 reads it with its
 * own anonymous token; nothing creates this one.
 */
class OtherVideosPageListTypeToken extends TypeToken<List<VideoEntity>> {
    public OtherVideosPageListTypeToken() {
    }
}
