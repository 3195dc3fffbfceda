/*
 * Loads video category and series configuration, genre tags, trending, collection and filtered
 * video lists, and exposes each through LiveData. The config getters parse cached JSON strings
 * synchronously on the caller's thread. Genre, trending and collection requests run on a
 * three-thread pool. Each list request replaces its public LiveData field, so observers must
 * re-read that field after every call. Genre loading blocks a worker on a FutureTask that sends a
 * tags request, waits up to three seconds on a latch, then reads resultHolder, and falls back to
 * genres cached in ConfigManager when that yields nothing.
 */
package xyz.dortavo.api.viewmodel;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.google.gson.reflect.TypeToken;
import app.dispatch.DispatchRunnable;
import response.TagsResponseHandler;
import xyz.zenvevik.feature.vod.mobile.VideoActionTask;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;

public class VideoActionViewModel extends ApiViewModel {

    private final androidx.lifecycle.MutableLiveData<VideoCategoryEntity> videoCategoryLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.LiveData<VideoCategoryEntity> liveVideoCategory = videoCategoryLiveData;
    private final androidx.lifecycle.MutableLiveData<VideoCategoryEntity> seriesConfigLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.LiveData<VideoCategoryEntity> liveSeriesConfig = seriesConfigLiveData;
    private androidx.lifecycle.MutableLiveData<List<TagsEntity>> genreLiveData;
    public androidx.lifecycle.LiveData<List<TagsEntity>> liveGenre;
    androidx.lifecycle.MutableLiveData<List<VideoEntity>> videosLiveData;
    public androidx.lifecycle.LiveData<List<VideoEntity>> liveVideos;
    /**
     * Shared list that invokeGenreTask returns after its wait; because it is a single field, every
     * genre request reads the same list.
     */
    List<TagsEntity> resultHolder = new ArrayList<>();
    /**
     * Tag ids that invokeGenreByIds keeps, matched against TagsEntity.getId().
     */
    List<Integer> ids = Arrays.asList(28, 35, 80, 18, 10749, 27, 14, 37, 53);
    /**
     * Three pool threads for the per-request tasks; each genre task also starts one extra thread
     * inside invokeGenre or invokeGenreByIds.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    public androidx.lifecycle.LiveData<List<VideoEntity>> liveTrendingNow;
    public androidx.lifecycle.LiveData<List<VideoEntity>> liveCollectionList;

    private FutureTask<List<TagsEntity>> getGenreTask(int sourceType) {
        return new FutureTask<>(() -> invokeGenreTask(sourceType));
    }

    /**
     * Posts the cached page at once, or an empty list if there is none, and only then asks the
     * cache manager to refresh that page; this method never posts the refreshed page itself.
     */
    public static void runCollectionVideoList(int sourceType, int page, int pageSize, androidx.lifecycle.MutableLiveData<List<VideoEntity>> target) {
        ArrayList<VideoEntity> items = ContentCacheManager.getInstance().getCollectionPage(sourceType, page, pageSize);
        target.postValue(items != null ? items : new ArrayList<>());
        ContentCacheManager.getInstance().refreshCollectionPage(sourceType, page, pageSize);
    }

    /**
     * Runs the tags request on a new thread and blocks on get with no timeout; the bound comes
     * from the three-second latch inside invokeGenreTask. A null, empty or failed result falls
     * back to postLocalGenre.
     */
    void invokeGenre(int sourceType) {
        FutureTask<List<TagsEntity>> task = getGenreTask(sourceType);
        new Thread(task).start();
        try {
            List<TagsEntity> result = task.get();
            if (result == null || result.isEmpty()) {
                postLocalGenre(sourceType);
            } else {
                // genreLiveData is read at posting time, so if getGenre was called again in the
                // meantime, this result lands in the newer LiveData.
                genreLiveData.postValue(result);
            }
        } catch (Exception e) {
            postLocalGenre(sourceType);
        }
    }

    void invokeGenreByIds(int sourceType) {
        FutureTask<List<TagsEntity>> task = getGenreTask(sourceType);
        new Thread(task).start();
        try {
            List<TagsEntity> result = task.get();
            if (result == null || result.isEmpty()) {
                postLocalGenre(sourceType);
            } else {
                // Keeps only tags whose id is in ids: tags with ids 28 and 99 give [28]. If none
                // match, as with [99] alone, the unfiltered list is posted instead of an empty
                // one.
                List<TagsEntity> filtered = new ArrayList<>();
                for (TagsEntity entity : result) {
                    if (ids.contains(entity.getId())) {
                        filtered.add(entity);
                    }
                }
                if (!filtered.isEmpty()) {
                    genreLiveData.postValue(filtered);
                } else {
                    genreLiveData.postValue(result);
                }
            }
        } catch (Exception e) {
            postLocalGenre(sourceType);
        }
    }

    /**
     * Sends a GET to video/tags with source_type as a string, so 2 becomes "2", then waits at most
     * three seconds. The result of await is ignored, so after a timeout resultHolder is returned
     * as it stands, possibly still holding an earlier request's tags.
     */
    private List invokeGenreTask(int sourceType) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        ViewModelCallback callback = new ViewModelCallback(this, latch, 2);
        HashMap<String, String> params = new HashMap<>();
        params.put("source_type", String.valueOf(sourceType));
        RemoteApiHelper.sendGet("video/tags", helper.buildHeaders(), params, new TagsResponseHandler(helper, params, callback, sourceType));
        latch.await(3L, TimeUnit.SECONDS);
        return resultHolder;
    }

    /**
     * Unlike runCollectionVideoList, this posts only when the cached list is non-empty and
     * otherwise leaves the LiveData without a value; the refresh is requested either way.
     */
    public static void runTrendingNow(int topType, androidx.lifecycle.MutableLiveData<List<VideoEntity>> target) {
        List<VideoEntity> items = ContentCacheManager.getInstance().getTopList(topType);
        if (items != null && !items.isEmpty()) {
            target.postValue(items);
        }
        ContentCacheManager.getInstance().refreshTopList(topType);
    }

    // Falls back to the genres cached in the config manager for this source type
    private void postLocalGenre(int sourceType) {
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.cacheGenre(sourceType, null);
        Map genreCache = configManager.genreMap;
        String genreJson;
        // genreMap is keyed by the source type as a string; the entry is serialized back to JSON
        // and then parsed as a list of TagsEntity.
        if (genreCache != null && genreCache.containsKey(String.valueOf(sourceType))) {
            genreJson = JsonUtils.toJson(configManager.genreMap.get(String.valueOf(sourceType)));
        } else {
            genreJson = "";
        }
        // An absent key, a JSON null or an empty object all post the empty value without parsing.
        if (genreJson == null || genreJson.isEmpty() || genreJson.equals("null") || genreJson.equals("{}")) {
            common.ErrorLogger.postEmpty(genreLiveData);
        } else {
            try {
                Type type = new TypeToken<List<TagsEntity>>() {
                }.getType();
                List<TagsEntity> list = JsonUtils.gson.fromJson(genreJson, type);
                genreLiveData.postValue(list);
            } catch (Exception e) {
                // JSON that does not parse as a list, such as an object with fields, also ends in
                // the empty value.
                common.ErrorLogger.postEmpty(genreLiveData);
            }
        }
    }

    /**
     * Replaces liveCollectionList on each call; the task receives the new LiveData directly, so
     * each request posts only to its own instance.
     */
    public void getCollectionVideoList(int collectionType, int page, int pageSize) {
        androidx.lifecycle.MutableLiveData<List<VideoEntity>> videosLiveData2 = new androidx.lifecycle.MutableLiveData<>();
        liveCollectionList = videosLiveData2;
        executor.execute(new VideoActionTask(collectionType, page, pageSize, videosLiveData2));
    }

    /**
     * genreLiveData is replaced before scheduling, so the worker posts into the LiveData created
     * here unless another genre call replaces it first.
     */
    public void getGenre(int sourceType) {
        genreLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveGenre = genreLiveData;
        executor.execute(new VideoActionRunnable(this, sourceType, 0));
    }

    public void getGenreByIds(int sourceType) {
        genreLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveGenre = genreLiveData;
        executor.execute(new VideoActionRunnable(this, sourceType, 1));
    }

    /**
     * Parses the cached series_config string on the calling thread. An empty, "null" or "{}"
     * string calls handleError with an empty message, and a parse failure passes the exception
     * message instead.
     */
    public void getSeriesConfig(Context context) {
        ConfigManager configManager = ConfigManager.getInstance();
        String configString = configManager.getConfigString("series_config");
        if (configString == null || configString.isEmpty() || configString.equals("null") || configString.equals("{}")) {
            handleError(context, "");
            return;
        }
        try {
            VideoCategoryEntity cachedConfig = JsonUtils.gson.fromJson(configString, VideoCategoryEntity.class);
            seriesConfigLiveData.postValue(cachedConfig);
        } catch (Exception e) {
            handleError(context, e.getMessage());
        }
    }

    /**
     * Creates a new LiveData per call and hands it straight to the DispatchRunnable on the pool.
     */
    public void getTrendingNow(int topType) {
        androidx.lifecycle.MutableLiveData<List<VideoEntity>> videosLiveData2 = new androidx.lifecycle.MutableLiveData<>();
        liveTrendingNow = videosLiveData2;
        executor.execute(new DispatchRunnable(topType, videosLiveData2));
    }

    /**
     * Same flow as getSeriesConfig for categories_config, except the raw string is logged first.
     */
    public void getVideoCategoryConfig(Context context) {
        ConfigManager configManager = ConfigManager.getInstance();
        String configString = configManager.getConfigString("categories_config");
        ApkInstaller.logError("value: " + configString);
        if (configString == null || configString.isEmpty() || configString.equals("null") || configString.equals("{}")) {
            handleError(context, "");
            return;
        }
        try {
            VideoCategoryEntity cachedConfig = JsonUtils.gson.fromJson(configString, VideoCategoryEntity.class);
            videoCategoryLiveData.postValue(cachedConfig);
        } catch (Exception e) {
            handleError(context, e.getMessage());
        }
    }

    /**
     * Replaces liveVideos and sends the request at once. The helper takes its arguments in a
     * different order from this method's parameters: page and pageSize come first, and region is
     * passed as a string, so 5 becomes "5".
     */
    public void getVideoList(Context context, int filter, int region, String genre, String tag, String orderBy, String year, int sort, String source, int page, int pageSize) {
        videosLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveVideos = videosLiveData;
        RemoteApiHelper.getInstance().getVideoList(page, pageSize, filter, sort, year, orderBy, String.valueOf(region), source, tag, genre, null, null, new ViewModelCallback(this, context, 3));
    }
}
