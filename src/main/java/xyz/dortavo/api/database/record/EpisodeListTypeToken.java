/*
 * Gson type token for reading a series' nested episode list as string-keyed maps.
 */
package xyz.dortavo.api.database.record;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class EpisodeListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public EpisodeListTypeToken() {

    }
}
