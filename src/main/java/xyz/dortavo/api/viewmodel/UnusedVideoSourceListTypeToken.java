package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.ContentVideoSource;

/**
 * Anonymous subclass so Gson can read the List<ContentVideoSource> element type at runtime.
 */
class UnusedVideoSourceListTypeToken extends TypeToken<List<ContentVideoSource>> {
    public UnusedVideoSourceListTypeToken() {}
}
