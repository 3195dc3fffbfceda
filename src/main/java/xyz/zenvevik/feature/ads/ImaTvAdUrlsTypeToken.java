package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for the "tv" list of ad URLs.
 */
class ImaTvAdUrlsTypeToken extends TypeToken<List<String>> {
    public ImaTvAdUrlsTypeToken() {}
}
