package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for the "phone" list of ad URLs.
 */
class ImaPhoneAdUrlsTypeToken extends TypeToken<List<String>> {
    public ImaPhoneAdUrlsTypeToken() {}
}
