/*
 * Both callback paths lead into parseChannels: a success result is cast to BaseEntity and a
 * failure passes null. The response data is read either as a bare JSON array or as the "list"
 * array inside an object. Each entry becomes a channel id that is looked up through
 * ApiClient.getChannelById. The resolved channels go, with the request id, query, ok flag,
 * keepSelection and pendingCount, into a SavedChannelsUpdateTask posted to the view model's
 * handler, so the update runs on that handler's thread and not on the thread that delivered the
 * callback.
 */
package app.live;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import client.ApiClient;

import callback.ResultCallback;

import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * Resolves a channel-id list response into channels and posts them to the view model's
 * handler. A failed or missing result posts an empty list.
 */
public final class ChannelListCallback implements ResultCallback {
    public final MobileLiveViewModel viewModel;
    public final int requestId;
    public final String query;
    public final boolean keepSelection;
    /**
     * Counter shared across requests; it is only handed on to the update task and never changed
     * here.
     */
    public final AtomicInteger pendingCount;

    public ChannelListCallback(MobileLiveViewModel viewModel, int requestId, String query,
                               boolean keepSelection, AtomicInteger pendingCount) {
        this.viewModel = viewModel;
        this.requestId = requestId;
        this.query = query;
        this.keepSelection = keepSelection;
        this.pendingCount = pendingCount;
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here instead of being treated as a
        // failure.
        parseChannels((BaseEntity) result);
    }

    @Override
    public void onFailure(String errorMessage) {
        parseChannels(null);
    }

    public void parseChannels(BaseEntity response) {
        // Only code 200 with non-null data counts as success. For example, code 500 leaves ok
        // false and raw empty, yet a task is still posted below.
        final boolean ok = response != null && response.getCode() == 200 && response.getData() != null;
        final ArrayList<LiveChannelEntity> raw = new ArrayList<>();
        if (ok) {
            com.google.gson.JsonElement data = response.getData();
            // An object without a "list" member gives null here, which the check below skips. For
            // example, {"list":[3,{"channel_id":7}]} yields ids 3 and 7.
            if (data.isJsonObject()) data = data.getAsJsonObject().get("list");
            if (data != null && data.isJsonArray()) {
                for (com.google.gson.JsonElement element : data.getAsJsonArray()) {
                    try {
                        // Entries are either bare channel ids or objects with a "channel_id" field.
                        int channelId = element.isJsonPrimitive()
                                ? element.getAsInt()
                                : element.getAsJsonObject().get("channel_id").getAsInt();
                        LiveChannelEntity channel = ApiClient.getInstance().getChannelById(channelId);
                        // Ids for which getChannelById returns null are dropped, so raw can be
                        // shorter than the array.
                        if (channel != null) raw.add(channel);
                    } catch (RuntimeException ignored) {
                        // skip unknown entries
                    }
                }
            }
        }
        MobileLiveViewModel.getHandler(viewModel).post(new SavedChannelsUpdateTask(this, requestId, query, ok, keepSelection, raw, pendingCount));
    }
}
