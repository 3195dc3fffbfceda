/*
 * Captures the map from type name to List<VideoCollectionEntity>, which is the shape of the whole
 * collections cache file.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.VideoCollectionEntity;

class CollectionCacheTypeToken extends TypeToken<Map<String, List<VideoCollectionEntity>>> {
    public CollectionCacheTypeToken() {}
}
