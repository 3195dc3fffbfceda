/*
 * Holds the home feed state for one source type as LiveData and drives its loading. load requests
 * a page of collections, and on a first page it also requests header data and a random-video
 * strip. Each load bumps a generation counter and hands the new value to its callbacks. A first
 * page also records it as the header generation, which recent playback checks before publishing.
 * onCleared invalidates both counters and drops posted work.
 */
package xyz.zenvevik.mobile.home;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.live.LiveActionTask;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.database.record.RecordsCallback;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;

public class MobileHomeViewModel extends ViewModel {

    /**
     * feed starts null, and only a first-page load that finds it already set counts as a cached
     * response. The list fields start empty.
     */
    public final MutableLiveData feed = new MutableLiveData();
    public final MutableLiveData banners = new MutableLiveData();
    public final MutableLiveData genres = new MutableLiveData(new ArrayList<>());
    public final MutableLiveData networks = new MutableLiveData(new ArrayList<>());
    public final MutableLiveData<List<RecordEntity>> recent = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> failed = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>(true);

    /**
     * Bound to the main looper, because LiveData setValue must run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int generation;
    private int headerGeneration;
    public int sourceType = 1;
    private int page;

    public void load(int sourceType, boolean firstPage) {
        // A next-page request is dropped while loading is true or once hasMore is not true. A
        // first-page request always goes through.
        if (!firstPage && (Boolean.TRUE.equals(loading.getValue()) || !Boolean.TRUE.equals(hasMore.getValue()))) return;
        this.sourceType = sourceType;
        // Source types 2, 3 and 5 go through HomeRepository, which also gets cachedResponse. All
        // other types call RemoteApiHelper directly.
        boolean cached = sourceType == 2 || sourceType == 3 || sourceType == 5;
        boolean cachedResponse = firstPage && feed.getValue() != null;
        int current = ++generation;
        // Example: with page at 2, a next-page call asks for page 3. A first-page call always asks
        // for page 1.
        int nextPage = firstPage ? 1 : page + 1;
        loading.setValue(true);
        failed.setValue(false);
        if (firstPage) {
            hasMore.setValue(true);
            headerGeneration = current;
            loadHeader(sourceType, current, cachedResponse);
            // Only types 2 and 3 filter by source, and only type 5 filters by certificate. Type 9
            // gets no random-video request.
            Integer genreSource = sourceType == 2 || sourceType == 3 ? sourceType : null;
            List<String> certificates = sourceType == 5 ? Arrays.asList("G", "TV-Y", "TV-Y7", "TV-G", "TY-Y") : null;
            if (sourceType != 9) {
                MobileHomeDataCallback callback = new MobileHomeDataCallback(this, current, 0);
                if (cached) {
                    // The TreeMap sorts keys, so type 2 builds video/random?size=3&source_type=2.
                    // Type 5 puts certificate before size, and Uri.encode percent-encodes its
                    // commas. The '?' check keeps '&' off the first parameter.
                    TreeMap<String, String> query = new TreeMap<>();
                    query.put("size", "3");
                    if (genreSource != null) {
                        query.put("source_type", String.valueOf(genreSource));
                    }
                    if (certificates != null) {
                        query.put("certificate", TextUtils.join(",", certificates));
                    }
                    StringBuilder url = new StringBuilder("video/random?");
                    for (Map.Entry<String, String> entry : query.entrySet()) {
                        if (url.charAt(url.length() - 1) != '?') {
                            url.append('&');
                        }
                        url.append(entry.getKey());
                        url.append('=');
                        url.append(Uri.encode(entry.getValue()));
                    }
                    HomeRepository.fetchHomeData(url.toString(), cachedResponse,
                            new androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback(27, genreSource, certificates), callback);
                } else {
                    RemoteApiHelper.getInstance().getRandomVideos(3, genreSource, certificates, callback);
                }
            }
        }
        CountedListCallback pageCallback = new CountedListCallback(this, current, firstPage, nextPage);
        if (cached) {
            HomeRepository.loadCollectionPage(sourceType, nextPage, cachedResponse, pageCallback);
        } else {
            RemoteApiHelper.getInstance().getCollectionList(sourceType, nextPage, 3, pageCallback);
        }
    }

    private void loadHeader(int sourceType, int current, boolean cached) {
        if (sourceType == 1) refreshRecent();
        if (sourceType == 2) {
            // Tags go through HomeRepository, with a lambda that requests them from
            // RemoteApiHelper.
            HomeRepository.fetchHomeData("video/tags?source_type=" + sourceType, cached,
                    wrapper -> RemoteApiHelper.getInstance().getVideoTags(sourceType, wrapper), new MobileHomeDataCallback(this, current, 1));
        }
        if (sourceType == 3) {
            try {
                // Networks come from the stored CMS JSON when it parses and lists at least one
                // network. A parse error, a null result or an empty list falls through to a remote
                // fetch of series_config.
                VideoCategoryEntity config = JsonUtils.gson.fromJson(CmsConfigManager.getInstance().getConfigValue("series_config"), VideoCategoryEntity.class);
                if (config != null && config.getNetwork() != null && !config.getNetwork().isEmpty()) {
                    networks.setValue(config.getNetwork());
                    return;
                }
            } catch (RuntimeException ignored) {
            }
            RemoteApiHelper.getInstance().getConfigByKey("series_config", new MobileHomeDataCallback(this, current, 2));
        }
    }

    public void refreshRecent() {
        refreshRecent(20);
    }

    public void refreshRecent(int limit) {
        // A logged-out user gets an empty list at once, and the records store is never queried.
        if (!AppState.isLoggedIn()) {
            recent.setValue(new ArrayList<>());
            return;
        }
        // The header generation is captured here, so a result that arrives after a newer
        // first-page load is dropped in setRecentIfCurrent.
        int headerGeneration = this.headerGeneration;
        RecordRepository records = RecordRepository.getInstance();
        RecordsCallback onLoaded = loaded -> buildRecent(headerGeneration, loaded, limit);
        LiveActionTask task = new LiveActionTask(7, records, onLoaded);
        records.executor.submit(task);
    }

    private void buildRecent(int headerGeneration, List<RecordEntity> records, int limit) {
        Map<String, RecordEntity> unique = new HashMap<>();
        if (records != null) {
            for (RecordEntity record : records) {
                // A record needs a positive video id, a total time and a positive play time.
                if (record.getVideoId() == null || record.getVideoId() <= 0 || record.getTotalTime() == null || record.getPlayTime() == null || record.getPlayTime() <= 0) continue;
                // Skip records that are close to finished
                if (record.getTotalTime() - record.getPlayTime() <= 90000) continue;
                // All episodes of a series share one key, so a series appears once. Films are
                // keyed by video id.
                String key = record.getSeriesId() != null && record.getSeriesId() > 0 ? "series_" + record.getSeriesId() : "movie_" + record.getVideoId();
                RecordEntity previous = unique.get(key);
                // The result is positive when the new record's update date string sorts after the
                // stored one, so the later record wins.
                if (previous == null || compareUpdateDates(previous, record) > 0) unique.put(key, record);
            }
        }
        List<RecordEntity> result = new ArrayList<>(unique.values());
        // As a comparator this sorts by date text in descending order, newest first. A null date
        // compares as the string "null".
        result.sort(MobileHomeViewModel::compareUpdateDates);
        // A limit of zero or less means no cap. The capped sublist is copied into a new list.
        List<RecordEntity> limited = limit > 0 && result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
        handler.post(() -> setRecentIfCurrent(headerGeneration, limited));
    }

    // Ignores results that belong to a header load which has since been replaced
    private void setRecentIfCurrent(int headerGeneration, List<RecordEntity> result) {
        if (this.headerGeneration == headerGeneration) recent.setValue(result);
    }

    private static int compareUpdateDates(RecordEntity previous, RecordEntity current) {
        return String.valueOf(current.getUpdateDate()).compareTo(String.valueOf(previous.getUpdateDate()));
    }

    @Override
    public void onCleared() {
        // Bumping both counters makes every generation captured earlier unequal. Removing all
        // callbacks drops pending posts.
        generation++;
        headerGeneration++;
        handler.removeCallbacksAndMessages(null);
    }

    public static void buildRecentList(MobileHomeViewModel viewModel, int limit, int headerGeneration, List records) {
        viewModel.buildRecent(headerGeneration, records, limit);
    }

    public static int getGeneration(MobileHomeViewModel viewModel) {
        return viewModel.generation;
    }

    public static Handler getHandler(MobileHomeViewModel viewModel) {
        return viewModel.handler;
    }

    public static int getHeaderGeneration(MobileHomeViewModel viewModel) {
        return viewModel.headerGeneration;
    }

    public static void setPage(MobileHomeViewModel viewModel, int page) {
        viewModel.page = page;
    }
}
