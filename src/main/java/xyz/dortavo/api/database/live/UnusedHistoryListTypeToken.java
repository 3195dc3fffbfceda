package xyz.dortavo.api.database.live;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * An anonymous-style TypeToken subclass so Gson can keep the generic type List<Map<String,
 * Object>> despite erasure.
 */
class UnusedHistoryListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public UnusedHistoryListTypeToken() {
    }
}
