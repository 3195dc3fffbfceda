/*
 * Captures Map<String, Object> as a Gson TypeToken subclass, so the generic argument survives at
 * runtime.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SecondUnusedObjectMapTypeToken extends TypeToken<Map<String, Object>> {
}
