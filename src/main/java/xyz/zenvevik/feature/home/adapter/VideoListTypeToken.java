package xyz.zenvevik.feature.home.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * TypeToken subclass so Gson keeps the generic type List<VideoEntity> at runtime.
 */
class VideoListTypeToken extends TypeToken<List<VideoEntity>> {
    public VideoListTypeToken() {}
}
