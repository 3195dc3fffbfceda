/*
 * Subclassing Gson's TypeToken keeps the Map<String, Object> type available at runtime.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PersonResponseTypeToken extends TypeToken<Map<String, Object>> {
    public PersonResponseTypeToken() {
    }
}
