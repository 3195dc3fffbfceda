/*
 * Gson TypeToken subclass that keeps the List<Map<String, Object>> generic type at runtime for
 * deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ObjectMapListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public ObjectMapListTypeToken() {}
}
