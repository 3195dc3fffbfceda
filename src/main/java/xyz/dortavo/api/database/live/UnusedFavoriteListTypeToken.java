package xyz.dortavo.api.database.live;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Same generic type as UnusedHistoryListTypeToken, kept as a separate class; nothing creates it
 * (LiveFavoriteListTypeToken is used).
 */
class UnusedFavoriteListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public UnusedFavoriteListTypeToken() {
    }
}
