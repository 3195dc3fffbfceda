/*
 * Gson TypeToken for a list of string-keyed maps, parsed from the server's history data.
 */
package xyz.dortavo.api.database.live;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class LiveHistoryListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public LiveHistoryListTypeToken() {}
}
