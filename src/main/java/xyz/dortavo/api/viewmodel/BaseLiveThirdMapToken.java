/*
 * Gson type token that captures Map<String, Object> for generic deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class BaseLiveThirdMapToken extends TypeToken<Map<String, Object>> {
}
