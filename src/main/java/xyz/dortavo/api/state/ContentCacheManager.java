/*
 * Caches two kinds of content lists in memory and in JSON files: topData, lists of VideoInfoEntity
 * keyed by type id, and collectionData, concatenated pages of VideoCollectionEntity keyed by type
 * name. Each cache loads lazily from its file, which is seeded from a bundled asset when missing,
 * and callers get filtered copies through getTopList and getCollectionPage. refreshTopList and
 * refreshCollectionPage throttle background refreshes to one per key every ten minutes using the
 * timestamp maps, and seeding those maps from the file's modification time makes a recently
 * written file count as fresh. On a collection cache miss, fetchCollectionFromApi blocks on a
 * latch until ListFetchCallback delivers the page, and cacheCollectionPage then merges it into
 * collectionData and rewrites the file under lock. topFile and collectionFile must be set before
 * any load, because the loaders dereference them.
 */
package xyz.dortavo.api.state;

import android.net.Uri;

import androidx.activity.MultiArgTask;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import app.dispatch.DispatchRunnable;
import app.settings.ContentFilter;
import app.util2.AppUtils;
import app.tasks.ActionRunnable;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import xyz.zenvevik.feature.vod.mobile.VideoActionTask;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;

public final class ContentCacheManager {
    public static ContentCacheManager instance;

    /**
     * Holds the last refresh time in epoch milliseconds for each top-list type id; concurrent maps
     * let refreshes be checked from any thread.
     */
    public final ConcurrentHashMap<Integer, Long> topTimestamps = new ConcurrentHashMap<>();
    /**
     * Holds the last refresh time for each collection page, keyed "type_page_pageSize", so type 2,
     * page 1, size 3 is "2_1_3".
     */
    public final ConcurrentHashMap<String, Long> collectionTimestamps = new ConcurrentHashMap<>();

    /**
     * Maps a type id in string form, such as "2", to its list; it stays null until loadTopData
     * parses the file, and ListCacheCallback also writes into it.
     */
    public Map<String, List<VideoInfoEntity>> topData;
    /**
     * Maps a name from ApkInstaller.typeIdToName to all cached pages in order; read and changed
     * under lock.
     */
    public Map<String, List<VideoCollectionEntity>> collectionData;

    public String pendingKey = "";

    public Class type;

    /**
     * Lazily creates the shared instance on the first call, without any locking.
     */
    public static ContentCacheManager getInstance() {
        if (instance == null) {
            instance = new ContentCacheManager();
        }
        return instance;
    }

    /**
     * Local cache files for top lists and collections.
     */
    public File topFile;
    public File collectionFile;
    public Uri imageUri;

    /**
     * Dropping both maps makes the next getTopList or getCollectionPage reload from file, and
     * clearing the timestamps lets the next refresh of any key run at once; the early return fires
     * only when no shared instance exists.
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
     * Returns a new list filtered by ContentFilter(7), never the cached list itself, or null when
     * the type is missing or its list is empty, so callers must handle null.
     */
    public final ArrayList getTopList(int type) {
        if (topData == null) loadTopData();
        if (topData != null && topData.containsKey(String.valueOf(type))) {
            List<VideoInfoEntity> cached = topData.get(String.valueOf(type));
            if (cached != null && !cached.isEmpty()) {
                return (ArrayList) com.annimon.stream.Stream.of(cached).filter(new ContentFilter(7)).toList();
            }
        }
        return null;
    }

    public final void loadTopData() {
        String contentTop = "";

        try {
            if (!topFile.exists()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context, "cms_top.json", topFile.getAbsolutePath());
            } else {
                // File already exists — set timestamps to file's last-modified time
                // so staleness is based on when the file was written, not on app start
                int[] typeIds = ApkInstaller.filterTypes;
                // Needs ApkInstaller.filterTypes to hold at least three ids; each of these gets
                // the file's modification time, so refreshTopList skips them for ten minutes after
                // the file was last written.
                for (int i = 0; i < 3; i++) {
                    topTimestamps.put(typeIds[i], topFile.lastModified());
                }
            }
            contentTop = AppUtils.readFileText(topFile);
            if (contentTop.isEmpty()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context, "cms_top.json", topFile.getAbsolutePath());
            }
            // Trimming makes a whitespace-only file count as empty.
            contentTop = contentTop.trim();

            if (contentTop.isEmpty() || contentTop.equals("null") || contentTop.equals("{}")) {
                return;
            }

            Type topType = new TopCacheTypeToken().getType();
            try {
                topData = JsonUtils.gson.fromJson(contentTop, topType);
            } catch (Exception parseEx) {
                // On first attempt parse error, try reading with Gson's lenient JSON reader
                try {
                    JsonReader reader = new JsonReader(new StringReader(contentTop));
                    topData = new Gson().fromJson(reader, topType);
                } catch (Exception parseEx2) {
                    ApkInstaller.logWarning("initTopData parse error lenient: " + parseEx2.getMessage());
                }
            }

            List<VideoInfoEntity> list1 = topData.get(String.valueOf(2));
            List<VideoInfoEntity> list2 = topData.get(String.valueOf(3));
            // Task code 23 runs only when the enabled flag is set and the lists for types 2 and 3
            // are both non-empty; their items are combined into one list for that task.
            if (AppState.getInstance().enabled && list1 != null && !list1.isEmpty() &&
                    list2 != null && !list2.isEmpty()) {

                ArrayList<VideoInfoEntity> _toDownload = new ArrayList<>();
                _toDownload.addAll(list1);
                _toDownload.addAll(list2);

                if (!_toDownload.isEmpty()) {
                    executor.execute(new ActionRunnable(this, _toDownload, 23));
                }
            }

        } catch (Exception e) {
            ApkInstaller.logWarning("initTopData error: " + e.getMessage() + ", contentTop: " + contentTop);
            // Delete corrupted file so next launch will re-copy from asset
            if (topFile != null && topFile.exists()) {
                topFile.delete();
            }
        }
    }

    /**
     * page is 1-based; on a cache hit the method slices the cached list, and on a miss it fetches
     * from the API and caches the page in the background.
     */
    public final ArrayList getCollectionPage(int type, int page, int pageSize) {
        // Lazy-init collection data
        if (collectionData == null) loadCollectionData();

        String typeName = ApkInstaller.typeIdToName(type);

        // Try cache first
        if (collectionData != null && collectionData.containsKey(typeName)) {
            List<VideoCollectionEntity> cached;
            // The slice is copied under lock because subList is only a view onto the list that
            // cacheCollectionPage edits in place.
            synchronized (lock) {
                cached = collectionData.get(typeName);
                if (cached == null || cached.isEmpty()) return null;
                // With 15 cached items, page 2 and pageSize 10 give fromIndex 10 and toIndex
                // min(20, 15) = 15, which is items 10 to 14; page 3 gives fromIndex 20, which is
                // at least 15, so it returns null.
                int fromIndex = (page - 1) * pageSize;
                if (fromIndex >= cached.size()) return null;
                int toIndex = Math.min(fromIndex + pageSize, cached.size());
                cached = new ArrayList<>(cached.subList(fromIndex, toIndex));
                if (cached.isEmpty()) return null;
            }
            return (ArrayList) com.annimon.stream.Stream.of(cached).filter(new ContentFilter(8)).toList();
        }

        // Cache miss — fetch from API synchronously
        List<VideoCollectionEntity> freshData = fetchCollectionFromApi(type, page, pageSize);

        // Caching runs on the executor so the caller gets its data without waiting for the file
        // write; a null or empty result is ignored there.
        executor.execute(() -> cacheCollectionPage(freshData, type, page, pageSize));

        if (freshData != null && !freshData.isEmpty()) {
            return (ArrayList) com.annimon.stream.Stream.of(freshData).filter(new ContentFilter(9)).toList();
        }
        return null;
    }

    public final void loadCollectionData() {
        try {
            if (!collectionFile.exists()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context,
                        "cms_collections.json", collectionFile.getAbsolutePath());
            } else {
                // File already exists — set timestamps to file's last-modified time
                // so staleness is based on when the file was written, not on app start
                int[] typeIds = ApkInstaller.allTypes;
                // Needs ApkInstaller.allTypes to hold at least five ids; each id is seeded for
                // page 1, size 3, so id 4 gives "4_1_3" and refreshCollectionPage(4, 1, 3) is
                // skipped for ten minutes after the file was last written.
                for (int i = 0; i < 5; i++) {
                    collectionTimestamps.put(typeIds[i] + "_1_3",
                            collectionFile.lastModified());
                }
            }
            String content = AppUtils.readFileText(collectionFile);
            if (content.isEmpty()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context,
                        "cms_collections.json", collectionFile.getAbsolutePath());
            }
            // Empty content or the texts "null" and "{}" leave collectionData null, and in that
            // state cacheCollectionPage stores nothing.
            if (!content.isEmpty() && !content.equals("null") && !content.equals("{}")) {

                Type type = new CollectionCacheTypeToken().getType();
                collectionData = JsonUtils.gson.fromJson(content, type);
            }
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder("initCollectionData error: "));
        }
    }

    /**
     * Applies a ten-minute throttle per type: a refresh 600 000 ms ago or earlier lets the call
     * through, while one 540 000 ms ago returns. The timestamp is stored before the task runs, so
     * a failed fetch also waits out the ten minutes.
     */
    public final void refreshTopList(int type) {
        long currentTime = System.currentTimeMillis();
        if (topTimestamps.containsKey(type)) {
            Long lastTime = topTimestamps.get(type);
            if (currentTime - (lastTime != null ? lastTime : 0L) < TimeUnit.MINUTES.toMillis(10)) return;
        }
        topTimestamps.put(type, currentTime);

        Executor executor1 = executor;
        // Type 5 sends a fixed list of five rating keys with task code 21; every other type uses
        // task code 15.
        if (type == 5) {
            List<String> tkSearchKeys = Arrays.asList("TV-Y", "TV-7", "TV-G", "G", "PG");
            executor1.execute(new MultiArgTask(this, tkSearchKeys, type, 21));
        } else {
            executor1.execute(new DispatchRunnable(type, 15, this));
        }
    }

    /**
     * Uses the same ten-minute throttle as refreshTopList, but the key includes page and size, so
     * each page is throttled on its own.
     */
    public final void refreshCollectionPage(int type, int page, int pageSize) {
        long currentTime = System.currentTimeMillis();
        String key = type + "_" + page + "_" + pageSize;

        if (collectionTimestamps.containsKey(key)) {
            Long lastTime = collectionTimestamps.get(key);
            if (currentTime - (lastTime != null ? lastTime : 0L) < TimeUnit.MINUTES.toMillis(10)) return;
        }

        collectionTimestamps.put(key, currentTime);
        executor.execute(new VideoActionTask(this, type, page, pageSize, 1));
    }

    /**
     * Turns the asynchronous GET into a blocking call: the callback fills result and releases the
     * latch. It returns null on failure, when the data has no list, or if the wait is interrupted.
     */
    public static List<VideoCollectionEntity> fetchCollectionFromApi(int type, int page, int pageSize) {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<List<VideoCollectionEntity>> result = new AtomicReference<>();

        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        ListFetchCallback callback = new ListFetchCallback(result, latch);
        HashMap<String, String> params = new HashMap<>();
        params.put("tab", ApkInstaller.typeIdToName(type));
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        RemoteApiHelper.sendGet(
                "collection/list",
                helper.buildHeaders(),
                params,
                new RemoteResponseHandler(helper, "collection/list", params, callback, 21)
        );

        try {
            latch.await();
            return result.get();
        } catch (InterruptedException e) {
            ApkInstaller.logWarning("getCollectionFromApi interrupted: " + e.getMessage());
            return null;
        }
    }

    /**
     * Merges a fetched page into the cached list for its type and rewrites the whole file; nothing
     * is stored when the data is null or empty, or when collectionData was never loaded.
     */
    public final void cacheCollectionPage(List<VideoCollectionEntity> freshData, int type, int page, int pageSize) {
        if (freshData == null || freshData.isEmpty() || collectionData == null) {
            return;
        }

        String typeName = ApkInstaller.typeIdToName(type);
        synchronized (this.lock) {

            List<VideoCollectionEntity> existing = this.collectionData.get(typeName);
            if (existing == null) {
                // A new list is made so that later in-place edits never touch the caller's list.
                existing = new ArrayList<>(freshData);
            } else {
                int fromIndex = (page - 1) * pageSize;
                // A page that starts past the end is appended: with 10 cached items, page 3 and
                // size 10 (fromIndex 20) place the new items at 10 to 19.
                if (fromIndex >= existing.size()) {
                    existing.addAll(freshData);
                } else {
                    int toIndex = Math.min(fromIndex + pageSize, existing.size());

                    // Replaces the page's slot in place: with 25 cached items, page 2 and size 10
                    // clear 10 to 19 through the view and insert the fresh items at 10; a shorter
                    // fresh page makes the list shrink.
                    List<VideoCollectionEntity> subList = existing.subList(fromIndex, toIndex);
                    subList.clear();

                    existing.addAll(fromIndex, freshData);
                }
            }

            // Needed when a new list was created; for an existing list this puts back the same
            // object.
            this.collectionData.put(typeName, existing);

            String json = JsonUtils.toJson(this.collectionData);

            // The write happens inside the lock, so concurrent merges each save a complete
            // snapshot, one after another.
            AppUtils.writeTextToFile(this.collectionFile, json);
        }
    }

    /**
     * Guards the collectionData lists in getCollectionPage and cacheCollectionPage.
     */
    public final Object lock = new Object();

    /**
     * Shared pool for every background refresh, prefetch and cache write; threads are created as
     * needed and reused.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
}
