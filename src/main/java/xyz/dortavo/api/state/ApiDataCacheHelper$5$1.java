package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoCollectionEntity;

/**
 * Type of the "list" field in a collection page response.
 */
class ApiDataCacheHelper$5$1 extends TypeToken<List<VideoCollectionEntity>> {
    public ApiDataCacheHelper$5$1() {}
}
