/*
 * Subclass that gives Gson the complete List<VideoEntity> type despite erasure.
 */
package xyz.zenvevik.legacy.main.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class VideoListTypeToken extends TypeToken<List<VideoEntity>> {

    public VideoListTypeToken() {
    }
}
