/*
 * Delivers search results to a BaseLiveViewModel's searchLiveData only while its request id still
 * equals the view model's current search request version, so replies to superseded searches are
 * dropped. An empty result goes to ErrorLogger.postEmpty instead.
 */
package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;

import common.ErrorLogger;
import xyz.dortavo.api.live.CategoryListener;

public final class SearchListCallback implements CategoryListener {
    public final BaseLiveViewModel model;
    public final int requestId;

    public SearchListCallback(BaseLiveViewModel model, int requestId) {
        this.model = model;
        this.requestId = requestId;
    }

    @Override
    public final void onChannelsReady(ArrayList channels) {
        BaseLiveViewModel vm = model;
        // Ignore results of superseded requests
        if (BaseLiveViewModel.getSearchRequestVersion(vm).get() != requestId) return;
        if (channels.isEmpty()) {
            ErrorLogger.postEmpty(vm.searchLiveData);
        } else {
            vm.searchLiveData.postValue(channels);
        }
    }
}
