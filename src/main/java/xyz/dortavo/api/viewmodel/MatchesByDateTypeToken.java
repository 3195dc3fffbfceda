/*
 * Holds Map<String, List<MatchEntity>> as a runtime type, so Gson can build a map from string keys
 * to MatchEntity lists.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.MatchEntity;

class MatchesByDateTypeToken extends TypeToken<Map<String, List<MatchEntity>>> {
    public MatchesByDateTypeToken() {
    }
}
