/*
 * Captures Map<String, Object> so Gson can read an arbitrary JSON object as a map.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MyListResponseTypeToken extends TypeToken<Map<String, Object>> {
    public MyListResponseTypeToken() {}
}
