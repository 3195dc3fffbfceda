/*
 * Captures Map<String, Object> for Gson when it parses the whole cached config file.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ConfigFileTypeToken extends TypeToken<Map<String, Object>> {
    public ConfigFileTypeToken() {}
}
