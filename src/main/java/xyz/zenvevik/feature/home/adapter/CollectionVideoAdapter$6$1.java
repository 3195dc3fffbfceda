package xyz.zenvevik.feature.home.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * Anonymous TypeToken subclass so Gson keeps the generic type List<VideoEntity> at runtime.
 */
class CollectionVideoAdapter$6$1 extends TypeToken<List<VideoEntity>> {
    public CollectionVideoAdapter$6$1() {}
}
