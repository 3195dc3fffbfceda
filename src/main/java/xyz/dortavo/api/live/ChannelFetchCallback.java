/*
 * Fills a given category list with channels from a channel response, for a BaseLiveManager or
 * LiveCategoryRepository, whichever is non-null; the repository is checked first. A 200 response
 * with at least one channel clears each category's channels and reassigns channels by category id.
 * It then stores a copy on the owner, resets its loading flag and starts the adult channel step
 * with the same refresh flag. Any other outcome stores the categories unchanged and notifies
 * pending listeners.
 */
package xyz.dortavo.api.live;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;

public final class ChannelFetchCallback implements ResultCallback {
    /**
     * Categories from the earlier step; their channel lists are reset in place on the success
     * path.
     */
    public final List categories;
    public final boolean refresh;
    public final BaseLiveManager manager;
    /** Set instead of manager when the callback serves a LiveCategoryRepository. */
    public final LiveCategoryRepository repository;

    public ChannelFetchCallback(ArrayList categories, BaseLiveManager manager, boolean refresh) {
        this.manager = manager;
        this.repository = null;
        this.categories = categories;
        this.refresh = refresh;
    }

    public ChannelFetchCallback(ArrayList categories, LiveCategoryRepository repository, boolean refresh) {
        this.manager = null;
        this.repository = repository;
        this.categories = categories;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(Object response) {
        BaseEntity baseResponse = (BaseEntity) response;
        if (baseResponse != null && baseResponse.getCode() == 200 && baseResponse.getData() != null) {
            Type type = new TypeToken<List<LiveChannelEntity>>() {
            }.getType();
            List<LiveChannelEntity> channels = JsonUtils.gson.fromJson(baseResponse.getData(), type);
            if (channels != null && !channels.isEmpty()) {
                ApkInstaller.logError("getChannelsFromServer success: " + channels.size());
                // Rebuild each known category's channel list from the fetched channels
                if (this.categories != null && !this.categories.isEmpty() && !channels.isEmpty()) {
                    // Every indexed category is emptied before any channel is added, so a category
                    // with no matching channel ends up with an empty list rather than its old
                    // channels.
                    LinkedHashMap categoriesById = BaseLiveManager.indexByCategoryId(this.categories);
                    for (LiveCategoryEntity category : (Collection<LiveCategoryEntity>) categoriesById.values()) {
                        category.setChannels(new ArrayList<>());
                    }
                    for (LiveChannelEntity channel : channels) {
                        // Channels without a category id, or whose id matches no category, are
                        // dropped. For example, channels in categories 1, 1 and 9 over categories
                        // 1 and 2 pass two channels to addChannel for category 1, leave 2 empty
                        // and drop the third.
                        if (channel != null && channel.getCategoryId() != null) {
                            LiveCategoryEntity category = (LiveCategoryEntity) categoriesById.get(channel.getCategoryId());
                            if (category == null) {
                                continue;
                            }
                            BaseLiveManager.addChannel(category, channel);
                        }
                    }
                }
                // This path continues with refreshAdultChannels or fetchAdultChannels; pending
                // callbacks are not dispatched here.
                if (this.repository != null) {
                    this.repository.categories = BaseLiveManager.copyCategories(this.categories);
                    this.repository.isLoading = false;
                    this.repository.refreshAdultChannels(this.refresh);
                    return;
                }
                this.manager.categories = BaseLiveManager.copyCategories(this.categories);
                this.manager.ready = false;
                this.manager.fetchAdultChannels(this.refresh);
                return;
            }
        }
        storeAndNotify();
    }

    @Override
    public final void onFailure(String error) {
        storeAndNotify();
    }

    /**
     * Categories are stored even on failure, so the owner gets what the earlier step produced,
     * with channels as they were.
     */
    private void storeAndNotify() {
        if (this.repository != null) {
            this.repository.categories = BaseLiveManager.copyCategories(this.categories);
            this.repository.isLoading = false;
            this.repository.dispatchPendingCallbacks();
            return;
        }
        this.manager.categories = BaseLiveManager.copyCategories(this.categories);
        this.manager.ready = false;
        this.manager.notifyPendingListeners();
    }
}
