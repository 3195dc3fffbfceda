package xyz.zenvevik.bridge.flutter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * Gson type token that keeps the generic list type of play URL entries for parsing. LivePlayerPlugin
 * uses its own anonymous token instead, so nothing creates this one.
 */
class PlayUrlListTypeToken extends TypeToken<List<LiveChannelEntity.PlayUrlListEntity>> {
    public PlayUrlListTypeToken() {
    }
}
