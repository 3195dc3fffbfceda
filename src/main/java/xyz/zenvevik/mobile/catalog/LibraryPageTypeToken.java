/*
 * Gson type token that captures Map<String, Object> for deserializing a JSON object.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class LibraryPageTypeToken extends TypeToken<Map<String, Object>> {
    public LibraryPageTypeToken() {}
}
