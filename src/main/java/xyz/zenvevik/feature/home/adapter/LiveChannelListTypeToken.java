package xyz.zenvevik.feature.home.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * TypeToken subclass so Gson keeps the generic type List<LiveChannelEntity> at runtime.
 */
class LiveChannelListTypeToken extends TypeToken<List<LiveChannelEntity>> {
    public LiveChannelListTypeToken() {}
}
