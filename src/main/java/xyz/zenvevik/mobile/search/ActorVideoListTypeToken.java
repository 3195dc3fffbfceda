/*
 * Gson type token capturing List<VideoEntity>, so the element type survives erasure.
 */
package xyz.zenvevik.mobile.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class ActorVideoListTypeToken extends TypeToken<List<VideoEntity>> {
    public ActorVideoListTypeToken() {
    }
}
