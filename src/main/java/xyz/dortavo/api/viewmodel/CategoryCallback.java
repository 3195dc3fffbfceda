/*
 * Posts the received categories to categoryLiveData only while requestId equals the view model's
 * category request counter; a mismatch drops them silently, and a null or empty list goes to
 * common.ErrorLogger.postEmpty instead.
 */
package xyz.dortavo.api.viewmodel;

import java.util.List;

import xyz.dortavo.api.live.ListResultListener;

public final class CategoryCallback implements ListResultListener {

    public final BaseLiveViewModel viewModel;
    public final int requestId;

    public CategoryCallback(BaseLiveViewModel viewModel, int requestId) {
        this.viewModel = viewModel;
        this.requestId = requestId;
    }

    @Override
    public void onCategoriesReady(List result) {
        if (BaseLiveViewModel.getCategoryRequestVersion(this.viewModel).get() != this.requestId) {
            return;
        }
        if (result == null || result.isEmpty()) {
            common.ErrorLogger.postEmpty(this.viewModel.categoryLiveData);
            return;
        }
        this.viewModel.categoryLiveData.postValue(result);
    }
}
