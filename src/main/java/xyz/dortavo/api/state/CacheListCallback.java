/*
 * Receives a top-list API response, parses its video list and stores it in the shared cache's
 * topData under String.valueOf(page), the string form getTopList looks up. It then rewrites
 * topFile with the whole map. The mode picks which response shape is expected, and a failure
 * leaves both the map and the file untouched.
 */
package xyz.dortavo.api.state;

import com.google.gson.JsonElement;

import callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;

public final class CacheListCallback implements ResultCallback {
    public final int mode;
    public final ApiDataCache cache;
    /**
     * Used as the topData key rather than as a page offset.
     */
    public final int page;

    public CacheListCallback(ApiDataCache cache, int page, int mode) {
        this.mode = mode;
        this.cache = cache;
        this.page = page;
    }

    private final void logError(String message) {
    }

    private final void logWarning(String message) {
    }

    @Override
    public final void onFailure(String message) {
        int mode = this.mode;
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.mode) {
            // Mode 0 expects code 200 and data that is itself the list. The response must be
            // non-null here, since it is dereferenced without a check.
            case 0: {
                BaseEntity result = (BaseEntity) response;
                if (result.getCode() == 200 && result.getData() != null) {
                    JsonElement elementData = result.getData();
                    Type typeResult = new VideoInfoDataListTypeToken().getType();
                    List apiList = (List) JsonUtils.gson.fromJson(elementData, typeResult);
                    if (!(apiList == null || apiList.isEmpty())) {
                        Map topData = cache.topData;
                        // If topData was never loaded, the parsed list is dropped, because there
                        // is no map to add it to.
                        if (topData != null) {
                            topData.put(String.valueOf(page), apiList);
                            String json = JsonUtils.toJson(cache.topData);
                            AppUtils.writeText(cache.topFile, json);
                        }
                    }
                }
                break;
            }
            // Every other mode expects data to be an object with a list field, and does not check
            // the response code.
            default: {
                BaseEntity baseEntity = (BaseEntity) response;
                if (baseEntity != null && baseEntity.getData() != null) {
                    JsonElement data = baseEntity.getData();
                    JsonElement listElement = (data == null || !data.isJsonObject()) ? null : data.getAsJsonObject().get("list");
                    if (listElement != null && !listElement.isJsonNull()) {
                        Type type = new VideoInfoListFieldTypeToken().getType();
                        List list = (List) JsonUtils.gson.fromJson(listElement, type);
                        if (list != null && !list.isEmpty()) {
                            // Same storing and file rewrite as mode 0, under the same key.
                            Map topData = cache.topData;
                            if (topData != null) {
                                topData.put(String.valueOf(page), list);
                                String json = JsonUtils.toJson(cache.topData);
                                AppUtils.writeText(cache.topFile, json);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
