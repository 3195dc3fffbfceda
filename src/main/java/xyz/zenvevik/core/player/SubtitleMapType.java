/*
 * Captures Map<String,String> so that Gson can read the translation result fields as strings.
 */
package xyz.zenvevik.core.player;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SubtitleMapType extends TypeToken<Map<String, String>> {
}
