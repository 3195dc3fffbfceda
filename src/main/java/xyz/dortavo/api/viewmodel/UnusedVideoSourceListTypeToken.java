package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.ContentVideoSource;

/**
 * Subclass so Gson can read the List<ContentVideoSource> element type at runtime; nothing
 * creates it (ContentVideoSourceListTypeToken is used).
 */
class UnusedVideoSourceListTypeToken extends TypeToken<List<ContentVideoSource>> {
    public UnusedVideoSourceListTypeToken() {}
}
