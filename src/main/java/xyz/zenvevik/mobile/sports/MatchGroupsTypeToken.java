/*
 * Gson type token for parsing a map from String keys to MatchEntity lists.
 */
package xyz.zenvevik.mobile.sports;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.MatchEntity;

class MatchGroupsTypeToken extends TypeToken<Map<String, List<MatchEntity>>> {
    public MatchGroupsTypeToken() {}
}
