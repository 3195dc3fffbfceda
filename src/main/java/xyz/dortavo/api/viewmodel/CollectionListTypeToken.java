/*
 * Gson type token for parsing a JSON array into a list of objects.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CollectionListTypeToken extends TypeToken<List<Object>> {
    public CollectionListTypeToken() {}
}
