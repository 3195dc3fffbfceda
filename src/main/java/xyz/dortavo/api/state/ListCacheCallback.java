/*
 * Stores a successful list response in ContentCacheManager's top-list cache under the type id
 * given at construction, then rewrites the cache file with the whole map. The mode decides where
 * the list sits in the response data, and mode 0 also requires code 200. The response is dropped
 * when the list is empty or when the manager's topData has not been loaded yet. Failures are
 * ignored, so any earlier cached list stays in place.
 */
package xyz.dortavo.api.state;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.util2.AppUtils;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.JsonUtils;

public final class ListCacheCallback implements ResultCallback {
    public final int mode; // 0 = list is the data itself, otherwise list is under data.list
    public final ContentCacheManager cacheManager;
    /**
     * The type id is stored in its string form, so 2 becomes "2", matching the keys that
     * loadTopData and getTopList use.
     */
    public final int key;

    public ListCacheCallback(ContentCacheManager cacheManager, int key, int mode) {
        this.mode = mode;
        this.cacheManager = cacheManager;
        this.key = key;
    }

    @Override
    public final void onFailure(String message) {

    }

    public final void cacheResponse(final BaseEntity entity) {
        final JsonElement dataElement;
        final List<VideoInfoEntity> list;

        switch (mode) {
            case 0 -> {
                // In mode 0 the data element itself must be the JSON array.
                if (entity.getCode() == 200 && entity.getData() != null) {
                    JsonElement dataJson = entity.getData();
                    Gson gson = JsonUtils.gson;
                    Type listType = new VideoInfoDataListTypeToken().getType();
                    
                    List<VideoInfoEntity> listData = gson.fromJson(dataJson, listType);
                    if (listData != null && !listData.isEmpty()) {
                        // Only a map that is already loaded gets updated; before loadTopData runs,
                        // the result is discarded.
                        Map<String, List<VideoInfoEntity>> topData = cacheManager.topData;
                        if (topData != null) {
                            topData.put(String.valueOf(key), listData);
                            String jsonStr = JsonUtils.toJson(topData);
                            // The whole map is rewritten, so the file keeps matching memory.
                            AppUtils.writeTextToFile(cacheManager.topFile, jsonStr);
                        }
                    }
                }
            }
            default -> {
                // Other modes skip the code check and read the array from data.list; data that is
                // not an object, or a missing or JSON-null list, ends with no change.
                if (entity != null && entity.getData() != null) {
                    JsonElement dataJson = entity.getData();

                    if (dataJson != null && dataJson.isJsonObject()) {
                        dataElement = dataJson.getAsJsonObject().get("list");
                    } else {
                        dataElement = null;
                    }

                    if (dataElement == null || dataElement.isJsonNull()) {
                        return;
                    }

                    Gson gson = JsonUtils.gson;
                    Type listType = new VideoInfoListFieldTypeToken().getType();

                    list = gson.fromJson(dataElement, listType);

                    if (list != null && !list.isEmpty()) {
                        Map<String, List<VideoInfoEntity>> topData = cacheManager.topData;
                        if (topData != null) {
                            topData.put(String.valueOf(key), list);
                            String jsonStr = JsonUtils.toJson(topData);

                            AppUtils.writeTextToFile(cacheManager.topFile, jsonStr);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (mode) {
            // Both branches pass the response to cacheResponse, which makes the mode choice
            // itself.
            case 0 -> cacheResponse((BaseEntity) o);
            default -> cacheResponse((BaseEntity) o);
        }
    }
}
