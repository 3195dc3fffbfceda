package xyz.dortavo.api.viewmodel;

import xyz.dortavo.api.live.BaseLiveManager;

/**
 * Runs one of BaseLiveViewModel's live-channel loads; {@code kind} selects which.
 */
public final class LiveFetchTask implements Runnable {

    public final int kind;
    public final BaseLiveViewModel viewModel;
    public final BaseLiveManager source;
    public final int requestId;
    public final int channelType;
    public final LiveChannelResultListener resultListener;

    public LiveFetchTask(BaseLiveViewModel viewModel, BaseLiveManager source, int requestId, int channelType, LiveChannelResultListener resultListener, int kind) {
        this.viewModel = viewModel;
        this.source = source;
        this.requestId = requestId;
        this.channelType = channelType;
        this.resultListener = resultListener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 runs the primary live-channel request; any other value runs the secondary one.
        // The request id, channel type and listener are the values captured when the task was built.
        switch (this.kind) {
            case 0 ->
                    BaseLiveViewModel.fetchPrimaryChannels(this.viewModel, this.source, this.requestId, this.channelType, this.resultListener);
            default ->
                    BaseLiveViewModel.fetchSecondaryChannels(this.viewModel, this.source, this.requestId, this.channelType, this.resultListener);
        }
    }
}
