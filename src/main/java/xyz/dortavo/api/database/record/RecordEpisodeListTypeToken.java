/*
 * Gson type token that keeps the generic List<Map<String, Object>> type at runtime for
 * deserialization.
 */
package xyz.dortavo.api.database.record;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class RecordEpisodeListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public RecordEpisodeListTypeToken() {
    }
}
