package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.live.ListResultListener;

public final class MergeCallback implements ListResultListener {

    public final BaseLiveViewModel viewModel;
    public final LiveChannelResultListener resultListener;
    public final int requestId;
    public final int channelType;

    public MergeCallback(BaseLiveViewModel viewModel, int requestId, int channelType, LiveChannelResultListener resultListener) {
        this.viewModel = viewModel;
        this.resultListener = resultListener;
        this.requestId = requestId;
        this.channelType = channelType;
    }

    @Override
    public void onChannelsReady(List remoteChannels) {
        // Null is replaced by an empty list so postLiveChannelResult always receives a list,
        // along with the request id, channel type and result listener captured at creation.
        List list = remoteChannels != null ? remoteChannels : new ArrayList<>();
        BaseLiveViewModel.postLiveChannelResult(this.viewModel, this.requestId, this.channelType, list, this.resultListener);
    }
}
