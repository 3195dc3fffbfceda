/*
 * Captures List<VideoInfoEntity> for Gson when it reads the array under a response's data.list.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoInfoEntity;

class VideoInfoListFieldTypeToken extends TypeToken<List<VideoInfoEntity>> {
    public VideoInfoListFieldTypeToken() {}
}
