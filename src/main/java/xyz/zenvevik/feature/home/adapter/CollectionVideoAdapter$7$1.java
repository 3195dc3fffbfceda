package xyz.zenvevik.feature.home.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * Anonymous TypeToken subclass so Gson keeps the generic type List<LiveChannelEntity> at runtime.
 */
class CollectionVideoAdapter$7$1 extends TypeToken<List<LiveChannelEntity>> {
    public CollectionVideoAdapter$7$1() {}
}
