/*
 * Receives the result of one row page request and turns it into a Runnable posted to
 * owner.activity's UI thread. With mode 0, the row is a video list: failures and empty data go to
 * LoadResultRunnable, and parsed items go to VodTaskRunnable with a VideoListAdapter. Any other
 * mode is a live channel row, using LoadErrorRunnable or VodTaskRunnable with a ChannelAdapter. In
 * both cases the response's data must be a JSON object whose "list" field Gson reads with a type
 * token. A page shorter than pageSize clears hasMore on the shared PageInfo.
 */
package xyz.zenvevik.legacy.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import callback.ResultCallback;
import app.livetv.ChannelAdapter;
import app.video.VideoListAdapter;

import xyz.zenvevik.feature.vod.mobile.VodTaskRunnable;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.utils.JsonUtils;

public final class PageLoadCallback implements ResultCallback {

    /**
     * Passed on to every Runnable, which compares it with the owner's refreshCount.
     */
    public final int position;

    /**
     * Cast by mode: it must be a VideoListAdapter when mode is 0 and a ChannelAdapter otherwise,
     * or the cast throws a ClassCastException.
     */
    public final RecyclerView.Adapter queryAdapter;

    /**
     * This is the same object the listener marked loading and advanced; the posted Runnables
     * change it and store it in owner.pageInfos.
     */
    public final PageInfo pageInfo;

    public final VideoCollectionAdapter owner;

    public final String collectionId;

    // 0 loads a video list page, any other value a live channel page
    public final int mode;

    public PageLoadCallback(VideoCollectionAdapter videoCollectionAdapter, int index, RecyclerView.Adapter queryAdapter,
            PageInfo pageInfo, String collectionId, int flag) {
        this.owner = videoCollectionAdapter;
        this.position = index;
        this.queryAdapter = queryAdapter;
        this.pageInfo = pageInfo;
        this.collectionId = collectionId;
        this.mode = flag;
    }

    /**
     * Both branches do the same thing; the mode is checked again inside handleResponse. A response
     * that is not a BaseEntity throws a ClassCastException.
     */
    @Override
    public void onSuccess(Object response) {
        switch (this.mode) {
            case 0:
                handleResponse((BaseEntity) response);
                return;
            default:
                handleResponse((BaseEntity) response);
                return;
        }
    }

    /**
     * Video failures use LoadResultRunnable mode 0. Live failures use LoadErrorRunnable mode 3,
     * whose default branch only clears loading and keeps hasMore.
     */
    @Override
    public void onFailure(String errMsg) {
        switch (this.mode) {
            case 0:
                this.owner.activity
                        .runOnUiThread(
                                new LoadResultRunnable(this, this.position, (VideoListAdapter) this.queryAdapter,
                                        this.pageInfo, this.collectionId, 0));
                return;
            default:
                this.owner.activity
                        .runOnUiThread(
                                new LoadErrorRunnable(this, this.position, (ChannelAdapter) this.queryAdapter,
                                        this.pageInfo, this.collectionId, 3));
                return;
        }
    }

    /**
     * Every outcome is posted with runOnUiThread, so adapters and PageInfo are changed only on the
     * UI thread.
     */
    public final void handleResponse(BaseEntity response) {
        switch (this.mode) {
            case 0: {
                // A null response or null data counts as mode 1.
                if (response == null || response.getData() == null) {
                    this.owner.activity
                            .runOnUiThread(
                                    new LoadResultRunnable(this, this.position, (VideoListAdapter) this.queryAdapter,
                                            this.pageInfo, this.collectionId, 1));
                    return;
                }
                JsonElement data = response.getData();
                JsonElement listField = null;
                // Data that is not a JSON object leaves listField null, so it is handled like a
                // missing list.
                if (data != null && data.isJsonObject()) {
                    listField = data.getAsJsonObject()
                            .get("list");
                }

                if (listField == null || listField.isJsonNull()) {
                    this.owner.activity
                            .runOnUiThread(
                                    new LoadResultRunnable(this, this.position, (VideoListAdapter) this.queryAdapter,
                                            this.pageInfo, this.collectionId, 2));
                    return;
                }
                // The Type from VideoListTypeToken tells Gson how to read the list
                // elements.
                Type type = new VideoListTypeToken().getType();
                // The raw List is handed on unchecked; its element type is set by the token.
                List result = (List) JsonUtils.gson.fromJson(listField, type);
                if (result == null) {
                    this.owner.activity
                            .runOnUiThread(
                                    new LoadResultRunnable(this, this.position, (VideoListAdapter) this.queryAdapter,
                                            this.pageInfo, this.collectionId, 3));
                    return;
                }
                // For example, with pageSize 20, a page of 12 items clears hasMore, while exactly
                // 20 keeps it and allows one more request. An empty video page is not rejected: it
                // also clears hasMore and still goes to VodTaskRunnable.
                if (result.size() < this.pageInfo.getPageSize()) {
                    this.pageInfo.setHasMore(false);
                }
                // Mode 1 tells VodTaskRunnable the items belong in a VideoListAdapter.
                this.owner.activity
                        .runOnUiThread(
                                new VodTaskRunnable(this, this.position, (VideoListAdapter) this.queryAdapter,
                                        this.pageInfo, this.collectionId, result, 1));
                return;
            }
            default: {
                // Each early exit in this branch uses LoadErrorRunnable modes 0 to 2, which all
                // clear hasMore and undo the page increment.
                if (response == null || response.getData() == null) {
                    this.owner.activity
                            .runOnUiThread(
                                    new LoadErrorRunnable(this, this.position, (ChannelAdapter) this.queryAdapter,
                                            this.pageInfo, this.collectionId, 0));
                    return;
                }
                JsonElement data = response.getData();
                JsonElement listField = null;
                if (data != null && data.isJsonObject()) {
                    listField = data.getAsJsonObject()
                            .get("list");
                }

                if (listField == null || listField.isJsonNull()) {
                    this.owner.activity
                            .runOnUiThread(
                                    new LoadErrorRunnable(this, this.position, (ChannelAdapter) this.queryAdapter,
                                            this.pageInfo, this.collectionId, 1));
                    return;
                }
                Type type = new LiveChannelListTypeToken().getType();
                List liveList = (List) JsonUtils.gson.fromJson(listField, type);
                // Here an empty list counts as a failed page, unlike the video branch.
                if (liveList == null || liveList.isEmpty()) {
                    this.owner.activity
                            .runOnUiThread(
                                    new LoadErrorRunnable(this, this.position, (ChannelAdapter) this.queryAdapter,
                                            this.pageInfo, this.collectionId, 2));
                    return;
                }
                if (liveList.size() < this.pageInfo.getPageSize()) {
                    this.pageInfo.setHasMore(false);
                }
                // Mode 2 tells VodTaskRunnable the items belong in a ChannelAdapter.
                this.owner.activity
                        .runOnUiThread(
                                new VodTaskRunnable(this, this.position, (ChannelAdapter) this.queryAdapter,
                                        this.pageInfo, this.collectionId, liveList, 2));
                return;
            }
        }
    }
}
