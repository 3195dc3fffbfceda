/*
 * Takes a video list response and fills the presenter's otherList with up to six VideoEntity items
 * on the UI thread. Kind 0 expects the data to be an object whose "list" member holds the videos;
 * any other kind expects the data itself to be that array. After the list is replaced, kind 0 runs
 * an ActionRunnable and other kinds a ViewActionRunnable for the adapter. On failure the message
 * is logged, and kind 0 also posts a ViewActionRunnable with selector 23 to the UI thread.
 */
package xyz.zenvevik.feature.vod.mobile;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.detail.adapter.VideoCardAdapter;
import callback.ResultCallback;
import app.tasks.ActionRunnable;
import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;

public final class VideoListCallback implements ResultCallback {

    public final int kind;
    public final VideoDetailPresenter controller;
    public final VideoCardAdapter dataHandler;

    public VideoListCallback(final VideoDetailPresenter controller, final VideoCardAdapter downloadItem, final int kind) {
        this.kind = kind;
        this.controller = controller;
        dataHandler = downloadItem;
    }

    public final void handleResult(final BaseEntity baseEntity) {
        switch (kind) {
            case 0: {
                // Missing data, a null or empty map, or a missing or null "list" entry all return
                // without touching otherList.
                if (baseEntity == null || baseEntity.getData() == null) {
                    return;
                }
                final JsonElement data = baseEntity.getData();
                // The data is first read as a generic map, where Gson holds "list" as plain maps
                // and lists; that value is turned back into a JSON tree and read again as
                // List<VideoEntity>.
                final Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Gson gson = JsonUtils.gson;
                final Map map = (Map) gson.fromJson(data, type);
                if (map == null || map.isEmpty() || !map.containsKey("list") || map.get("list") == null) {
                    return;
                }
                final List list = (List) gson.fromJson(gson.toJsonTree(map.get("list")), new TypeToken<List<VideoEntity>>() {
                }.getType());
                showInGrid(list, new ActionRunnable(this, dataHandler, 1));
                return;
            }
        }
        // Kinds other than 0 reach here and parse the whole data as the list.
        if (baseEntity == null || baseEntity.getData() == null) {
            return;
        }
        final List list = (List) JsonUtils.gson.fromJson(baseEntity.getData(), new TypeToken<List<VideoEntity>>() {
        }.getType());
        showInGrid(list, new ViewActionRunnable(dataHandler, 24));
    }

    /**
     * otherList backs the shown grid, so it is replaced on the main thread right before the grid's
     * refresh runs; a change from the request's thread could meet a layout of the old count. Keeps
     * at most the first 6 entries, so 10 results yield 6 and 4 yield 4; addAll copies the elements
     * out of the subList view.
     */
    private void showInGrid(final List list, final Runnable refresh) {
        controller.activity.runOnUiThread(() -> {
            controller.otherList.clear();
            controller.otherList.addAll(list.subList(0, Math.min(list.size(), 6)));
            refresh.run();
        });
    }

    @Override
    public final void onFailure(final String message) {
        switch (kind) {
            case 0: {
                ApkInstaller.logWarning(message);
                // Kind 0 also posts a ViewActionRunnable built on this callback with selector 23
                // to the UI thread; other kinds only log.
                controller.activity.runOnUiThread(new ViewActionRunnable(this, 23));
                return;
            }
        }
        ApkInstaller.logWarning(message);
    }

    @Override
    public final void onSuccess(final Object response) {
        switch (kind) {
            case 0: {
                handleResult((BaseEntity) response);
                return;
            }
        }
        handleResult((BaseEntity) response);
    }
}
