package com.bumptech.glide;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.utils.JsonUtils;

/**
 * The app's reader of a favourites (my list) payload.
 */
public final class MyListPayload {

    /**
     * Reads a favourites payload (an array, or a page whose "list" is one) as a list of MyListEntity. A
     * missing payload, or one without an array, gives an empty list, so callers can take its size or
     * iterate it directly.
     */
    public static ArrayList<MyListEntity> parse(JsonElement data) {
        if (data != null && data.isJsonObject()) {
            data = data.getAsJsonObject().get("list");
        }
        if (data == null || !data.isJsonArray()) {
            return new ArrayList<>();
        }
        return JsonUtils.gson.fromJson(data, new TypeToken<ArrayList<MyListEntity>>() {
        }.getType());
    }
}
