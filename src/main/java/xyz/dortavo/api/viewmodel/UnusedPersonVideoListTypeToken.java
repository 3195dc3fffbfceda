/*
 * Subclassing TypeToken keeps List<VideoEntity> as a runtime generic type that Gson can read back.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class UnusedPersonVideoListTypeToken extends TypeToken<List<VideoEntity>> {
    public UnusedPersonVideoListTypeToken() {}
}
