/*
 * Receives the response of a cast video list request for CastAndCrewDetailActivity. A failure
 * message is shown as a tip. On success, the data string is parsed with Gson into a map, and its
 * "list" entry is converted again into a List of VideoEntity. That list is handed to the UI thread
 * through ActionRunnable with code 4.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import app.tasks.ActionRunnable;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.UiUtils;

public final class CastListCallback implements ResultCallback {
    public final CastAndCrewDetailActivity activity;

    public CastListCallback(CastAndCrewDetailActivity castAndCrewDetailActivity) {
        this.activity = castAndCrewDetailActivity;
    }

    @Override // callback.ResultCallback
    public final void onFailure(String message) {
        UiUtils.showTip(this.activity, message);
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object response) {
        BaseEntity baseEntity = (BaseEntity) response;
        Map map;
        // A null response, missing data, an empty map or an absent or null "list" entry all end
        // here silently, with no tip shown.
        if (baseEntity == null || baseEntity.getData() == null || (map = JsonUtils.gson.fromJson(baseEntity.getData(), Map.class)) == null || map.isEmpty() || !map.containsKey("list") || map.get("list") == null) {
            return;
        }
        List list = (List) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(map.get("list")), new TypeToken<List<VideoEntity>>() {
        }.getType());
        this.activity.runOnUiThread(new ActionRunnable(this, list, 4));
    }
}
