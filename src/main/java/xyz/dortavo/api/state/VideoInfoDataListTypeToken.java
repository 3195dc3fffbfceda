/*
 * Captures List<VideoInfoEntity> for Gson when a response's data element itself is the array.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoInfoEntity;

class VideoInfoDataListTypeToken extends TypeToken<List<VideoInfoEntity>> {
    public VideoInfoDataListTypeToken() {}
}
