/*
 * Captures List<ContentVideoSource> as a runtime type so Gson can deserialize JSON arrays into it.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.ContentVideoSource;

class ContentVideoSourceListTypeToken extends TypeToken<List<ContentVideoSource>> {
    public ContentVideoSourceListTypeToken() {}
}
