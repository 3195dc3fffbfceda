/*
 * Captures Map<String, Object> for Gson when cacheGenre loads the genre file without merging.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class GenreLoadTypeToken extends TypeToken<Map<String, Object>> {
    public GenreLoadTypeToken() {}
}
