/*
 * Gson type token that lets the sync parse the server record list as maps.
 */
package xyz.dortavo.api.database.record;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class RecordListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public RecordListTypeToken() {

    }
}
