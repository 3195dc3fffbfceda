/*
 * Runs a keyword search as two parallel requests, one for videos and one for people, and merges
 * their results into search tabs. The tabs are published once both requests report or a 25-second
 * timeout fires. An integer generation guards against stale results. Each search and each clear
 * advances it, and any result tagged with an older request id is ignored. The loading and tabs
 * LiveData drive the screen, and recommendations is filled by the SearchCallback created in
 * loadRecommendations.
 */
package xyz.zenvevik.mobile.search;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.drive_hunter.R;

import app.roles.util.CompareUtils;

import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.ApiResponseHandler;

public class MobileSearchViewModel extends ViewModel {
    /**
     * Advanced by every search, by onCleared and after a timeout publishes; a callback whose
     * requestId no longer equals it is discarded.
     */
    private int generation;
    /**
     * Set once in onCleared and exposed through isCleared so that callbacks outside the class can
     * stop writing LiveData.
     */
    private boolean cleared;

    public final MutableLiveData recommendations = new MutableLiveData();
    public final MutableLiveData tabs = new MutableLiveData(new ArrayList<>());
    public final MutableLiveData loading = new MutableLiveData(false);

    /**
     * Bound to the main looper so the timeout runs on the thread that owns the LiveData; onCleared
     * removes any pending timeout from it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public String resultQuery = "";

    /**
     * Static accessors let the callback classes read private state without holding extra
     * references.
     */
    public static boolean isCleared(MobileSearchViewModel model) {
        return model.cleared;
    }

    public static int getGeneration(MobileSearchViewModel model) {
        return model.generation;
    }

    public static Handler getHandler(MobileSearchViewModel model) {
        return model.handler;
    }

    /**
     * Requests page 1 with 12 items under the "search" tag. SearchCallback type 2 falls to its
     * default branch, which posts the parsed list to recommendations.
     */
    public void loadRecommendations() {
        RemoteApiHelper.getInstance().getVideoList(
                1, 12, 0, 0, null, null, null, "search", null, null, null, null,
                new SearchCallback(this, 2));
    }

    @Override
    public void onCleared() {
        cleared = true;
        generation++;
        handler.removeCallbacksAndMessages(null);
    }

    public void search(String keyword) {
        int requestId = generation + 1;
        generation = requestId;
        loading.setValue(true);
        // Old tabs are cleared at once so that earlier results do not stay visible while the new
        // search loads.
        tabs.setValue(new ArrayList<>());
        CompareUtils.addSearchTerm("flutter.search_history", keyword);
        ArrayList<VideoEntity> videos = new ArrayList<>();
        ArrayList<CreditsEntity> people = new ArrayList<>();
        // One count for the video search, one for the people search.
        AtomicInteger pending = new AtomicInteger(2);
        // The same runnable is given to both result callbacks together with the list each one
        // fills. Every run of it decrements pending by one.
        Runnable timeout = () -> onSearchResults(requestId, pending, videos, people, keyword);

        RemoteApiHelper.getInstance().searchVideos(keyword, new SearchResultCallback(this, requestId, videos, timeout, 0));
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        SearchResultCallback peopleCallback = new SearchResultCallback(this, requestId, people, timeout, 1);
        HashMap params = new HashMap<>();
        params.put("q", keyword.trim());
        // The people search is sent as a direct GET to "people/search" with the trimmed keyword as
        // q, while the video search goes through searchVideos.
        RemoteApiHelper.sendGet("people/search", api.buildHeaders(), params,
                new ApiResponseHandler(api, peopleCallback, params, 1));

        // Publish whatever has arrived if the searches are still running after 25 seconds.
        handler.postDelayed(() -> onSearchTimeout(requestId, pending, timeout), 25000L);
    }

    private void onSearchResults(int requestId, AtomicInteger remaining, List<VideoEntity> videos, List<CreditsEntity> people, String resultQuery) {
        // The && chain only decrements pending after the cleared and generation checks pass. For
        // example, if videos arrive first, 2 becomes 1 and nothing is published; when people
        // arrive, 1 becomes 0 and the tabs are built.
        if (!cleared && requestId == generation && remaining.decrementAndGet() == 0) {
            List<SearchTabItem> items = new ArrayList<>();
            if (!videos.isEmpty()) {
                // The tab order is All, TV, Movie, then People, and any empty group is left out.
                // Videos with a sourceType other than 3 or 2 appear only under All. If both lists
                // are empty, an empty tab list is published.
                items.add(new SearchTabItem(R.string.nf_all, new ArrayList<>(videos), null));

                ArrayList<VideoEntity> tv = new ArrayList<>();
                ArrayList<VideoEntity> movies = new ArrayList<>();
                for (VideoEntity video : videos) {
                    if (video.getSourceType() == 3) {
                        tv.add(video);
                    }
                    
                    if (video.getSourceType() == 2) {
                        movies.add(video);
                    }
                }
                
                if (!tv.isEmpty()) {
                    items.add(new SearchTabItem(R.string.nf_search_tv, tv, null));
                }
                
                if (!movies.isEmpty()) {
                    items.add(new SearchTabItem(R.string.nf_search_movie, movies, null));
                }
            }

            if (!people.isEmpty()) {
                items.add(new SearchTabItem(R.string.nf_search_people, null, new ArrayList<>(people)));
            }

            // The keyword that produced these tabs is kept so that the screen can show or
            // highlight the query the results belong to.
            this.resultQuery = resultQuery;
            tabs.setValue(items);
            loading.setValue(false);
        }
    }

    private void onSearchTimeout(int requestId, AtomicInteger remaining, Runnable onComplete) {
        // The timeout does nothing if a newer search has replaced this one or if loading already
        // ended because both results arrived.
        if (requestId != generation || !Boolean.TRUE.equals(loading.getValue())) {
            return;
        }
        // Setting the count to 1 makes the next decrement reach zero, so onComplete publishes
        // whatever the two lists hold now. Advancing generation afterwards makes a late result for
        // this request fail the requestId check instead of publishing again.
        remaining.set(1);
        onComplete.run();
        generation++;
    }
}
