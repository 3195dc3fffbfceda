/*
 * Gson type token that keeps the element type of List<LiveChannelEntity>, which type erasure would
 * otherwise discard.
 */
package xyz.zenvevik.legacy.main.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

class LiveChannelListTypeToken extends TypeToken<List<LiveChannelEntity>> {

    public LiveChannelListTypeToken() {
    }
}
