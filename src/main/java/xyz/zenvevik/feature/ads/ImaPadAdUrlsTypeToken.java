package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for the "pad" list of ad URLs.
 */
class ImaPadAdUrlsTypeToken extends TypeToken<List<String>> {
    public ImaPadAdUrlsTypeToken() {}
}
