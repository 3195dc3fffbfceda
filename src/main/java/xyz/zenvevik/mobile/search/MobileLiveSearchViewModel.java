/*
 * Holds the live-search state: popular channels from a remote endpoint, search results as one list
 * per source, and a loading flag. search bumps a generation counter, saves the term to history and
 * queues a scan of the account's IPTV playlists on a single worker thread. The local matches are
 * then handed to LiveSearchResultListener, which loads the remote categories. applySearchResult
 * merges the local and remote matches on the main thread. The generation number lets a late result
 * from an older search, or one arriving after clearing, be thrown away. The static getters expose
 * the private state to helper classes in this package.
 */
package xyz.zenvevik.mobile.search;

import android.os.Handler;
import android.os.Looper;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import client.ApiClient;
import app.iptv2.IptvPlaylistManager;
import favorites.LiveSettings;
import app.roles.util.CompareUtils;
import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ChannelRequestTask;

public class MobileLiveSearchViewModel extends ViewModel {
    /**
     * The stored history key, written here on each search and read by the activity to build its
     * chips.
     */
    static final String HISTORY = "flutter.live_search_history";
    /**
     * The query of the most recently published results. It is set just before results, so an
     * observer of results already sees the matching query.
     */
    public String resultQuery = "";
    /**
     * The initial lists are empty and loading starts false, so the first value any observer
     * receives is never null.
     */
    public final MutableLiveData<List<LiveChannelEntity>> popular = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<List<LiveChannelEntity>>> results = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Main-thread handler exposed through getHandler. onCleared removes anything still queued on
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so local scans run one at a time in the order they were submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Incremented by search and by onCleared. Each search carries the value it started with, and
     * its result is kept only if that still equals this field. For example, searching "a" (1) then
     * "ab" (2) drops the late result for "a".
     */
    private int generation;
    /**
     * Volatile because isCleared may be called from threads other than the one that sets it in
     * onCleared.
     */
    private volatile boolean closed;

    public static boolean isCleared(MobileLiveSearchViewModel model) {
        return model.closed;
    }

    public static int getGeneration(MobileLiveSearchViewModel model) {
        return model.generation;
    }

    public static Handler getHandler(MobileLiveSearchViewModel model) {
        return model.handler;
    }

    public void loadPopular() {
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        SearchCallback callback = new SearchCallback(this, 1);
        HashMap<String, String> query = new HashMap<>();
        // The hot-channel request asks for 10 entries sorted by "search".
        query.put("page_size", String.valueOf(10));
        query.put("sort", "search");
        RemoteApiHelper.sendGet("live/channels/hot", api.buildHeaders(), query, new ChannelRequestTask(api, callback, query, 22, (byte) 0));
    }

    public void search(String raw) {
        // After clearing, the worker is shut down and execute would reject new work, so searching
        // stops here.
        if (closed) return;
        // The new generation is taken before any work starts, so every later step of this search
        // carries it.
        int requestGeneration = ++generation;
        String serverCode = LiveSettings.getAccountRoles();
        // Loading is cleared only by applySearchResult for the current generation, so a dropped
        // search leaves it for the next one to reset.
        loading.setValue(true);
        CompareUtils.addSearchTerm(HISTORY, raw);
        // The server code is read on the calling thread and passed into the worker.
        worker.execute(() -> queryLocalChannels(serverCode, raw, requestGeneration));
    }

    private void queryLocalChannels(String serverCode, String query, int requestGeneration) {
        // Runs on the worker thread. The database is initialised with the app context before the
        // playlists are read.
        RecordRepository.getInstance().initDatabase(AppState.getInstance().context);
        ArrayList<LiveChannelEntity> channels = new ArrayList<>();
        for (ServerEntity server : LiveSettings.getServersForOwner(serverCode)) {
            List<IptvEntity> list = IptvPlaylistManager.getInstance().getChannelList(server.getId());
            // Servers without a playlist are skipped.
            if (list != null) {
                for (IptvEntity iptv : list) {
                    if (com.bumptech.glide.MiscHelpers.matchesChannelQuery(iptv.getId(), iptv.getName(), query)) {
                        LiveChannelEntity channel = new LiveChannelEntity();
                        channel.setId(iptv.getId());
                        // For a local match the category id holds its server id, and the stream
                        // URL goes into the turbo URL with the IPTV flag set to 1.
                        channel.setCategoryId(iptv.getServerId());
                        channel.setName(iptv.getName());
                        channel.setLogo(iptv.getLogo());
                        channel.setTurboUrl(iptv.getUrl());
                        channel.setIsIptv(1);
                        channels.add(channel);
                    }
                }
            }
        }
        LiveCategoryRepository repository = ApiClient.getInstance();
        LiveSearchResultListener listener = new LiveSearchResultListener(this, requestGeneration, serverCode, channels, query);
        // Remote channel lookup runs on the repository's own executor: the shared category load
        // calls the listener back with every live category.
        repository.loadInBackground(listener);
    }

    /**
     * Main-thread end of a search: drops it when the model is cleared or a newer search started,
     * otherwise publishes one list per source, as the results observer pages them: the local
     * matches, then the remote channels whose name or number matches the query (the same matcher
     * the local pass uses), each channel id once; a source with no match is left out.
     */
    public static void applySearchResult(MobileLiveSearchViewModel model, int requestGeneration,
                                         List<LiveChannelEntity> local, List categories, String query) {
        if (model.closed || requestGeneration != model.generation) return;
        // Each source has its own page, so the remote channels are only made unique among
        // themselves (local IPTV ids are another numbering).
        ArrayList<LiveChannelEntity> remote = new ArrayList<>();
        java.util.HashSet<Integer> seen = new java.util.HashSet<>();
        // categories is a raw list. Items that are not LiveCategoryEntity, and categories without
        // channels, are skipped.
        if (categories != null) {
            for (Object item : categories) {
                if (!(item instanceof LiveCategoryEntity)) continue;
                List channels = ((LiveCategoryEntity) item).getChannels();
                if (channels == null) continue;
                for (Object entry : channels) {
                    LiveChannelEntity channel = (LiveChannelEntity) entry;
                    // seen.add returns false for an id already taken, so the first match wins and
                    // keeps its category order. For example, id 7 listed in two categories is
                    // added only once.
                    if (channel != null && com.bumptech.glide.MiscHelpers.matchesChannelQuery(channel.getId(), channel.getName(), query)
                            && seen.add(channel.getId())) {
                        remote.add(channel);
                    }
                }
            }
        }
        List<List<LiveChannelEntity>> sources = new ArrayList<>();
        // The local matches are copied into a new list.
        if (!local.isEmpty()) sources.add(new ArrayList<>(local));
        if (!remote.isEmpty()) sources.add(remote);
        // resultQuery is set before results, because setValue notifies active observers
        // immediately and they may read it.
        model.resultQuery = query;
        model.results.setValue(sources);
        model.loading.setValue(false);
    }

    @Override
    public void onCleared() {
        closed = true;
        // Bumping the generation makes any search still in flight fail the check in
        // applySearchResult.
        generation++;
        handler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts a running scan and discards queued ones.
        worker.shutdownNow();
    }
}
