/*
 * Merges a second category response into the categories held by a BaseLiveManager or
 * LiveCategoryRepository, whichever is non-null; the repository is checked first. Incoming
 * categories are matched by category id. Unknown ids are appended as copies, and known ids receive
 * their channels through BaseLiveManager.addChannel. The owner's list is replaced only after a 200
 * response with a non-empty list. Pending listeners are notified on every outcome, and loading
 * flags are never touched.
 */
package xyz.dortavo.api.live;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.JsonUtils;

public final class CategoryMergeCallback implements ResultCallback {
    public final BaseLiveManager manager;
    /** Set instead of manager when the callback serves a LiveCategoryRepository. */
    public final LiveCategoryRepository repository;

    public CategoryMergeCallback(BaseLiveManager manager) {
        this.manager = manager;
        this.repository = null;
    }

    public CategoryMergeCallback(LiveCategoryRepository repository) {
        this.manager = null;
        this.repository = repository;
    }

    @Override
    public final void onSuccess(Object response) {
        BaseEntity baseResponse = (BaseEntity) response;
        if (baseResponse != null && baseResponse.getCode() == 200) {
            Type type = new TypeToken<List<LiveCategoryEntity>>() {
            }.getType();
            List<LiveCategoryEntity> adultCategories = JsonUtils.gson.fromJson(baseResponse.getData(), type);
            if (adultCategories != null && !adultCategories.isEmpty()) {
                // The merge works on a list from copyCategories, indexed by id, and is written
                // back to the owner only at the end.
                List<LiveCategoryEntity> merged = BaseLiveManager.copyCategories(BaseLiveManager.copyCategories(repository != null ? repository.categories : manager.categories));
                LinkedHashMap mergedById = BaseLiveManager.indexByCategoryId(merged);
                for (LiveCategoryEntity incoming : adultCategories) {
                    // Entries with no id or no channels are ignored. For example, held [A{c1}] and
                    // incoming [A{c2}, B{c3}, C{}] pass c2 to addChannel for A, append B and drop
                    // C.
                    if (incoming == null || incoming.getCategoryId() == null || incoming.getChannels() == null || incoming.getChannels().isEmpty()) {
                        continue;
                    }
                    LiveCategoryEntity existing = (LiveCategoryEntity) mergedById.get(incoming.getCategoryId());
                    if (existing == null) {
                        // A new category is cloned and given its own ArrayList of channels. It is
                        // also indexed, so a later entry with the same id merges into it instead
                        // of being appended twice.
                        LiveCategoryEntity copy = incoming.clone();
                        copy.setChannels(incoming.getChannels() == null ? null : new ArrayList<>(incoming.getChannels()));
                        merged.add(copy);
                        mergedById.put(copy.getCategoryId(), copy);
                        continue;
                    }
                    if (incoming.getChannels() != null && !incoming.getChannels().isEmpty()) {
                        for (LiveChannelEntity channel : incoming.getChannels()) {
                            BaseLiveManager.addChannel(existing, channel);
                        }
                    }
                }
                if (repository != null) {
                    repository.categories = BaseLiveManager.copyCategories(merged);
                } else {
                    manager.categories = BaseLiveManager.copyCategories(merged);
                }
            }
        }
        notifyPending();
    }

    @Override
    public final void onFailure(String error) {
        notifyPending();
    }

    /**
     * Runs after success, empty data and failure alike.
     */
    private void notifyPending() {
        if (this.repository != null) {
            this.repository.dispatchPendingCallbacks();
        } else {
            this.manager.notifyPendingListeners();
        }
    }
}
