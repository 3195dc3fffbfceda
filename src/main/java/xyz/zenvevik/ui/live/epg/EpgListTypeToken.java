/*
 * Captures the type List<LiveEpgEntity> so Gson can read a JSON array into program entries.
 */
package xyz.zenvevik.ui.live.epg;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LiveEpgEntity;

class EpgListTypeToken extends TypeToken<List<LiveEpgEntity>> {
    public EpgListTypeToken() {}
}
