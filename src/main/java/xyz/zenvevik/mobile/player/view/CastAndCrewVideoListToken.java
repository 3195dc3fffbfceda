/*
 * Gson TypeToken that captures the generic type List<VideoEntity> so JSON can be read into it.
 */
package xyz.zenvevik.mobile.player.view;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class CastAndCrewVideoListToken extends TypeToken<List<VideoEntity>> {
    public CastAndCrewVideoListToken() {
    }
}
