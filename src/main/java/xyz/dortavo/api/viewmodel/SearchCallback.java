/*
 * Posts remote search results to searchLiveData only while requestId equals the view model's
 * search request counter; a mismatch drops them without posting, and a null or empty list goes to
 * common.ErrorLogger.postEmpty.
 */
package xyz.dortavo.api.viewmodel;

import java.util.List;

import xyz.dortavo.api.live.ListResultListener;

public final class SearchCallback implements ListResultListener {

    public final BaseLiveViewModel viewModel;
    public final int requestId;

    public SearchCallback(BaseLiveViewModel viewModel, int requestId) {
        this.viewModel = viewModel;
        this.requestId = requestId;
    }

    @Override
    public void onChannelsReady(List remote) {
        if (BaseLiveViewModel.getSearchRequestVersion(this.viewModel).get() != this.requestId) {
            return;
        }
        if (remote == null || remote.isEmpty()) {
            common.ErrorLogger.postEmpty(this.viewModel.searchLiveData);
            return;
        }
        this.viewModel.searchLiveData.postValue(remote);
    }
}
