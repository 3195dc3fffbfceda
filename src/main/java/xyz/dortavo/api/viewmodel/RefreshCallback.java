/*
 * Ignores the categories it receives and uses their arrival only as the signal for
 * BaseSportsViewModel to fetch the preview match list into the live data supplied at construction.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import xyz.dortavo.api.live.ListResultListener;

public final class RefreshCallback implements ListResultListener {

    public final BaseSportsViewModel viewModel;
    public final MutableLiveData liveData;

    public RefreshCallback(BaseSportsViewModel viewModel, MutableLiveData liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public void onCategoriesReady(List result) {
        BaseSportsViewModel.callFetchPreviewMatchList(this.viewModel, this.liveData);
    }
}
