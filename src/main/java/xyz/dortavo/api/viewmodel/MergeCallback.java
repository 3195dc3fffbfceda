package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.live.ListResultListener;

public final class MergeCallback implements ListResultListener {

    public final BaseLiveViewModel viewModel;
    public final ListSorter filter;
    public final int page;
    public final int size;

    public MergeCallback(BaseLiveViewModel viewModel, int page, int size, ListSorter filter) {
        this.viewModel = viewModel;
        this.filter = filter;
        this.page = page;
        this.size = size;
    }

    @Override
    public void onChannelsReady(List remoteChannels) {
        // Null is replaced by an empty list so postLiveChannelResult always receives a list,
        // along with the page, size and sorter captured at creation.
        List list = remoteChannels != null ? remoteChannels : new ArrayList<>();
        BaseLiveViewModel.postLiveChannelResult(this.viewModel, this.page, this.size, list, this.filter);
    }
}
