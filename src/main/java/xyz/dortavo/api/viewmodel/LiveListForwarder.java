/*
 * Passes a channel list, once it is ready, to BaseLiveViewModel.forwardLiveChannelResult together
 * with the page, page size and filter captured at construction. This carries the paging context of
 * the original request along with its asynchronous reply.
 */
package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;

import xyz.dortavo.api.live.CategoryListener;

public final class LiveListForwarder implements CategoryListener {
    public final BaseLiveViewModel model;
    public final int page;
    public final int pageSize;
    public final LiveRequestTag filter;

    public LiveListForwarder(BaseLiveViewModel model, int page, int pageSize, LiveRequestTag filter) {
        this.model = model;
        this.page = page;
        this.pageSize = pageSize;
        this.filter = filter;
    }

    @Override
    public final void onChannelsReady(ArrayList channels) {
        BaseLiveViewModel.forwardLiveChannelResult(model, page, pageSize, channels, filter);
    }
}
