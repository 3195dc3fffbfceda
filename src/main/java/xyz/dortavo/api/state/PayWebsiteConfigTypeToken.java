/*
 * Captures Map<String, Object> for Gson when it reads the pay_website_config value.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PayWebsiteConfigTypeToken extends TypeToken<Map<String, Object>> {
    public PayWebsiteConfigTypeToken() {}
}
