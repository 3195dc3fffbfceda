/*
 * Captures List<Map<String, Object>> so Gson can read a JSON array of objects as maps.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class MyListItemsTypeToken extends TypeToken<List<Map<String, Object>>> {
    public MyListItemsTypeToken() {}
}
