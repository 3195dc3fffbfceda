/*
 * Gson type token capturing List<LiveChannelEntity>, so the element type survives erasure.
 */
package xyz.zenvevik.mobile.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

class PopularChannelListTypeToken extends TypeToken<List<LiveChannelEntity>> {
    public PopularChannelListTypeToken() {
    }
}
