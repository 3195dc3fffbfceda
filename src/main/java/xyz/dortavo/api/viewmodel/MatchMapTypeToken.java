/*
 * Gson TypeToken subclass for a Map from String key to List<MatchEntity>, the same shape
 * liveMatchList carries.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.MatchEntity;

class MatchMapTypeToken extends TypeToken<Map<String, List<MatchEntity>>> {
    public MatchMapTypeToken() {}
}
