/*
 * Gson type token for reading JSON objects as Map<String, Object>.
 */
package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AdMobAppConfigTypeToken extends TypeToken<Map<String, Object>> {
    public AdMobAppConfigTypeToken() {}
}
