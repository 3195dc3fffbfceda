/*
 * Captures the map from type id string to List<VideoInfoEntity>, which is the top-list cache
 * file's shape.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.VideoInfoEntity;

class TopCacheTypeToken extends TypeToken<Map<String, List<VideoInfoEntity>>> {
    public TopCacheTypeToken() {}
}
