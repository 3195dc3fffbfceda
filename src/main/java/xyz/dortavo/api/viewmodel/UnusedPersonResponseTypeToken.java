/*
 * Subclassing TypeToken keeps Map<String, Object> as a runtime generic type Gson can read.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class UnusedPersonResponseTypeToken extends TypeToken<Map<String, Object>> {
    public UnusedPersonResponseTypeToken() {}
}
