/*
 * Captures Map<String, Object> for Gson when cacheGenre re-reads the genre file before merging.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class GenreMergeTypeToken extends TypeToken<Map<String, Object>> {
    public GenreMergeTypeToken() {}
}
