/*
 * Gson type token for List<LiveEpgEntity>, so fromJson keeps the element type despite erasure.
 */
package xyz.zenvevik.feature.live.data.epg;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveEpgEntity;

class EpgListTypeToken extends TypeToken<List<LiveEpgEntity>> {
    public EpgListTypeToken() {
    }
}
