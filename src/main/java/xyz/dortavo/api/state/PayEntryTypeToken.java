/*
 * Captures Map<String, String> for Gson when it reads a single entry inside the pay website
 * config.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PayEntryTypeToken extends TypeToken<Map<String, String>> {
    public PayEntryTypeToken() {}
}
