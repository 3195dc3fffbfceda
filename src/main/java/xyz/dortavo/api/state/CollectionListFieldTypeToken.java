/*
 * Captures List<VideoCollectionEntity> for Gson when it reads the array under a response's
 * data.list.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoCollectionEntity;

class CollectionListFieldTypeToken extends TypeToken<List<VideoCollectionEntity>> {
    public CollectionListFieldTypeToken() {}
}
