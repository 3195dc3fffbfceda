package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson type token for parsing a list of string-to-string maps.
 */
class IptvViewModelClosure1x1 extends TypeToken<List<Map<String, String>>> {
    public IptvViewModelClosure1x1() {
    }
}
