/*
 * Receives the channel categories from a live search and hands them back to the view model. The
 * request id, the result list and the query are captured when the listener is created.
 * onChannelsReady posts applySearchResult to the view model's handler, so the merge runs on that
 * handler's thread and not on the thread that delivered the callback.
 */
package xyz.zenvevik.mobile.search;

import java.util.ArrayList;

import xyz.dortavo.api.live.CategoryListener;

public final class LiveSearchResultListener implements CategoryListener {
    public final int requestId;
    public final MobileLiveSearchViewModel viewModel;
    public final ArrayList results;
    public final String keyword;
    public final String searchQuery;

    public LiveSearchResultListener(MobileLiveSearchViewModel viewModel, int requestId, String keyword,
                                    ArrayList results, String searchQuery) {
        this.viewModel = viewModel;
        this.requestId = requestId;
        this.keyword = keyword;
        this.results = results;
        this.searchQuery = searchQuery;
    }

    @Override
    public void onChannelsReady(ArrayList categories) {
        MobileLiveSearchViewModel.getHandler(viewModel).post(() ->
                MobileLiveSearchViewModel.applySearchResult(viewModel, requestId, results, categories, searchQuery));
    }
}
