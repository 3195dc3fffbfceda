/*
 * Keeps the shared in-memory list of live categories with their channels, requests it from the
 * remote API, and hands filtered copies to listeners on the Android main thread. Lookups work on
 * snapshots from copyCategories rather than on the shared list. A category fetch first queues its
 * listener in pendingListeners, and notifyPendingListeners later drains that queue and delivers
 * the category list; adult entries are removed unless AppState's checked flag is set. Hidden
 * category ids are held in memory and saved through PreferenceStore on each toggle. Cached records
 * come from LiveRecordManager's executor, either through a callback or by blocking on a latch.
 */
package xyz.dortavo.api.live;

import android.os.Looper;

import callback.ResultCallback;

import app.list.ResponseCallback;

import category.CategoryManager;

import app.security.ServiceDispatcher;


import app.tasks.ActionRunnable;

import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.live.LiveRolesLoader;
import xyz.dortavo.api.database.record.RecordDispatcher;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.utils.AppState;

import xyz.dortavo.utils.PreferenceStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class for managing live categories and their channels.
 */
public class BaseLiveManager {

    /**
     * The one repository of live categories and channels that the screens share.
     */
    public static volatile BaseLiveManager sharedInstance;

    /**
     * When null, getManager hands out null instead of the CategoryManager instance.
     */
    public static volatile ServiceDispatcher dispatcher;

    /**
     * Shared category list; methods here read it only through copyCategories snapshots.
     */
    public volatile ArrayList categories = new ArrayList<>();

    /**
     * Three worker threads that run the tasks handed over by submit.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Listeners waiting for the next category delivery; access is guarded by synchronizing on this
     * list itself, and addPendingListener keeps it free of duplicates.
     */
    public final ArrayList pendingListeners = new ArrayList<>();

    public volatile boolean ready = false;

    /**
     * A single merge callback, reused as the response target for every adult-channel fetch.
     */
    public final CategoryMergeCallback listener = new CategoryMergeCallback(this);

    /**
     * The ids of the categories the user hid (the key LiveCategoryRepository reads the same way); a
     * null or empty list hides none.
     */
    public ArrayList selectedCategoryIds = PreferenceStore.getInstance().getList(Integer.class, "sp_selected_live_category");

    /**
     * Double-checked lazy creation: the volatile field plus the class lock make concurrent first
     * callers share one CategoryManager instance.
     */
    public static BaseLiveManager getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (BaseLiveManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new CategoryManager();
                }
            }
        }
        return sharedInstance;
    }

    public static CategoryManager getManager() {
        CategoryManager manager;
        // Without a dispatcher no manager is handed out, so callers must handle null.
        if (dispatcher == null) {
            manager = null;
        } else {
            manager = CategoryManager.getInstance();
        }
        return manager;
    }

    /**
     * Maps category id to category in list order, skipping null entries and null ids; a repeated
     * id keeps its first position but takes the later category, e.g. ids [5, 7, 5] give keys 5 and
     * 7 with the second 5 as value. Expects a non-null list.
     */
    public static LinkedHashMap indexByCategoryId(List categories) {
        LinkedHashMap result = new LinkedHashMap<>();
        if (categories.isEmpty()) return result;
        for (LiveCategoryEntity category : (List<LiveCategoryEntity>) categories) {
            if (category == null || category.getCategoryId() == null) continue;
            result.put(category.getCategoryId(), category);
        }
        return result;
    }

    public static void addChannel(LiveCategoryEntity ct, LiveChannelEntity ch) {
        // A null channel leaves the category untouched.
        if (ch == null) return;
        List<LiveChannelEntity> list = ct.getChannels();
        // A category without a channel list gets a fresh one, so the add below has a target.
        if (list == null) {
            list = new ArrayList<>();
            ct.setChannels(list);
        }
        Integer id = ch.getId();
        // A channel with an id is skipped when the RecordDispatcher predicate built from that id
        // matches any existing entry; channels without an id are always appended.
        if (id != null && com.annimon.stream.Stream.of(list).anyMatch(new RecordDispatcher(id, 2))) {
            return;
        }
        list.add(ch);
        // programTotal only grows: with a total of 10 and three channels it stays 10, and with a
        // null total it becomes 3.
        if (ct.getProgramTotal() == null || ct.getProgramTotal() < list.size()) {
            ct.setProgramTotal(list.size());
        }
    }

    /**
     * Snapshots a category list: each non-null category is cloned and given its own channel list,
     * while the channel objects stay shared with the source. Null or empty input yields a new
     * empty list.
     */
    public static ArrayList copyCategories(List cl) {
        if (cl == null || cl.isEmpty()) return new ArrayList();
        ArrayList out = new ArrayList<>(cl.size());
        for (LiveCategoryEntity ct : (List<LiveCategoryEntity>) cl) {
            if (ct == null) continue;
            // do copy category
            LiveCategoryEntity copy = ct.clone();
            // do copy channels
            List<LiveChannelEntity> channels = ct.getChannels();
            // A null channel list stays null in the copy.
            copy.setChannels(channels == null ? null : new ArrayList<>(channels));
            out.add(copy);
        }
        return out;
    }

    /**
     * Returns a new list, so callers can iterate while the category's own list changes; missing or
     * empty channels give an empty list.
     */
    public static ArrayList getChannelsCopy(LiveCategoryEntity ct) {
        if (ct == null || ct.getChannels() == null || ct.getChannels().isEmpty()) return new ArrayList();
        List<LiveChannelEntity> list = ct.getChannels();
        return new ArrayList<>(list);
    }

    /**
     * Returns the first channel with this id, scanning categories and then their channels in
     * order; the int is boxed, so Objects.equals compares Integer values.
     */
    public static LiveChannelEntity findChannelById(int id, ArrayList categories) {
        if (categories.isEmpty()) return null;
        for (LiveCategoryEntity ct : (ArrayList<LiveCategoryEntity>) categories) {
            ArrayList list = getChannelsCopy(ct);
            if (list.isEmpty()) continue;
            for (LiveChannelEntity ch : (ArrayList<LiveChannelEntity>) list) {
                if (ch == null || ch.getId() == null) continue;
                if (Objects.equals(ch.getId(), id)) return ch;
            }
        }
        return null;
    }

    public final void submit(ListResultListener listener) {
        // Runs the ActionRunnable for this listener on the three-thread pool, so the caller does
        // not wait for it.
        executor.execute(new ActionRunnable(this, listener, 22));
    }

    /**
     * Fetch categories from remote API asynchronously
     * @param nocache Whether to bypass cache
     * @param listener Callback for results
     */
    public final void fetchCategories(boolean nocache, ListResultListener listener) {
        // Queued before the request so that notifyPendingListeners, which drains the queue, can
        // deliver to this listener; a listener already queued is not added twice.
        addPendingListener(listener);
        CategoryFetchCallback callback = new CategoryFetchCallback(this, nocache);
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        HashMap<String, String> params = new HashMap<>();
        // nocache is sent only when true, while ttl goes with every request.
        if (nocache) {
            params.put("nocache", "1");
        }
        params.put("ttl", String.valueOf(86400L));
        RemoteApiHelper.sendGet("live/categories/list", helper.buildHeaders(), params,
                new RemoteResponseHandler(helper, callback, "live/categories/list", params, 1));
    }

    /**
     * Fetch adult channels from remote API; the result goes to the merge callback
     */
    public final void fetchAdultChannels(boolean nocache) {
        // No listener is queued here; the response handler is given the shared merge callback
        // instead.
        CategoryMergeCallback callback = listener;
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        HashMap<String, String> params = new HashMap<>();
        if (nocache) {
            params.put("nocache", "1");
        }
        params.put("ttl", String.valueOf(86400L));
        RemoteApiHelper.sendGet("live/channels/adult", helper.buildHeaders(), params,
                new RemoteResponseHandler(helper, callback, "live/channels/adult", params, 2));
    }

    /**
     * Check if a category is hidden
     * @param categoryId Category ID to check
     * @return boolean True if hidden, false otherwise
     */
    public final boolean isCategoryHidden(int categoryId) {
        // With nothing hidden, no category counts as hidden.
        if (selectedCategoryIds == null || selectedCategoryIds.isEmpty()) return false;
        // Integer.valueOf makes contains compare boxed values by equals.
        return selectedCategoryIds.contains(Integer.valueOf(categoryId));
    }

    /**
     * Toggle category selection
     * @param categoryId Category ID
     */
    public final synchronized void toggleCategorySelection(int categoryId) {
        // With no categories loaded, the toggle is ignored and nothing is saved.
        ArrayList list = copyCategories(categories);
        if (list.isEmpty()) return;
        if (selectedCategoryIds == null) selectedCategoryIds = new ArrayList<>();
        if (selectedCategoryIds.contains(Integer.valueOf(categoryId))) {
            // Passing an Integer selects remove(Object); a bare int would call remove(int index)
            // instead.
            selectedCategoryIds.remove(Integer.valueOf(categoryId));
        } else {
            selectedCategoryIds.add(Integer.valueOf(categoryId));
        }
        // The whole list is saved under the same key the field was read from.
        PreferenceStore.getInstance().putList("sp_selected_live_category", selectedCategoryIds);
    }

    /**
     * Get a channel by ID
     * @param id Channel ID
     * @return LiveChannelEntity Channel, or null if not found
     */
    public final LiveChannelEntity findChannel(int id) {
        // Searches a snapshot taken by copyCategories.
        return findChannelById(id, copyCategories(categories));
    }

    /**
     * Resolve channels against the loaded categories; iptv channels are kept as they are
     * @param list Channels to resolve
     * @return List Resolved channels
     */
    public final List resolveChannels(List list) {
        // Null or empty input yields a new empty list.
        if (list == null || list.isEmpty()) return new ArrayList();
        ArrayList cl = copyCategories(categories);
        // With no categories loaded, the input list itself is returned unresolved.
        if (cl.isEmpty()) return list;
        ArrayList out = new ArrayList<>();
        HashSet<Integer> set = new HashSet<>();
        for (LiveChannelEntity ch : (List<LiveChannelEntity>) list) {
            if (ch == null || ch.getId() == null) continue;
            // add iptv channel directly
            if (ch.getIsIptv() == 1) {
                out.add(ch);
                continue;
            }
            // exclude duplicate
            Integer id = ch.getId();
            // Each id is emitted once, and later repeats are skipped.
            if (set.contains(id)) continue;
            boolean found = false;
            for (LiveCategoryEntity c : (ArrayList<LiveCategoryEntity>) cl) {
                ArrayList channels = getChannelsCopy(c);
                if (c == null || channels.isEmpty()) continue;
                for (LiveChannelEntity x : (ArrayList<LiveChannelEntity>) channels) {
                    if (x == null || x.getId() == null) continue;
                    // The category's own channel object replaces the input one, and an id found in
                    // no category is dropped. Example: input [iptv A, 3, 3, 9] with only 3 loaded
                    // gives [A, loaded 3].
                    if (Objects.equals(x.getId(), id)) {
                        out.add(x);
                        set.add(id);
                        found = true; break;
                    }
                }
                // Stops at the first category that holds the id.
                if (found) break;
            }
        }
        return out;
    }

    /**
     * load cached channels
     * @return List Cached channels
     */
    public final List loadCachedChannels() {
        // When not logged in, or with no categories loaded, the method returns an empty list
        // without touching the record store.
        if (!AppState.isLoggedIn()) return new ArrayList();
        if (copyCategories(categories).isEmpty()) return new ArrayList();
        CountDownLatch lock = new CountDownLatch(1);
        AtomicReference ref = new AtomicReference<>();
        LiveRecordManager manager = LiveRecordManager.getInstance();
        HistoryFavoriteCallback callback = new HistoryFavoriteCallback(this, ref, lock, 1);
        // The latch and the result holder go to the callback; this thread then blocks until the
        // latch is released and returns whatever the holder contains.
        manager.executor.execute(new LiveRolesLoader(manager, callback, 1));
        // On interrupt the flag is restored and an empty list returned, so the interruption stays
        // visible to callers.
        try { lock.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return new ArrayList(); }
        return (List) ref.get();
    }

    /**
     * Load cached categories asynchronously
     * @param callback Callback for results
     */
    public final void loadCachedCategoriesAsync(ResultCallback callback) {
        // The early exits still answer through the callback, synchronously on the caller's thread.
        if (!AppState.isLoggedIn()) {
            callback.onSuccess(new ArrayList());
            return;
        }
        if (copyCategories(categories).isEmpty()) {
            callback.onSuccess(new ArrayList());
            return;
        }
        LiveRecordManager manager = LiveRecordManager.getInstance();
        ResponseCallback responseCallback = new ResponseCallback(this, callback, 2);
        // Otherwise the load runs on the record manager's executor, and the result reaches the
        // caller through the ResponseCallback wrapper.
        manager.executor.execute(new LiveRolesLoader(manager, responseCallback, 0));
    }

    /**
     * load cached categories
     * @return List Cached categories
     */
    public final List loadCachedCategories() {
        // Same blocking pattern as loadCachedChannels, with the loader and callback given 0
        // instead of 1.
        if (!AppState.isLoggedIn()) return new ArrayList();
        if (copyCategories(categories).isEmpty()) return new ArrayList();
        CountDownLatch lock = new CountDownLatch(1);
        AtomicReference ref = new AtomicReference<>();
        LiveRecordManager manager = LiveRecordManager.getInstance();
        HistoryFavoriteCallback callback = new HistoryFavoriteCallback(this, ref, lock, 0);
        manager.executor.execute(new LiveRolesLoader(manager, callback, 0));
        try { lock.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return new ArrayList(); }
        return (List) ref.get();
    }

    public final void notifyPendingListeners() {
        ArrayList copy = new ArrayList();
        // Snapshot and clear under the lock, then deliver outside it; listeners queued during
        // delivery wait for the next call.
        synchronized (pendingListeners) {
            copy.addAll(pendingListeners);
            pendingListeners.clear();
        }
        ArrayList input = copyCategories(categories);
        ArrayList cl = null;
        if (input.isEmpty()) cl = new ArrayList();
        else {
            // When AppState's checked flag is set, everything is kept; otherwise categories with
            // isAdult equal to 1 are removed while null entries pass through, e.g. [news, adult,
            // sport] becomes [news, sport].
            if (AppState.getInstance().checked) cl = new ArrayList<>(input);
            else {
                cl = new ArrayList<>();
                for (LiveCategoryEntity x : (ArrayList<LiveCategoryEntity>) input) {
                    if (x == null || x.getIsAdult() != 1) cl.add(x);
                }
            }
        }
        for (ListResultListener r : (ArrayList<ListResultListener>) copy) {
            if (r == null) continue;
            ListDispatchTask task = new ListDispatchTask(r, cl, 1);
            // The cast requires this manager to be a CategoryManager, whose handler carries the
            // task to the main thread.
            CategoryManager manager = (CategoryManager) this;
            // deliver on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
                continue;
            }
            manager.handler.post(task);
        }
    }

    public final void notifyListener(ListResultListener targetListener, ArrayList sl) {
        if (targetListener == null) return;
        ArrayList cl = null;
        // Same adult rule as for categories, applied to each channel; null or empty input delivers
        // an empty list.
        if (sl == null || sl.isEmpty()) {
            cl = new ArrayList();
        } else {
            if (AppState.getInstance().checked) {
                cl = new ArrayList<>(sl);
            } else {
                cl = new ArrayList<>();
                for (LiveChannelEntity ch : (ArrayList<LiveChannelEntity>) sl) {
                    if (ch == null || ch.getIsAdult() != 1) cl.add(ch);
                }
            }
        }
        ListDispatchTask task = new ListDispatchTask(targetListener, cl, 0);
        CategoryManager manager = (CategoryManager) this;
        // deliver on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            manager.handler.post(task);
        }
    }

    /**
     * Add a listener to the pending queue if it's not already there
     * @param listener The listener to queue
     */
    public final void addPendingListener(ListResultListener listener) {
        if (listener == null) return;
        synchronized (pendingListeners) {
            // Check if listener is already in the queue to avoid duplicates
            if (!pendingListeners.contains(listener)) {
                pendingListeners.add(listener);
            }
        }
    }
}
