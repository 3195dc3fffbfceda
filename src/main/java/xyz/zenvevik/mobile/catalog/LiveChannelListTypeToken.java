/*
 * Gson type token that captures List<LiveChannelEntity>, so a JSON array can be deserialized
 * despite erasure.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

class LiveChannelListTypeToken extends TypeToken<List<LiveChannelEntity>> {
    public LiveChannelListTypeToken() {}
}
