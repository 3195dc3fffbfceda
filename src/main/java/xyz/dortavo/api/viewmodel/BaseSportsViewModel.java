/*
 * Backs the sports screens. Each get* method replaces one LiveData field with a fresh
 * MutableLiveData and fills it later, in one of three ways: from a remote request routed through
 * SportsCallback (mode 0 for matches, 1 for the preview list, 2 for leagues), from the shared
 * BaseLiveManager, or from ContentCacheManager on a background pool. League lists are reordered by
 * the saved preference, written back into AppState and grouped into collectionLeagueMap and
 * sportTypeMap. Subclasses supply the UI reactions, and clickMatchItem routes to one of them.
 * Because each get* call swaps the field, observers attached to the previous LiveData see none of
 * the new results.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchChannelEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.internal.remote.ParsingCallback;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.api.state.AppState;
import xyz.dortavo.api.state.ContentCacheManager;

import xyz.dortavo.utils.PreferenceStore;
public abstract class BaseSportsViewModel extends ApiViewModel {
    /**
     * Ten-thread pool. Being private, it is used here only by getCollectionList.
     */
    private final ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(10);
    /**
     * Carries a Map from String key to List<MatchEntity>. A new instance is created on every
     * getMatchList call.
     */
    public LiveData liveMatchList;
    public LiveData liveLeagueList;
    public LiveData liveCollectionList;
    public LiveData livePreviewMatchList;
    /**
     * Last ordered league list. getLeagueList falls back to it when AppState holds no leagues.
     */
    public List<LeagueEntity> cacheLeagueList;
    /**
     * Set by clickMatchItem before any abstract hook runs, so subclasses can read the chosen match
     * there.
     */
    public MatchEntity selectedMatch;
    /**
     * Sport type to its leagues, ordered by descending league count. buildCollectionLeagueMap
     * assigns a new map each time rather than clearing this one.
     */
    public Map<String, List<LeagueEntity>> collectionLeagueMap = new LinkedHashMap<>();
    /**
     * Sport type to the display name of the first league seen with that type. Unlike
     * collectionLeagueMap, it is cleared and refilled in place.
     */
    public Map<String, String> sportTypeMap = new HashMap<>();

    /**
     * Receives the id of the single channel or playback entry when a match has exactly one source.
     */
    public abstract void handlePressMatch(Activity activity, int matchId);

    public abstract int getLeagueIcon(int leagueId);

    public abstract void showNoVideoSource(Activity activity);

    public abstract void showChoiceChannelDialog(Activity activity, List<MatchChannelEntity> list);

    /**
     * Groups leagues by sport type and skips null leagues and null or empty types. For example,
     * A(football), B(basketball), C(football) gives football:[A,C] then basketball:[B], and
     * sportTypeMap labels football with A's display name.
     */
    private void buildCollectionLeagueMap(List<LeagueEntity> leagues) {
        Map<String, List<LeagueEntity>> rawMap = new HashMap<>();
        sportTypeMap.clear();

        if (leagues != null) {
            for (LeagueEntity league : leagues) {
                if (league == null || league.getSportType() == null || league.getSportType().isEmpty()) continue;
                String sportType = league.getSportType();
                if (!rawMap.containsKey(sportType)) {
                    rawMap.put(sportType, new ArrayList<>());
                    sportTypeMap.put(sportType, league.getDisplayName());
                }
                rawMap.get(sportType).add(league);
            }
        }

        List<Map.Entry<String, List<LeagueEntity>>> entries = new ArrayList<>(rawMap.entrySet());
        // Subtracting sizes sorts larger groups first. Groups of equal size keep the HashMap's
        // iteration order, which is unspecified.
        Collections.sort(entries, (e1, e2) -> e2.getValue().size() - e1.getValue().size());

        collectionLeagueMap = new LinkedHashMap<>();
        for (Map.Entry<String, List<LeagueEntity>> entry : entries) {
            collectionLeagueMap.put(entry.getKey(), entry.getValue());
        }
    }

    private void fetchPreviewMatchList(MutableLiveData<List<MatchEntity>> liveData) {
        // The preview list is requested with a null url and a false flag, and its result is
        // delivered through SportsCallback mode 1.
        RemoteApiHelper.getInstance().getFootballMatches(null, false, new SportsCallback(this, liveData, 1));
    }

    /**
     * Orders date keys chronologically with the pattern yyyy-MM-dd. A pair where either key fails
     * to parse is compared as plain strings. A null or empty map, or any failure while sorting,
     * returns the input unchanged.
     */
    private Map<String, List<MatchEntity>> sortMatchMapByDate(Map<String, List<MatchEntity>> dateMap) {
        if (dateMap == null || dateMap.isEmpty()) return dateMap;
        try {
            ArrayList<String> dateKeys = new ArrayList<>(dateMap.keySet());
            // SimpleDateFormat is not thread-safe, so a new instance is made per call and shared
            // only by this sort's comparator.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Collections.sort(dateKeys, (s1, s2) -> {
                try {
                    Date d1 = sdf.parse(s1);
                    Date d2 = sdf.parse(s2);
                    if (d1 != null && d2 != null) return d1.compareTo(d2);
                } catch (Exception e) {
                    // ignore
                }
                return s1.compareTo(s2);
            });
            Map<String, List<MatchEntity>> sortedMap = new LinkedHashMap<>();
            for (String date : dateKeys) {
                sortedMap.put(date, dateMap.get(date));
            }
            return sortedMap;
        } catch (Exception e) {
            return dateMap;
        }
    }

    /**
     * With a shared live manager, refreshes through RefreshCallback. Without one, it goes straight
     * to the remote preview request.
     */
    public void getPreviewMatchList() {
        livePreviewMatchList = new MutableLiveData<List<MatchEntity>>();
        MutableLiveData<List<MatchEntity>> liveData = (MutableLiveData<List<MatchEntity>>) livePreviewMatchList;
        BaseLiveManager repository = BaseLiveManager.getSharedInstance();
        if (repository == null) {
            fetchPreviewMatchList(liveData);
            return;
        }
        repository.submit(new RefreshCallback(this, liveData));
    }

    /**
     * Tries three sources in order: the AppState list, then cacheLeagueList, then a network
     * request. The two cached paths reorder, sync AppState, regroup and post without any network
     * call.
     */
    public void getLeagueList() {
        liveLeagueList = new MutableLiveData<List<LeagueEntity>>();
        MutableLiveData<List<LeagueEntity>> liveData = (MutableLiveData<List<LeagueEntity>>) liveLeagueList;
        boolean appHasCache;
        // Reads of the shared target list happen under the AppState monitor. The copy taken below
        // lets the list be reordered without touching the shared instance directly.
        synchronized (AppState.getInstance()) {
            appHasCache = !((List) AppState.getInstance().target).isEmpty();
        }
        if (appHasCache) {
            ArrayList<LeagueEntity> appList;
            synchronized (AppState.getInstance()) {
                appList = new ArrayList<>((List) AppState.getInstance().target);
            }
            cacheLeagueList = new ArrayList<>(applySavedLeagueOrder(appList));
            // Writes the reordered list back so AppState follows the saved order.
            AppState.getInstance().replaceAll(cacheLeagueList);
            buildCollectionLeagueMap(cacheLeagueList);
            liveData.postValue(cacheLeagueList);
            return;
        }
        if (cacheLeagueList != null) {
            cacheLeagueList = applySavedLeagueOrder(cacheLeagueList);
            AppState.getInstance().replaceAll(cacheLeagueList);
            buildCollectionLeagueMap(cacheLeagueList);
            liveData.postValue(cacheLeagueList);
            return;
        }
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        SportsCallback callback = new SportsCallback(this, liveData, 2);
        HashMap map = new HashMap<>();
        RemoteApiHelper.sendGet("sports/football/leagues", helper.buildHeaders(), map,
                new ParsingCallback(helper, "sports/football/leagues", map, callback, 2));
    }

    /**
     * Puts leagues whose ids were saved first, in saved order, then the rest in their original
     * order. Saved ids with no matching league are ignored. For example, default [A(1), B(2),
     * C(3)] with saved [3, 9, 1] gives [C, A, B]. Null and empty input both yield a new empty
     * list, and null leagues are dropped.
     */
    public List<LeagueEntity> applySavedLeagueOrder(List<LeagueEntity> defaultLeagueList) {
        if (defaultLeagueList != null && !defaultLeagueList.isEmpty()) {
            List<Integer> savedIds = PreferenceStore.getInstance().getList(Integer.class, "sp_sports_league_order");
            if (savedIds.isEmpty()) {
                return new ArrayList<>(defaultLeagueList);
            }
            Map<Integer, LeagueEntity> leagueMap = new LinkedHashMap<>();

            for (LeagueEntity league : defaultLeagueList) {
                if (league != null) {
                    // When two leagues share an id, the later one replaces the earlier here, so
                    // only one survives.
                    leagueMap.put(league.getId(), league);
                }
            }

            List<LeagueEntity> orderedList = new ArrayList<>();

            for (Integer id : savedIds) {
                LeagueEntity league = leagueMap.remove(id);
                if (league != null) {
                    orderedList.add(league);
                }
            }
            orderedList.addAll(leagueMap.values());
            return orderedList;
        }
        return new ArrayList<>();
    }

    /**
     * Persists the ids in the given order, skipping null leagues, and updates the cache, AppState
     * and grouping. It posts nothing to liveLeagueList, so current observers keep their old value.
     */
    public void saveLeagueOrder(List<LeagueEntity> newOrderLeagues) {
        if (newOrderLeagues == null || newOrderLeagues.isEmpty()) return;

        List<Integer> idsToSave = new ArrayList<>();
        for (LeagueEntity league : newOrderLeagues) {
            if (league != null) {
                idsToSave.add(league.getId());
            }
        }

        PreferenceStore.getInstance().putList("sp_sports_league_order", idsToSave);

        cacheLeagueList = new ArrayList<>(newOrderLeagues);
        AppState.getInstance().replaceAll(cacheLeagueList);
        buildCollectionLeagueMap(cacheLeagueList);
    }

    public void getMatchList(String url) {
        liveMatchList = new MutableLiveData<Map<String, List<MatchEntity>>>();
        MutableLiveData<Map<String, List<MatchEntity>>> liveData = (MutableLiveData<Map<String, List<MatchEntity>>>) liveMatchList;
        // A null url is sent as an empty string. The request uses flag true and SportsCallback
        // mode 0.
        if (url == null) url = "";
        RemoteApiHelper.getInstance().getFootballMatches(url, true, new SportsCallback(this, liveData, 0));
    }

    public void getCollectionList(int page, int perPage) {
        liveCollectionList = new MutableLiveData();
        MutableLiveData liveData = (MutableLiveData) liveCollectionList;
        singleThreadExecutor.execute(() -> loadCollectionPage(page, perPage, liveData));
    }

    /**
     * Posts the cached page right away, or an empty list when none is cached, then asks the cache
     * manager to refresh the same page. Refreshed data is not posted here.
     */
    static void loadCollectionPage(int page, int perPage, MutableLiveData liveData) {
        List cachedList = ContentCacheManager.getInstance().getCollectionPage(11, page, perPage);
        liveData.postValue(cachedList != null ? cachedList : new ArrayList<>());
        ContentCacheManager.getInstance().refreshCollectionPage(11, page, perPage);
    }

    /**
     * Matches in state 1 or 2 with a channel list use their live channels with picture urls.
     * Otherwise the playback list is used without pictures. No entries shows the no-source hook,
     * several open the chooser, and exactly one plays directly.
     */
    public void clickMatchItem(Activity activity, MatchEntity match) {
        List<MatchChannelEntity> validChannelList = new ArrayList<>();
        selectedMatch = match;

        if ((selectedMatch.getState() == 1 || selectedMatch.getState() == 2)
                && selectedMatch.getChannelList() != null) {
            for (MatchEntity.ChannelListEntity ch : selectedMatch.getChannelList()) {
                validChannelList.add(new MatchChannelEntity(ch.getChannelId(), ch.getChannelName(), ch
                        .getPictureUrl()));
            }
        } else if (selectedMatch.getPlaybackList() != null) {
            for (MatchEntity.PlaybackListEntity pl : selectedMatch.getPlaybackList()) {
                validChannelList.add(new MatchChannelEntity(pl.getId(), pl.getChannelName(), null));
            }
        }
        if (validChannelList.isEmpty()) {
            showNoVideoSource(activity);
        } else if (validChannelList.size() > 1) {
            showChoiceChannelDialog(activity, validChannelList);
        } else {
            handlePressMatch(activity, validChannelList.get(0).getId());
        }
    }

    // Static access to the private helpers.
    public static void callBuildCollectionLeagueMap(BaseSportsViewModel model, List list) {
        model.buildCollectionLeagueMap(list);
    }

    public static void callFetchPreviewMatchList(BaseSportsViewModel model, MutableLiveData liveData) {
        model.fetchPreviewMatchList(liveData);
    }

    public static Map callSortMatchMapByDate(BaseSportsViewModel model, Map map) {
        return model.sortMatchMapByDate(map);
    }

    /**
     * Compares two date keys with the given format; keys that fail to parse fall back to string
     * comparison.
     */
    public static int compareDateStrings(SimpleDateFormat sdf, String s1, String s2) {
        try {
            Date d1 = sdf.parse(s1);
            Date d2 = sdf.parse(s2);
            // A parse failure of either key drops both keys to lexical comparison, as in the
            // private sort.
            if (d1 != null && d2 != null) return d1.compareTo(d2);
        } catch (Exception e) {
            // ignore
        }
        return s1.compareTo(s2);
    }
}
