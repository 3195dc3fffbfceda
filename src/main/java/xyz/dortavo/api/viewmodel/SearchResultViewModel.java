/*
 * Runs a keyword search as three concurrent lookups and publishes their merged result through
 * LiveData, and separately serves a cached or freshly requested trending list. search hands the
 * work to a single-thread coordinator, which submits three SearchTaskCallable jobs to a
 * three-thread pool and waits on each future. The invokeSearch methods wrap private lookups, each
 * of which turns a callback-based request into a blocking call with a CountDownLatch and an
 * AtomicReference. Both executors belong to the view model and are shut down in onCleared.
 */
package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.utils.ApkInstaller;

public class SearchResultViewModel extends ApiViewModel {

    public androidx.lifecycle.LiveData<List<VideoEntity>> liveSearchResult;
    public androidx.lifecycle.LiveData<List<VideoEntity>> liveSearch;
    androidx.lifecycle.MutableLiveData<List<VideoEntity>> searchLiveData;
    List<VideoEntity> trendingList;
    /**
     * Single thread, so searches run one at a time in submission order, and a slow search delays
     * the next one.
     */
    private final ExecutorService searchCoordinator = Executors.newSingleThreadExecutor();
    /**
     * Three workers let the three lookups of one search run at the same time.
     */
    private final ExecutorService searchWorkers = Executors.newFixedThreadPool(3);

    List invokeSearchVideo(String key) throws Exception {
        return searchVideoFromApi(key);
    }

    List invokeSearchPerson(String key) throws Exception {
        return searchPersonFromApi(key);
    }

    List invokeSearchChannel(String key) throws Exception {
        return searchChannel(key);
    }

    /**
     * Waits on the three futures in turn, each for up to 15 seconds, so one search can take longer
     * than 15 seconds overall when the earlier futures finish late. A timeout, interruption or
     * task failure from any get discards everything gathered so far and posts an empty list.
     */
    private void runSearchFutures(String key, androidx.lifecycle.MutableLiveData<List<VideoEntity>> target) {
        // All three are submitted before any get, so they run in parallel rather than one after
        // another.
        Future futureVideo = searchWorkers.submit(new SearchTaskCallable(this, key, 0));
        Future futurePerson = searchWorkers.submit(new SearchTaskCallable(this, key, 1));
        Future futureChannel = searchWorkers.submit(new SearchTaskCallable(this, key, 2));
        try {
            List videos = (List) futureVideo.get(15, TimeUnit.SECONDS);
            List persons = (List) futurePerson.get(15, TimeUnit.SECONDS);
            List channels = (List) futureChannel.get(15, TimeUnit.SECONDS);
            // Results are merged as videos, then channels, then people
            List<VideoEntity> merged = new ArrayList<>();
            // Null or empty results are skipped, so one empty lookup does not block the others; if
            // all three are empty, an empty list is posted.
            if (videos != null && !videos.isEmpty()) {
                merged.addAll(videos);
            }
            if (channels != null && !channels.isEmpty()) {
                merged.addAll(channels);
            }
            if (persons != null && !persons.isEmpty()) {
                merged.addAll(persons);
            }
            // postValue is needed because this runs on the coordinator thread, not the main
            // thread.
            target.postValue(merged);
        } catch (Exception e) {
            ApkInstaller.logWarning("search futures error: " + e.getMessage());
            target.postValue(new ArrayList<>());
        }
    }

    /**
     * Blocks the calling worker until the channel task counts down the latch or 15 seconds pass; a
     * missing shared manager returns an empty list at once.
     */
    private List<TagVideoEntity> searchChannel(String keyword) {
        BaseLiveManager repo = BaseLiveManager.getSharedInstance();
        if (repo == null) {
            return new ArrayList<>();
        }
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<List<TagVideoEntity>> ref = new AtomicReference<>();
        ChannelListCallback callback = new ChannelListCallback(ref, latch);
        androidx.emoji2.text.TripleCaptureTask task = new androidx.emoji2.text.TripleCaptureTask(repo, callback, keyword, 24);
        // The task runs on the manager's own executor rather than the search workers, so ref and
        // latch carry the result back to this thread.
        repo.executor.execute(task);
        try {
            // The boolean from await is ignored: on timeout the method carries on and returns an
            // empty list if the callback has not set ref.
            latch.await(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder("searchChannel latch await error: "));
        }
        List<TagVideoEntity> result = ref.get();
        return result != null ? result : new ArrayList<>();
    }

    /**
     * Sends a GET to people/search with the trimmed keyword as q, so "  drama " becomes "drama";
     * key must not be null because trim is called on it.
     */
    private List<TagVideoEntity> searchPersonFromApi(String key) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<List<TagVideoEntity>> ref = new AtomicReference<>();
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        TagVideoCallback callback = new TagVideoCallback(ref, latch, 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("q", key.trim());
        RemoteApiHelper.sendGet("people/search", helper.buildHeaders(), params,
                new RemoteResponseHandler(helper, callback, "people/search", params, 11));
        try {
            latch.await(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder("searchPersonFromApi latch await error: "));
        }
        List<TagVideoEntity> result = ref.get();
        return result != null ? result : new ArrayList<>();
    }

    private List<TagVideoEntity> searchVideoFromApi(String key) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<List<TagVideoEntity>> ref = new AtomicReference<>();
        RemoteApiHelper.getInstance().searchVideos(key, new TagVideoCallback(ref, latch, 0));
        try {
            latch.await(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder("searchVideoFromApi latch await error: "));
        }
        List<TagVideoEntity> result = ref.get();
        return result != null ? result : new ArrayList<>();
    }

    /**
     * shutdownNow interrupts running searches, so waiting lookups log the interrupted await and
     * return empty lists; a search call after this is rejected by the shut-down coordinator.
     */
    @Override
    public void onCleared() {
        searchCoordinator.shutdownNow();
        searchWorkers.shutdownNow();
        super.onCleared();
    }

    /**
     * Each call makes a fresh LiveData and points liveSearchResult at it, so observers must
     * re-read the field after calling; an earlier search still running posts to its own older
     * LiveData.
     */
    public void search(String key) {
        androidx.lifecycle.MutableLiveData<List<VideoEntity>> searchLiveData2 = new androidx.lifecycle.MutableLiveData<>();
        liveSearchResult = searchLiveData2;
        searchCoordinator.execute(() -> runSearchFutures(key, searchLiveData2));
    }

    /**
     * Also replaces liveSearch on every call; a non-empty trendingList is posted straight away and
     * no request is sent.
     */
    public void getSearchList() {
        searchLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveSearch = searchLiveData;
        if (trendingList != null && !trendingList.isEmpty()) {
            searchLiveData.postValue(trendingList);
            return;
        }
        // An empty cached list is cleared to null, so only a non-empty list counts as cached.
        trendingList = null;
        RemoteApiHelper.getInstance().getVideoList(1, 20, 0, 0, null, null, null, "search", null, null, null, null, new ApiResultCallback(this, 1));
    }
}
