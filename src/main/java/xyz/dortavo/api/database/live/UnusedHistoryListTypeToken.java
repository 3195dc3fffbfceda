package xyz.dortavo.api.database.live;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * A TypeToken subclass so Gson can keep the generic type List<Map<String,
 * Object>> despite erasure; nothing creates it (LiveHistoryListTypeToken is used).
 */
class UnusedHistoryListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public UnusedHistoryListTypeToken() {
    }
}
