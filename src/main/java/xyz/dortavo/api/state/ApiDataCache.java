/*
 * Keeps two on-disk JSON caches: top lists keyed by category id, and paged collections keyed by
 * category name. Both are loaded lazily from app files that are seeded from bundled assets.
 * getTopList and getCollection load their file on first use, and a collection miss blocks on a
 * remote fetch and then saves the page in the background. The refresh methods allow one background
 * update per key every ten minutes, with timestamps seeded from the file's modification time at
 * load. Collection lists are read and rewritten only under lock.
 */
package xyz.dortavo.api.state;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import app.sports.ActionRunnable;
import app.iptv.ui.DispatchRunnable;
import common.ErrorLogger;
import app.startup.SplashCallbacks;
import xyz.zenvevik.mobile.player.BackgroundTask;
import xyz.dortavo.api.database.live.LiveActionTask;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;

public final class ApiDataCache {
    /**
     * Created lazily by getInstance; clear does nothing until it is set.
     */
    public static ApiDataCache instance;
    public File topFile;
    public File collectionFile;
    /**
     * Top lists keyed by String.valueOf(categoryId); stays null until loadTopData parses a
     * non-empty file, and clear resets it to null.
     */
    public Map topData;
    /**
     * Collection lists keyed by AppUtils.getCategoryName(categoryId); each entry holds every
     * stored page of one category as a single concatenated list.
     */
    public Map collectionData;
    /**
     * Last refresh time in millis per Integer category id, checked by refreshTop.
     */
    public final ConcurrentHashMap topTimestamps;
    /**
     * Last refresh time per key of the form categoryId_page_pageSize, so category 7, page 1, size
     * 3 gives 7_1_3; checked by refreshCollection.
     */
    public final ConcurrentHashMap collectionTimestamps;
    public String keyPrefix;
    public final ExecutorService executor;
    public Uri cacheUri;
    /**
     * Guards the collection lists and the collection file write, so a paging read never sees a
     * half-spliced list.
     */
    public final Object lock;
    /**
     * loadTopData submits the TV live task only when this is non-null.
     */
    public Class liveClass;

    public ApiDataCache() {
        topTimestamps = new ConcurrentHashMap();
        collectionTimestamps = new ConcurrentHashMap();
        keyPrefix = "";
        executor = Executors.newCachedThreadPool();
        lock = new Object();
    }

    public static synchronized ApiDataCache getInstance() {
        if (instance == null) {
            instance = new ApiDataCache();
        }
        return instance;
    }

    /**
     * Turns the callback API into a blocking call: the calling thread waits until LatchCallback
     * counts the latch down. Returns null when the request fails, when the response has no list,
     * or when the wait is interrupted. If the helper never calls back, the wait never ends.
     */
    public static List fetchCollectionFromApi(int categoryId, int page, int pageSize) {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference result = new AtomicReference<>();
        RemoteApiHelper.getInstance().getCollectionList(categoryId, page, pageSize, new LatchCallback(result, latch));
        try {
            latch.await();
            return (List) result.get();
        } catch (InterruptedException e) {
            AppUtils.logMessage("getCollectionFromApi interrupted: " + e.getMessage());
            return null;
        }
    }

    /**
     * Nulling both maps makes the next getTopList or getCollection reload from disk, and clearing
     * the timestamps lets the next refresh run at once.
     */
    public final void clear() {
        if (instance == null) {
            return;
        }
        topData = null;
        collectionData = null;
        topTimestamps.clear();
        collectionTimestamps.clear();
    }

    /**
     * Pages are 1-based. With 7 stored items and pageSize 3, page 2 gives items 3 to 5, page 3
     * gives item 6 alone, and page 4 gives null. A page below 1 gives a negative start, and
     * subList throws.
     */
    public final ArrayList getCollection(int categoryId, int page, int pageSize) {
        if (this.collectionData == null) {
            this.loadCollectionData();
        }
        String key = AppUtils.getCategoryName(categoryId);
        Map map = this.collectionData;
        if (map != null && map.containsKey(key)) {
            ArrayList pageItems;
            // The page is copied under the lock, so the filter below runs on a snapshot while
            // saveCollectionPage may be splicing the stored list.
            synchronized (this.lock) {
                List list = (List) this.collectionData.get(key);
                if (list == null || list.isEmpty()) {
                    return null;
                }
                int start = (page - 1) * pageSize;
                if (start >= list.size()) {
                    return null;
                }
                int end = Math.min(pageSize + start, list.size());
                pageItems = new ArrayList<>(list.subList(start, end));
            }
            if (pageItems.isEmpty()) {
                return null;
            }
            return (ArrayList) com.annimon.stream.Stream.of(pageItems).filter(new SplashCallbacks(19)).toList();
        }
        // On a cache miss, fetches synchronously, then hands the result to a background task that
        // stores it through saveCollectionPage, which ignores null or empty results.
        List fetched = fetchCollectionFromApi(categoryId, page, pageSize);
        this.executor.execute(new WatchNextTask(this, fetched, categoryId, page, pageSize, 0));
        if (fetched != null && !fetched.isEmpty()) {
            return (ArrayList) com.annimon.stream.Stream.of(fetched).filter(new SplashCallbacks(20)).toList();
        }
        return null;
    }

    /**
     * Returns null when the category key is absent or its list is empty; there is no remote
     * fallback here.
     */
    public final ArrayList getTopList(int categoryId) {
        if (this.topData == null) {
            this.loadTopData();
        }
        Map map = this.topData;
        if (map != null && map.containsKey(String.valueOf(categoryId))) {
            List list = (List) this.topData.get(String.valueOf(categoryId));
            if (list != null && !list.isEmpty()) {
                return (ArrayList) com.annimon.stream.Stream.of(list).filter(new SplashCallbacks(18)).toList();
            }
        }
        return null;
    }

    /**
     * Synchronized so both loaders share one File per cache; both files live in the app's internal
     * files directory.
     */
    public final synchronized void initFiles() {
        if (topFile == null) {
            topFile = new File(AppState.getInstance().context.getFilesDir(), "cms_top.json");
        }
        if (collectionFile == null) {
            collectionFile = new File(AppState.getInstance().context.getFilesDir(), "cms_collections.json");
        }
    }

    public final void loadCollectionData() {
        try {
            this.initFiles();
            // A missing file is seeded from the bundled asset; only a file that already exists
            // seeds the refresh timestamps.
            if (!this.collectionFile.exists()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context, "cms_collections.json", this.collectionFile.getAbsolutePath());
            } else {
                // Marks page 1, size 3 of the first five AppUtils.retryDelays ids as refreshed at
                // the file's modification time, using refreshCollection's key format, so those
                // refreshes wait ten minutes from that time. If the array has fewer than five
                // entries, this throws into the catch below.
                int[] ids = AppUtils.retryDelays;
                for (int i = 0; i < 5; i++) {
                    int id = ids[i];
                    this.collectionTimestamps.put(id + "_1_3", this.collectionFile.lastModified());
                }
            }
            String content = AppUtils.readFile(this.collectionFile);
            // The copied asset is not read back in this call, so collectionData stays unset and a
            // later load parses it.
            if (content.isEmpty()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context, "cms_collections.json", this.collectionFile.getAbsolutePath());
            }
            // The literal texts null and {} are skipped, so collectionData keeps its previous
            // value.
            if (!content.isEmpty() && !content.equals("null") && !content.equals("{}")) {
                Type type = new CollectionCacheTypeToken().getType();
                this.collectionData = (Map) JsonUtils.gson.fromJson(content, type);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("initCollectionData error: "));
        }
    }

    public final void loadTopData() {
        String content = "";
        try {
            this.initFiles();
            if (!this.topFile.exists()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context, "cms_top.json", this.topFile.getAbsolutePath());
            } else {
                // Same seeding as for collections, keyed by the first three AppUtils.primes
                // entries as Integers to match refreshTop's lookups.
                int[] ids = AppUtils.primes;
                for (int i = 0; i < 3; i++) {
                    int id = ids[i];
                    this.topTimestamps.put(id, this.topFile.lastModified());
                }
            }
            content = AppUtils.readFile(this.topFile);
            if (content.isEmpty()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context, "cms_top.json", this.topFile.getAbsolutePath());
            }
            content = content.trim();
            if (!content.isEmpty() && !content.equals("null") && !content.equals("{}")) {
                Type type = new TopCacheTypeToken().getType();
                try {
                    this.topData = (Map) JsonUtils.gson.fromJson(content, type);
                } catch (Exception e) {
                    try {
                        JsonReader jsonReader = new JsonReader(new StringReader(content));
                        this.topData = (Map) new Gson().fromJson(jsonReader, type);
                    } catch (Exception e2) {
                        AppUtils.logMessage("initTopData parse error lenient: " + e2.getMessage());
                    }
                }
                // If both parses failed and topData is still null, this get throws and the outer
                // catch handles it.
                List first = (List) this.topData.get(String.valueOf(2));
                List second = (List) this.topData.get(String.valueOf(3));
                // On TV, the lists under keys 2 and 3 are joined, 2 first, and given to a
                // background LiveActionTask; both lists must be non-empty.
                if (AppState.getInstance().isTv() && first != null && !first.isEmpty() && second != null && !second.isEmpty()) {
                    ArrayList combined = new ArrayList<>();
                    combined.addAll(first);
                    combined.addAll(second);
                    if (!combined.isEmpty() && this.liveClass != null) {
                        LiveActionTask task = new LiveActionTask(10, this, combined);
                        this.executor.execute(task);
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure logs the raw content and deletes the top file, so the next load copies
            // the asset afresh.
            AppUtils.logMessage("initTopData error: " + exception.getMessage() + ", contentTop: " + content);
            File file = this.topFile;
            if (file != null && file.exists()) {
                this.topFile.delete();
            }
        }
    }

    /**
     * A call 5 minutes (300000 ms) after the last one for the same category, page and size
     * returns; a call after 10 minutes or more dispatches. The time is stored before the task
     * runs, so a failed refresh also waits out the window.
     */
    public final void refreshCollection(int categoryId, int page, int pageSize) {
        long now = System.currentTimeMillis();
        String key = categoryId + "_" + page + "_" + pageSize;
        ConcurrentHashMap concurrentHashMap = this.collectionTimestamps;
        if (concurrentHashMap.containsKey(key)) {
            Long last = (Long) concurrentHashMap.get(key);
            // refresh at most once every 10 minutes
            if (now - (last == null ? 0L : last) < 600000L) {
                return;
            }
        }
        concurrentHashMap.put(key, now);
        DispatchRunnable task = new DispatchRunnable(this, categoryId, page, pageSize, 3);
        this.executor.execute(task);
    }

    /**
     * Splices a fetched page into the category's stored list and rewrites the whole map to disk.
     * Nothing is stored while collectionData is null, and a non-null collectionData means
     * loadCollectionData has run and set collectionFile.
     */
    public final void saveCollectionPage(List videos, int categoryId, int page, int pageSize) {
        if (videos != null && !videos.isEmpty() && this.collectionData != null) {
            String key = AppUtils.getCategoryName(categoryId);
            synchronized (this.lock) {
                List storedVideos = (List) this.collectionData.get(key);
                if (storedVideos == null) {
                    storedVideos = new ArrayList<>(videos);
                } else {
                    // With 7 stored items, page 2 of size 3 gives n=3: items 3 to 5 are removed
                    // and the new videos are inserted at 3, so a 2-item page leaves 6 items. A
                    // page starting at or past the end is appended, so skipped pages leave no gap.
                    int n = (page - 1) * pageSize;
                    if (n >= storedVideos.size()) {
                        storedVideos.addAll(videos);
                    } else {
                        int min = Math.min(n + pageSize, storedVideos.size());
                        storedVideos.subList(n, min).clear();
                        storedVideos.addAll(n, videos);
                    }
                }
                this.collectionData.put(key, storedVideos);
                // The write stays inside the lock so two saves cannot interleave their file
                // contents.
                String json = JsonUtils.toJson(this.collectionData);
                AppUtils.writeText(this.collectionFile, json);
            }
        }
    }

    /**
     * Same ten-minute throttle as refreshCollection, keyed by the Integer category id.
     */
    public final void refreshTop(int categoryId) {
        long now = System.currentTimeMillis();
        ConcurrentHashMap concurrentHashMap = this.topTimestamps;
        if (concurrentHashMap.containsKey(categoryId)) {
            Long last = (Long) concurrentHashMap.get(categoryId);
            // refresh at most once every 10 minutes
            if (now - (last == null ? 0L : last) < 600000L) {
                return;
            }
        }
        concurrentHashMap.put(categoryId, now);
        Executor executor = this.executor;
        // Category 5 is refreshed through a BackgroundTask given the five rating strings; every
        // other category goes through ActionRunnable.
        if (categoryId == 5) {
            List ratings = Arrays.asList(new String[]{"TV-Y", "TV-7", "TV-G", "G", "PG"});
            executor.execute(new BackgroundTask(this, ratings, categoryId, 6));
        } else {
            executor.execute(new ActionRunnable(categoryId, 29, this));
        }
    }
}
