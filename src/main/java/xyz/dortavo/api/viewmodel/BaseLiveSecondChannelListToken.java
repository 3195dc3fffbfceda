/*
 * Gson type token so a JSON array keeps LiveChannelEntity as its element type.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

class BaseLiveSecondChannelListToken extends TypeToken<List<LiveChannelEntity>> {
    public BaseLiveSecondChannelListToken() {}
}
