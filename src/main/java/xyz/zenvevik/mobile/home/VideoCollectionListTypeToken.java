/*
 * Keeps List<VideoCollectionEntity> in the generic superclass, so Gson can deserialize collection
 * arrays despite erasure.
 */
package xyz.zenvevik.mobile.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoCollectionEntity;

class VideoCollectionListTypeToken
extends TypeToken<List<VideoCollectionEntity>> {
    public VideoCollectionListTypeToken() {
    }
}
