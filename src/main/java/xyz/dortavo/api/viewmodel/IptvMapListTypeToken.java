/*
 * Gson TypeToken subclass that keeps the List<Map<String, String>> generic type at runtime for
 * deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class IptvMapListTypeToken extends TypeToken<List<Map<String, String>>> {
    public IptvMapListTypeToken() {}
}
