/*
 * Gson type token for List<LiveChannelEntity>, used for generic deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

class BaseLiveChannelListToken extends TypeToken<List<LiveChannelEntity>> {
}
