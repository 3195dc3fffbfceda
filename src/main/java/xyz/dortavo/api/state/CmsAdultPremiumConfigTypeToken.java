/*
 * Gson type token capturing Map<String, Object> so JSON parses into a string-keyed map.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CmsAdultPremiumConfigTypeToken extends TypeToken<Map<String, Object>> {
    public CmsAdultPremiumConfigTypeToken() {}
}
