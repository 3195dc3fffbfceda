/*
 * Serializes objects to JSON with one shared Gson instance, mapping null to "".
 */
package xyz.dortavo.utils;

import com.google.gson.Gson;

public abstract class JsonUtils {

    public static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return obj == null ? "" : gson.toJson(obj);
    }
}
