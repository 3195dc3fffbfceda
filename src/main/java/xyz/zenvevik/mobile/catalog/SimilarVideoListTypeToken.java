/*
 * Captures the List<VideoEntity> type so Gson can deserialize a JSON array into video entities.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class SimilarVideoListTypeToken extends TypeToken<List<VideoEntity>> {
    public SimilarVideoListTypeToken() {}
}
