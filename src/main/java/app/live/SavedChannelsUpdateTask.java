/*
 * One step of refreshing the stored favorites or recent-channels list for MobileLiveViewModel.
 * While still current (view model open, generation matching, account key unchanged), it may merge
 * the loaded channels with stored IPTV entries, put the last played channel first and cap the
 * recent list at 20, then save under a lock on FavoriteUtil.class. A shared AtomicInteger counts
 * the batch's tasks, and the one that brings it to zero calls refreshSaved. A stale task returns
 * before decrementing.
 */
package app.live;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import favorites.LiveSettings;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class SavedChannelsUpdateTask implements Runnable {
    public final ChannelListCallback host;
    public final boolean favoritesMode;
    public final boolean persist;
    public final int requestId;
    public final String dateKey;
    public final ArrayList channels;
    public final AtomicInteger pending;

    public SavedChannelsUpdateTask(ChannelListCallback channelListCallback, int requestId, String dateKey, boolean persist, boolean favoritesMode, ArrayList channels, AtomicInteger pending) {
        this.host = channelListCallback;
        this.requestId = requestId;
        this.dateKey = dateKey;
        this.persist = persist;
        this.favoritesMode = favoritesMode;
        this.channels = channels;
        this.pending = pending;
    }

    @Override
    public final void run() {
        ChannelListCallback channelListCallback = this.host;
        int generation = this.requestId;
        String key = this.dateKey;
        boolean shouldPersist = this.persist;
        boolean favorites = this.favoritesMode;
        ArrayList loaded = this.channels;
        AtomicInteger remaining = this.pending;
        if (!MobileLiveViewModel.isClosed(channelListCallback.viewModel) && generation == MobileLiveViewModel.getGroupsGeneration(channelListCallback.viewModel) && key.equals(LiveSettings.getAccountRoles())) {
            if (shouldPersist) {
                // Locks on FavoriteUtil.class (the store behind LivePrefs) so that concurrent read-merge-write cycles of the
                // stored lists do not lose updates.
                synchronized (FavoriteUtil.class) {
                    // The loaded channels come first; stored entries are kept only if they are
                    // IPTV (isIptv 1).
                    ArrayList merged = new ArrayList(loaded);
                    for (LiveChannelEntity saved : (Iterable<LiveChannelEntity>) (favorites ? LivePrefs.loadChannels("flutter.sp_live_favorites") : LivePrefs.loadChannels("flutter.sp_live_recentList"))) {
                        if (saved.getIsIptv() == 1) {
                            merged.add(saved);
                        }
                    }
                    if (!favorites) {
                        boolean include = false;
                        // The last played channel qualifies if it has an id and is not adult, and
                        // is either IPTV or its stored JSON has a pending_upload_id field.
                        LiveChannelEntity lastPlayed = LivePrefs.getLastPlayed();
                        if (lastPlayed != null && lastPlayed.getId() != null && lastPlayed.getIsAdult() != 1) {
                            if (lastPlayed.getIsIptv() == 1) {
                                include = true;
                            } else {
                                try {
                                    // The default string "null" parses to a null object with Gson,
                                    // so a missing entry is left out.
                                    String json = PreferenceStore.getInstance().getString(LivePrefs.getLastPlayedKey(), "null");
                                    JsonObject jsonObject = (JsonObject) JsonUtils.gson.fromJson(json, JsonObject.class);
                                    if (jsonObject != null && jsonObject.has("pending_upload_id")) {
                                        include = true;
                                    }
                                } catch (RuntimeException ignored) {
                                    // An unreadable stored entry leaves the channel out.
                                }
                            }
                            // The last played channel moves to the front of the recent list.
                            if (include && (lastPlayed.getIsIptv() != 1 || LiveSettings.getServerIdsForOwner(LiveSettings.getAccountRoles()).contains(lastPlayed.getCategoryId()))) {
                                // Entries that ChannelPredicate matches against lastPlayed are
                                // removed before it is inserted at index 0, so it is not listed
                                // twice.
                                merged.removeIf(new ChannelPredicate(lastPlayed, 4));
                                merged.add(0, lastPlayed);
                            }
                        }
                        // With 25 entries the first 20 are kept; the subList view is copied into a
                        // new list.
                        if (merged.size() > 20) {
                            merged = new ArrayList(merged.subList(0, 20));
                        }
                    }
                    LivePrefs.saveChannels(merged, favorites ? "flutter.sp_live_favorites" : "flutter.sp_live_recentList");
                }
            }
            // Only tasks that passed the currency check decrement the shared count.
            if (remaining.decrementAndGet() == 0) {
                channelListCallback.viewModel.refreshSaved();
            }
        }
    }
}
