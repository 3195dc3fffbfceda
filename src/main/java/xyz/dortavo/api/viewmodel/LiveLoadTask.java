/*
 * Defers a live channel list load: run hands the stored view model, ApiClient, page, page size and
 * filter to one of two static BaseLiveViewModel loaders. Mode 0 selects fetchLiveChannelList;
 * every other value selects fetchLiveChannelListAlt.
 */
package xyz.dortavo.api.viewmodel;

import client.ApiClient;

public final class LiveLoadTask implements Runnable {
    public final LiveRequestTag filter;
    public final BaseLiveViewModel model;
    public final ApiClient requestCallback;
    // Selects which channel list loader is run
    public final int mode;
    public final int page;
    public final int pageSize;

    /**
     * mode is the last constructor argument, after the filter, even though it is the first field
     * assigned.
     */
    public LiveLoadTask(BaseLiveViewModel model, ApiClient requestCallback, int page, int pageSize, LiveRequestTag filter, int mode) {
        this.mode = mode;
        this.model = model;
        this.requestCallback = requestCallback;
        this.page = page;
        this.pageSize = pageSize;
        this.filter = filter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BaseLiveViewModel.fetchLiveChannelList(this.model, this.requestCallback, this.page, this.pageSize, this.filter);
                break;
            default:
                BaseLiveViewModel.fetchLiveChannelListAlt(this.model, this.requestCallback, this.page, this.pageSize, this.filter);
        }
    }
}
