/*
 * Holds the live-TV category list in memory and serves it to listeners. Network fetches for
 * categories and adult channels go through RemoteApiHelper with optional nocache and ttl
 * parameters, and their request tasks are handed CategoryFetchCallback or the shared
 * CategoryMergeCallback as observers. Readers never iterate the volatile categories list directly:
 * they work on copies made by copyCategories, so lookups, filtering and dispatch each see a stable
 * snapshot. Listeners wait in pendingListeners until dispatchPendingCallbacks drains them and
 * delivers adult-filtered results on the main thread, while recent and favourite channels are read
 * from LiveRecordManager with the caller blocked on a latch.
 */
package xyz.dortavo.api.live;

import app.dispatch.ResultHandler;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import xyz.dortavo.api.database.live.LiveActionTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.utils.PreferenceStore;

/**
 * Several methods cast this instance to client.ApiClient to reach its handler, so a concrete
 * subclass must be that type or those calls throw ClassCastException.
 */
public abstract class LiveCategoryRepository {

    /**
     * Static and shared by all instances; currentSession returns the ApiClient singleton only
     * while this is non-null.
     */
    public static volatile session.UserSession userSession;

    /**
     * Volatile so readers on executor, database and main threads see the latest assigned list;
     * every reader here iterates a copy made by copyCategories.
     */
    public volatile ArrayList categories = new ArrayList<>();

    /**
     * Three worker threads; loadInBackground is the only shown user.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Guarded by synchronizing on the list itself; registerListener adds to it and
     * dispatchPendingCallbacks empties it.
     */
    public final ArrayList pendingListeners = new ArrayList<>();
    public volatile boolean isLoading = false;
    /**
     * One shared observer, so every adult-channel refresh reports through the same callback
     * instance.
     */
    public final CategoryMergeCallback categoryObserver = new CategoryMergeCallback(this);
    /**
     * Ids in this list are hidden by isCategoryVisible; it is read from preferences once at
     * construction and rewritten by toggleCategorySelection.
     */
    public ArrayList selectedCategoryIds = PreferenceStore.getInstance()
            .getList(Integer.class, "sp_selected_live_category");


    /**
     * Linear search over each category's channels in list order; the first channel whose id equals
     * id wins, and null is returned when nothing matches or the list is empty. The int id is boxed
     * for Objects.equals, so an Integer id of 42 matches 42.
     */
    public static LiveChannelEntity findChannelById(ArrayList categories, int id) {
        if (!categories.isEmpty()) {
            for (LiveCategoryEntity category : (ArrayList<LiveCategoryEntity>) categories) {
                ArrayList visibleChannels = copyChannels(category);
                if (visibleChannels.isEmpty()) {
                    continue;
                }

                for (LiveChannelEntity channel : (ArrayList<LiveChannelEntity>) visibleChannels) {
                    if (channel != null && channel.getId() != null && java.util.Objects.equals(channel.getId(), id)) {
                        return channel;
                    }
                }
            }
        }
        return null;
    }



    /**
     * When two categories share an id the later one replaces the value but the key keeps the
     * position of its first appearance, as LinkedHashMap does. Null categories and null ids are
     * skipped.
     */
    public static LinkedHashMap indexCategoriesById(ArrayList categories) {
        LinkedHashMap categoryById = new LinkedHashMap<>();
        if (categories.isEmpty()) {
            return categoryById;
        }

        for (LiveCategoryEntity category : (ArrayList<LiveCategoryEntity>) categories) {
            if (category != null && category.getCategoryId() != null) {
                categoryById.put(category.getCategoryId(), category);
            }
        }
        return categoryById;
    }

    /**
     * Appends channel unless one with the same id is already present; a channel with a null id is
     * always appended. category must not be null.
     */
    public static void addChannelToCategory(LiveChannelEntity channel, LiveCategoryEntity category) {
        if (channel == null) return;

        List<LiveChannelEntity> channels = category.getChannels();
        // Creates and attaches the list so this and later calls append to the same instance.
        if (channels == null) {
            channels = new ArrayList<>();
            category.setChannels(channels);
        }

        Integer channelId = channel.getId();
        if (channelId != null) {
            boolean exists = false;
            Iterator iterator = com.annimon.stream.Stream.of(channels).iterator();
            while (iterator.hasNext()) {
                LiveChannelEntity existing = (LiveChannelEntity) iterator.next();
                if (existing != null && Objects.equals(existing.getId(), channelId)) {
                    exists = true;
                    break;
                }
            }
            if (exists) return;
        }

        channels.add(channel);
        // programTotal only grows: with a total of 10 and 3 channels it stays 10, with a null
        // total it becomes 3.
        if (category.getProgramTotal() == null || category.getProgramTotal() < channels.size()) {
            category.setProgramTotal(channels.size());
        }
    }

    /**
     * Each copy gets its own channel ArrayList, so adding or removing channels on a copy leaves
     * the source list alone, while the channel entities themselves stay shared. Null categories
     * are dropped, and a null or empty input gives a new empty list.
     */
    public static ArrayList copyCategories(List categories) {
        if (categories == null || categories.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList copiedCategories = new ArrayList<>(categories.size());
        for (LiveCategoryEntity category : (List<LiveCategoryEntity>) categories) {
            if (category != null) {
                LiveCategoryEntity copiedCategory = category.clone();
                List sourceChannels = category.getChannels();
                copiedCategory.setChannels(sourceChannels == null ? null : new ArrayList<>(sourceChannels));
                copiedCategories.add(copiedCategory);
            }
        }
        return copiedCategories;
    }

    /**
     * Returns a fresh list, empty for a null category or null or empty channels, so callers can
     * iterate without null checks.
     */
    public static ArrayList copyChannels(LiveCategoryEntity category) {
        if (category == null || category.getChannels() == null || category.getChannels().isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(category.getChannels());
    }

    /**
     * Queues a LiveActionTask on the three-thread executor and returns at once.
     */
    public final void loadInBackground(CategoryListener listener) {
        executor.execute(new LiveActionTask(9, this, listener));
    }


    /**
     * force adds nocache=1; a ttl is sent only when the client's cache ttl is positive, so 0 or a
     * negative value sends none. The response goes to the shared categoryObserver.
     */
    public final void refreshAdultChannels(boolean force) {
        RemoteApiHelper remoteApi = RemoteApiHelper.getInstance();
        long ttl = client.ApiClient.getCacheTtl();
        HashMap<String, String> params = new HashMap<>();
        if (force) {
            params.put("nocache", "1");
        }
        if (ttl > 0) {
            params.put("ttl", String.valueOf(ttl));
        }
        RemoteApiHelper.sendGet(
                "live/channels/adult",
                remoteApi.buildHeaders(),
                params,
                new ChannelRequestTask(remoteApi, categoryObserver, params, 20, (byte) 0));
    }

    public final void fetchCategories(boolean forceRefresh, CategoryListener callback) {
        // Queued before the request goes out, so the listener is already pending when
        // dispatchPendingCallbacks runs.
        registerListener(callback);

        CategoryFetchCallback observer = new CategoryFetchCallback(this, forceRefresh);

        RemoteApiHelper remoteApi = RemoteApiHelper.getInstance();
        long ttl = client.ApiClient.getCacheTtl();
        HashMap<String, String> params = new HashMap<>();
        // Same parameter rules as refreshAdultChannels: nocache only when forced, ttl only when
        // positive.
        if (forceRefresh) {
            params.put("nocache", "1");
        }
        if (ttl > 0) {
            params.put("ttl", String.valueOf(ttl));
        }
        RemoteApiHelper.sendGet(
                "live/categories/list",
                remoteApi.buildHeaders(),
                params,
                new CategoryRequestTask(
                        remoteApi, observer, params, 19, false));
    }

    // IPTV channels pass through as given; others are replaced by the loaded channel with the same id.
    public final List filterKnownChannels(List channels) {
        if (channels == null || channels.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList loadedCategories = copyCategories(categories);
        // With nothing loaded yet the input list itself is returned, unfiltered and with
        // duplicates kept.
        if (loadedCategories.isEmpty()) {
            return channels;
        }

        ArrayList resolvedChannels = new ArrayList<>();
        HashSet seenIds = new HashSet<>();
        for (LiveChannelEntity channel : (List<LiveChannelEntity>) channels) {
            if (channel == null || channel.getId() == null) {
                continue;
            }

            // IPTV entries are kept as given and never deduplicated, since only matched non-IPTV
            // ids go into seenIds.
            if (channel.getIsIptv() == 1) {
                resolvedChannels.add(channel);
                continue;
            }

            Integer channelId = channel.getId();
            if (seenIds.contains(channelId)) {
                continue;
            }

            // Example: input ids 5 (IPTV), 7, 7, 9 with only 7 loaded gives the IPTV 5 entry and
            // one loaded channel 7; 9 is dropped because no category holds it.
            boolean found = false;
            for (LiveCategoryEntity category : (ArrayList<LiveCategoryEntity>) loadedCategories) {
                ArrayList visibleChannels = copyChannels(category);
                if (category == null || visibleChannels.isEmpty()) {
                    continue;
                }

                for (LiveChannelEntity candidate : (ArrayList<LiveChannelEntity>) visibleChannels) {
                    if (candidate != null && candidate.getId() != null && java.util.Objects.equals(candidate.getId(), channelId)) {
                        resolvedChannels.add(candidate);
                        seenIds.add(channelId);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }
        return resolvedChannels;
    }

    public final LiveChannelEntity getChannelById(int id) {
        return findChannelById(copyCategories(categories), id);
    }

    public final boolean isCategoryVisible(int categoryId) {
        // No stored ids means every category is visible; otherwise an id found in the list is
        // hidden.
        if (selectedCategoryIds == null || selectedCategoryIds.isEmpty()) {
            return true;
        }

        return !selectedCategoryIds.contains(categoryId);
    }

    public final List getRecentChannels() {
        // Returns empty without touching the database when logged out or when no categories are
        // loaded.
        if (!AppState.isLoggedIn() || copyCategories(categories).isEmpty()) {
            return new ArrayList<>();
        }

        // Blocks the calling thread until LiveListCallback counts the latch down, then returns
        // whatever it stored in result.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference result = new AtomicReference<>();
        LiveRecordManager db = LiveRecordManager.getInstance();
        db.execute(new LiveActionTask(1, db, new LiveListCallback(this, result, latch, 0)));

        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see it, and gives an
            // empty list.
            Thread.currentThread().interrupt();
            return new ArrayList<>();
        }

        return (List) result.get();
    }

    public final void loadCategoriesAsync(ResultCallback callback) {
        // This shortcut calls callback on the calling thread before returning; the database path
        // answers through ResultHandler later.
        if (!AppState.isLoggedIn() || copyCategories(categories).isEmpty()) {
            callback.onSuccess(new ArrayList<>());
            return;
        }

        LiveRecordManager db = LiveRecordManager.getInstance();
        db.execute(new LiveActionTask(1, db, new ResultHandler(4, (client.ApiClient) this, callback)));
    }

    public final List getFavoriteChannels() {
        if (!AppState.isLoggedIn() || copyCategories(categories).isEmpty()) {
            return new ArrayList<>();
        }

        // Same blocking pattern as getRecentChannels, with different LiveActionTask and
        // LiveListCallback arguments.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference result = new AtomicReference<>();
        LiveRecordManager db = LiveRecordManager.getInstance();
        db.execute(new LiveActionTask(2, db, new LiveListCallback(this, result, latch, 1)));

        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new ArrayList<>();
        }

        return (List) result.get();
    }

    public final void dispatchChannels(CategoryListener listener, ArrayList channels) {
        // A null listener is ignored.
        if (listener == null) return;

        ArrayList visibleList;
        if (channels == null || channels.isEmpty()) {
            visibleList = new ArrayList<>();
        } else if (AppState.getInstance().checked) {
            visibleList = new ArrayList<>(channels);
        } else {
            visibleList = new ArrayList<>();
            for (LiveChannelEntity channel : (List<LiveChannelEntity>) channels) {
                if (channel == null || channel.getIsAdult() != 1) {
                    visibleList.add(channel);
                }
            }
        }

        Runnable dispatchTask = new ListDispatchRunnable(listener, visibleList, 0);
        // Runs inline on the main thread; otherwise it is posted through the ApiClient handler
        // instead of being run here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchTask.run();
        } else {
            ((client.ApiClient) this).handler.post(dispatchTask);
        }
    }

    public final void dispatchPendingCallbacks() {
        List listeners;
        // Snapshot and clear under the lock, so a listener registered during delivery waits for
        // the next call instead of being missed or served twice.
        synchronized (pendingListeners) {
            listeners = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
        }

        ArrayList sourceCategories = copyCategories(categories);
        ArrayList visibleCategories;
        if (sourceCategories.isEmpty()) {
            visibleCategories = new ArrayList<>();
        } else if (AppState.getInstance().checked) {
            visibleCategories = new ArrayList<>(sourceCategories);
        } else {
            visibleCategories = new ArrayList<>();
            for (LiveCategoryEntity category : (List<LiveCategoryEntity>) sourceCategories) {
                if (category == null || category.getIsAdult() != 1) {
                    visibleCategories.add(category);
                }
            }
        }

        for (Object listenerObj : listeners) {
            if (listenerObj == null) {
                continue;
            }
            CategoryListener listener = (CategoryListener) listenerObj;
            Runnable dispatchTask = new ListDispatchRunnable(listener, visibleCategories, 1);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatchTask.run();
            } else {
                ((client.ApiClient) this).handler.post(dispatchTask);
            }
        }
    }

    public final void registerListener(CategoryListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (pendingListeners) {
            // Duplicates by equals are skipped so a listener is notified once per dispatch.
            if (!pendingListeners.contains(listener)) {
                pendingListeners.add(listener);
            }
        }
    }

    public final void toggleCategorySelection(int categoryId) {
        // Locks on this so concurrent toggles do not interleave the list edit and the save.
        synchronized (this) {
            // Ignored while no categories are loaded.
            if (copyCategories(categories).isEmpty()) {
                return;
            }

            if (selectedCategoryIds == null) {
                selectedCategoryIds = new ArrayList<>();
            }

            if (selectedCategoryIds.contains(categoryId)) {
                // The Integer cast picks remove(Object); without it remove(int) would treat the id
                // as an index.
                selectedCategoryIds.remove((Integer) categoryId);
            } else {
                selectedCategoryIds.add(categoryId);
            }

            // Saved after every toggle so the field initializer reloads the same set on the next
            // construction.
            PreferenceStore.getInstance()
                    .putList("sp_selected_live_category", selectedCategoryIds);
        }
    }



    /**
     * Returns null when no user session is set.
     */
    public static client.ApiClient currentSession() {
        return userSession == null ? null : client.ApiClient.getInstance();
    }

}
