/*
 * Gson type token that carries the generic type List of VideoCollectionEntity for parsing
 * collection lists.
 */
package xyz.zenvevik.mobile.sports;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoCollectionEntity;

class VideoCollectionListTypeToken extends TypeToken<List<VideoCollectionEntity>> {
    public VideoCollectionListTypeToken() {}
}
