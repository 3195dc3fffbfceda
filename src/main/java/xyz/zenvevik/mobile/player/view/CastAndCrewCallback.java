/*
 * Converts a cast-and-crew response into VideoEntity objects and hands them to the detail screen
 * through runOnUiThread, which runs the task at once when already on the UI thread and posts it
 * otherwise. A failure only shows the error text as a tip.
 */
package xyz.zenvevik.mobile.player.view;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.live2.ActionTask;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.UiUtils;

public final class CastAndCrewCallback implements ResultCallback {
    public final CastAndCrewDetailActivity activity;

    public CastAndCrewCallback(CastAndCrewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object data) {
        final BaseEntity baseEntity = (BaseEntity) data;
        if (baseEntity != null && baseEntity.getData() != null) {
            Gson gson = JsonUtils.gson;
            Map map = gson.fromJson(baseEntity.getData(), Map.class);
            // Nothing happens when the entity, its data, the parsed map or its "list" entry is
            // null or empty, so the screen keeps what it had.
            if (map != null && !map.isEmpty() && map.containsKey("list") && map.get("list") != null) {
                final Type type = new TypeToken<List<VideoEntity>>() {
                }.getType();
                // Parsing into a raw Map leaves "list" as generic maps and lists; turning it back
                // into a JSON tree and reading that with the typed token is what produces real
                // VideoEntity objects.
                List<VideoEntity> videos = gson.fromJson(gson.toJsonTree(map.get("list")), type);
                this.activity.runOnUiThread(new ActionTask(26, this, videos));
            }
        }
    }

    @Override
    public final void onFailure(final String error) {
        UiUtils.showTip(this.activity, error);
    }
}
