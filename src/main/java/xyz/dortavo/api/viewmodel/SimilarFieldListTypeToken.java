/*
 * Captures List<VideoEntity> as a runtime type so Gson can deserialize a JSON array of video
 * entities.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class SimilarFieldListTypeToken extends TypeToken<List<VideoEntity>> {
    public SimilarFieldListTypeToken() {}
}
