/*
 * Gson type token for Map<String, String>, parsing JSON objects into string-to-string maps.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CmsPayEntryTypeToken extends TypeToken<Map<String, String>> {
    public CmsPayEntryTypeToken() {}
}
