/*
 * Gson type token for List<VideoEntity>, used when recommended videos are parsed into a typed
 * list.
 */
package xyz.zenvevik.mobile.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class RecommendedVideoListTypeToken extends TypeToken<List<VideoEntity>> {
    public RecommendedVideoListTypeToken() {
    }
}
