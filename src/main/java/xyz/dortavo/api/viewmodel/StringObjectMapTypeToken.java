/*
 * Gson type token capturing Map<String, Object> for deserializing JSON objects generically.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringObjectMapTypeToken extends TypeToken<Map<String, Object>> {
                                    }
