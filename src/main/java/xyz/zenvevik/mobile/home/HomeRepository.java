/*
 * Holds the shared state and entry points for home-data loading. fetchHomeData captures the
 * current account key and the application context and queues a kind-0 HomeLoadTask on the
 * single-thread executor. That task and the ones after it use openCache for the disk cache and
 * mainHandler to reach the main thread. They use currentAccountKey to drop stale results and
 * toEntity to wrap JSON as a successful BaseEntity.
 */
package xyz.zenvevik.mobile.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.ResultCallback;
import com.bumptech.glide.disklrucache.DiskLruCache;
import format.BracketFormatter;
import live.CollectionPageSource;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public abstract class HomeRepository {
    /**
     * One thread, so cache reads, writes and the reopen in openCache from HomeLoadTask run one at
     * a time.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String HOME_CACHE_DIR_NAME = "mobile_home_api_v1";
    /**
     * 8 × 1024 × 1024 = 8,388,608 bytes for all entries together.
     */
    private static final long HOME_CACHE_MAX_SIZE = 8L * 1024L * 1024L;

    public static DiskLruCache cacheStore;

    public static File cacheFile;

    public static DiskLruCache openCache(Context context) throws IOException {
        File root = new File(context.getCacheDir(), HOME_CACHE_DIR_NAME);
        DiskLruCache cache = cacheStore;
        // Reuse the open cache while it still points at the same existing directory.
        if (cache != null) {
            if (!cache.isClosed() && root.equals(cacheFile) && root.exists()) {
                return cacheStore;
            }
        }
        // Otherwise any still-open earlier cache is closed before the current directory is opened,
        // for example after that directory was deleted.
        DiskLruCache previous = cacheStore;
        if (previous != null) {
            if (!previous.isClosed()) {
                cacheStore.close();
            }
        }
        // One value per entry, app version 1.
        cacheStore = DiskLruCache.open(root, 1, 1, HOME_CACHE_MAX_SIZE);
        cacheFile = root;
        return cacheStore;
    }

    public static void loadCollectionPage(int type, int page, boolean fromCache, ResultCallback callback) {
        // The endpoint is built from the page number, a page size of 3 and the category name for
        // type; CollectionPageSource is the consumer for the fresh load.
        fetchHomeData(BracketFormatter.wrap(page, "collection/list?page=", "&page_size=3&tab=")
                .append(AppUtils.getCategoryName(type)).toString(), fromCache, new CollectionPageSource(type, page), callback);
    }

    public static void fetchHomeData(String endpoint, boolean fromCache, HomeDataConsumer consumer, ResultCallback callback) {
        // Captured now and compared later, so a result that arrives after an account or settings
        // change is dropped.
        String accountKey = currentAccountKey();
        // The application context outlives activities, so queued tasks hold no activity.
        Context appContext = AppState.getInstance().context.getApplicationContext();
        executor.execute(new HomeLoadTask(accountKey, endpoint, appContext, fromCache, callback, consumer));
    }

    // Identifies the account and settings the home data belongs to.
    public static String currentAccountKey() {
        // A change in account (sp_account, or flutter.apiAccount when that is empty), selected
        // roles, login state, language tag or checked flag gives a different key and so a
        // different cache entry.
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        Object[] objArr = new Object[6];
        objArr[0] = "";
        String account = preferenceStore.getString("sp_account", "");
        if (account.isEmpty()) {
            account = preferenceStore.getString("flutter.apiAccount", "");
        }
        objArr[1] = account;
        objArr[2] = preferenceStore.getString("flutter.selectRoles", "");
        objArr[3] = AppState.isLoggedIn();
        objArr[4] = AppState.getInstance().getLanguageTag();
        objArr[5] = AppState.getInstance().checked;
        return JsonUtils.toJson(objArr);
    }

    public static BaseEntity toEntity(JsonElement jsonElement) {
        // The deep copy leaves the caller's element, which kind 2 has just cached, unchanged.
        JsonElement copy = jsonElement.deepCopy();
        if (copy.isJsonObject() && copy.getAsJsonObject().has("list") && copy.getAsJsonObject().get("list").isJsonArray()) {
            Iterator<JsonElement> it = copy.getAsJsonObject().getAsJsonArray("list").iterator();
            while (it.hasNext()) {
                JsonElement next = it.next();
                if (next.isJsonObject()) {
                    JsonObject item = next.getAsJsonObject();
                    // For example an item {"more":true} gains "showMore":true, while an item that
                    // already has showMore keeps its own value.
                    if (item.has("more") && !item.has("showMore")) {
                        item.add("showMore", item.get("more"));
                    }
                }
            }
        }
        BaseEntity entity = new BaseEntity();
        entity.setCode(200);
        entity.setData(copy);
        return entity;
    }
}
