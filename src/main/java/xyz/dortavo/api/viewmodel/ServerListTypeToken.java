/*
 * Records List<Map<String, String>> as a runtime type, where a plain List.class would lose its
 * type arguments.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ServerListTypeToken extends TypeToken<List<Map<String, String>>> {
    public ServerListTypeToken() {
    }
}
