package xyz.dortavo.api.viewmodel;

import xyz.dortavo.api.live.BaseLiveManager;

/**
 * Runs one of BaseLiveViewModel's live-channel loads; {@code kind} selects which.
 */
public final class LiveFetchTask implements Runnable {

    public final int kind;
    public final BaseLiveViewModel viewModel;
    public final BaseLiveManager source;
    public final int page;
    public final int size;
    public final ListSorter filter;

    public LiveFetchTask(BaseLiveViewModel viewModel, BaseLiveManager source, int page, int size, ListSorter filter, int kind) {
        this.viewModel = viewModel;
        this.source = source;
        this.page = page;
        this.size = size;
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 runs the primary live-channel request; any other value runs the secondary one.
        // Page, size and sorter are the values captured when the task was built.
        switch (this.kind) {
            case 0 ->
                    BaseLiveViewModel.fetchPrimaryChannels(this.viewModel, this.source, this.page, this.size, this.filter);
            default ->
                    BaseLiveViewModel.fetchSecondaryChannels(this.viewModel, this.source, this.page, this.size, this.filter);
        }
    }
}
