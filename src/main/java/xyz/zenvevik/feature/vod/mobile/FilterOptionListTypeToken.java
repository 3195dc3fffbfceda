package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for the stored filter options, so their JSON numbers parse as Integer, not Double.
 */
class FilterOptionListTypeToken extends TypeToken<List<Integer>> {
    public FilterOptionListTypeToken() {
    }
}
