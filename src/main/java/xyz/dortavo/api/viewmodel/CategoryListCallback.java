/*
 * Delivers a category list to a BaseLiveViewModel's categoryLiveData, but only while the request
 * id it was built with still equals the view model's current category request version. This way a
 * late reply to an older request cannot overwrite a newer one.
 */
package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;

import common.ErrorLogger;
import xyz.dortavo.api.live.CategoryListener;

public final class CategoryListCallback implements CategoryListener {
    public final BaseLiveViewModel model;
    public final int requestId;

    public CategoryListCallback(BaseLiveViewModel model, int requestId) {
        this.model = model;
        this.requestId = requestId;
    }

    @Override
    public final void onCategoriesReady(ArrayList channels) {
        BaseLiveViewModel vm = model;
        // Ignore results of superseded requests
        if (BaseLiveViewModel.getCategoryRequestVersion(vm).get() != requestId) return;
        // An empty list goes to ErrorLogger.postEmpty instead of being posted as it is.
        if (channels.isEmpty()) {
            ErrorLogger.postEmpty(vm.categoryLiveData);
        } else {
            vm.categoryLiveData.postValue(channels);
        }
    }
}
