/*
 * Handles the category list response for a BaseLiveManager or a LiveCategoryRepository, whichever
 * was passed in; the repository is checked first. A 200 response with at least one category goes
 * to a BackgroundLoadTask on that owner's executor. Any other outcome ends the load through
 * finish.
 */
package xyz.dortavo.api.live;

import com.google.firebase.messaging.BackgroundLoadTask;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;

public final class CategoryFetchCallback implements ResultCallback {
    /**
     * Passed through unchanged to the BackgroundLoadTask.
     */
    public final boolean refresh;
    public final BaseLiveManager manager;
    /** Set instead of manager when the callback serves a LiveCategoryRepository. */
    public final LiveCategoryRepository repository;

    public CategoryFetchCallback(BaseLiveManager manager, boolean refresh) {
        this.manager = manager;
        this.repository = null;
        this.refresh = refresh;
    }

    public CategoryFetchCallback(LiveCategoryRepository repository, boolean refresh) {
        this.manager = null;
        this.repository = repository;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(Object response) {
        // A response of any other type throws ClassCastException here.
        BaseEntity baseResponse = (BaseEntity) response;
        if (baseResponse != null && baseResponse.getCode() == 200) {
            Type type = new TypeToken<List<LiveCategoryEntity>>() {
            }.getType();
            // Null or absent data gives a null list, which falls through to finish.
            List<LiveCategoryEntity> categories = JsonUtils.gson.fromJson(baseResponse.getData(), type);
            // finish is not called on this path, so isLoading or ready is not reset here; the task
            // receives this callback, the refresh flag and the list.
            if (categories != null && !categories.isEmpty()) {
                ApkInstaller.logError("getCategoryFromServer success: " + categories.size());
                (repository != null ? repository.executor : manager.executor).execute(new BackgroundLoadTask(this, this.refresh, categories, 2));
                return;
            }
        }
        finish();
    }

    @Override
    public final void onFailure(String responseBody) {
        finish();
    }

    /**
     * The loading flag is cleared before the pending callbacks run, so they see the updated state;
     * the manager path sets ready to false.
     */
    private void finish() {
        if (repository != null) {
            repository.isLoading = false;
            repository.dispatchPendingCallbacks();
            return;
        }
        manager.ready = false;
        manager.notifyPendingListeners();
    }
}
