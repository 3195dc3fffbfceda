/*
 * Captures Map<String, String> as a Gson TypeToken subclass, so the generic argument survives at
 * runtime.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SecondUnusedStringMapTypeToken extends TypeToken<Map<String, String>> {
}
