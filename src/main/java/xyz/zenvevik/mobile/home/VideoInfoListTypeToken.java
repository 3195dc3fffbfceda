/*
 * Keeps List<VideoInfoEntity> in the generic superclass, so Gson can read the element type at
 * runtime.
 */
package xyz.zenvevik.mobile.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoInfoEntity;

class VideoInfoListTypeToken
extends TypeToken<List<VideoInfoEntity>> {
    public VideoInfoListTypeToken() {
    }
}
