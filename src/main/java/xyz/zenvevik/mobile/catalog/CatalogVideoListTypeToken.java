/*
 * Gson type token that captures List<VideoEntity>, so a JSON array can be deserialized despite
 * type erasure.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class CatalogVideoListTypeToken extends TypeToken<List<VideoEntity>> {
    public CatalogVideoListTypeToken() {}
}
