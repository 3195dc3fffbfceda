/*
 * Captures the generic list-of-maps type so Gson can deserialize subtitle JSON arrays.
 */
package xyz.dortavo.api.media;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class SubtitleListTypeToken extends TypeToken<List<Map<String, Object>>> {}
