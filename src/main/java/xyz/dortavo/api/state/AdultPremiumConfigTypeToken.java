/*
 * Captures Map<String, Object> as a Gson TypeToken subclass, so the generic argument survives at
 * runtime for parsing the adult premium config text.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AdultPremiumConfigTypeToken extends TypeToken<Map<String, Object>> {
    public AdultPremiumConfigTypeToken() {}
}
