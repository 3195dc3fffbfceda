package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for the app config's "ads_release_config" entry, read as a string-keyed map.
 */
class ImaReleaseConfigTypeToken extends TypeToken<Map<String, Object>> {
    public ImaReleaseConfigTypeToken() {}
}
