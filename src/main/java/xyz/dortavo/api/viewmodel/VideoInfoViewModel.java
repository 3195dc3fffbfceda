/*
 * Holds the LiveData for a video detail screen and runs its requests: detail, similar videos,
 * favorite add, dislike and removal, the favorites list, episode sources and the season episode
 * list. Remote results reach the private MutableLiveData fields through VideoInfoCallback,
 * VideoResultCallback and ApiResultCallback, using the static getters at the end. Favorite and
 * dislike changes are stored locally first, and free users get a local result with no server call.
 * Episodes are fetched on a worker thread, cached per season and cut into groups of ten whose
 * position lives in the shared EpisodeState.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;

import app.live2.ActionTask;
import app.sports.ActionRunnable;
import ui.FavoriteStore;
import ui.RolesPageQuery;
import app.settings.ContentFilter;
import action.MyListDao;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SeriesEntity;

import xyz.dortavo.utils.PreferenceStore;
@SuppressWarnings("unchecked")
public class VideoInfoViewModel extends ApiViewModel {
    /**
     * Episodes per group: each title in episodeTitles and each list posted by getSeriesList covers
     * at most this many.
     */
    private static final int EPISODE_GROUP_SIZE = 10;
    /**
     * Replaced with a new instance on each favorite call, so observers must attach to liveFavorite
     * after the call; the other fields assigned inside their request methods work the same way.
     */
    private androidx.lifecycle.MutableLiveData favoriteLiveData;
    public androidx.lifecycle.LiveData liveFavorite;
    private androidx.lifecycle.MutableLiveData dislikeLiveData;
    public androidx.lifecycle.LiveData liveDislike;
    private androidx.lifecycle.MutableLiveData delFavoriteLiveData;
    public androidx.lifecycle.LiveData liveDelFavorite;
    /**
     * Created once in the constructor, unlike the per-request fields, so liveDetail and
     * liveSimilar can be observed before any request is made.
     */
    private final androidx.lifecycle.MutableLiveData detailLiveData;
    public androidx.lifecycle.LiveData liveDetail;
    private final androidx.lifecycle.MutableLiveData similarLiveData;
    public androidx.lifecycle.LiveData liveSimilar;
    /**
     * Shared with the UI; getSeriesList changes its season, group and page indexes from a worker
     * thread.
     */
    public final EpisodeState episodes = new EpisodeState(this);
    /**
     * Season number to that season's episodes, filled by getSeasonEpisodes; an empty result is
     * kept under the requested season so it is not fetched again.
     */
    private final Map<Integer, List<SeriesEntity>> seasonEpisodeCache = new HashMap<>();

    private androidx.lifecycle.MutableLiveData videoSourceLiveData;
    public androidx.lifecycle.LiveData liveVideoSource;

    private androidx.lifecycle.MutableLiveData episodeLiveData;
    public androidx.lifecycle.LiveData liveEpisodes;

    private androidx.lifecycle.MutableLiveData videosLiveData;
    public androidx.lifecycle.LiveData liveVideos;

    public VideoInfoViewModel() {
        super();
        detailLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveDetail = detailLiveData;

        similarLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveSimilar = similarLiveData;
    }

    public void getVideoDetailFromApi(Activity activity, int videoId, int sourceType) {
        // Avoid queries for Activities that have already been destroyed
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        xyz.dortavo.api.state.ListenerAdapter.getInstance().target = null;
        // The result goes to a VideoInfoCallback of kind 0 bound to this activity.
        xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance().getVideoInfo(videoId, sourceType, new VideoInfoCallback(this, activity, 0));
    }

    public void getSimilarVideos(Context context, List<String> types, int page, String keyword, List<Integer> genreIds) {
        // A keyword means a text search, handled as kind 0 (data is a plain JSON list); otherwise
        // a filtered page is fetched, handled as kind 1 (data is a map whose list entry is read).
        if (keyword != null) {
            xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance().searchVideos(keyword, new VideoResultCallback(this, context, 0));
        } else {
            // Genres and types are never sent together: a non-empty genreIds sends the genres with
            // types set to null, so types plus genres [12] sends only [12]; otherwise types are
            // sent and genres are null.
            xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance().getFilteredVideos(genreIds != null && !genreIds.isEmpty() ? null : types, page, genreIds != null && !genreIds.isEmpty() ? genreIds : null, new VideoResultCallback(this, context, 1));
        }
    }

    public void favorite(Activity activity, MyListEntity data) {
        favoriteLiveData = new androidx.lifecycle.MutableLiveData();
        liveFavorite = favoriteLiveData;
        xyz.dortavo.api.internal.remote.RemoteApiHelper api = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance();
        VideoInfoCallback callback = new VideoInfoCallback(this, activity, 2);
        // Store the entry locally before syncing it with the server
        MyListDao myListDao = FavoriteStore.getDao();
        // With no DAO the local step is skipped and only the free-user or server path runs.
        if (myListDao != null) {
            FavoriteStore.migratePrefs(myListDao);
            FavoriteStore.executor.execute(new ActionTask(3, myListDao, data));
        }
        // Free users never reach the server: the callback gets TRUE at once, on the calling
        // thread.
        if (xyz.dortavo.api.internal.remote.RemoteApiHelper.isFreeUser()) {
            callback.onSuccess(Boolean.TRUE);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("video_id", data.getVideoId());
            params.put("video_pic", data.getVideoPic());
            params.put("backdrop_path", data.getBackdropPath());
            params.put("wide_backdrop_path", data.getWideBackdropPath());
            params.put("vote_average", data.getVoteAverage());
            params.put("source_type", data.getSourceType());
            params.put("title", data.getTitle());
            params.put("role_id", data.getRoleId());
            params.put("update_time", data.getUpdateTime());
            // The body is the JSON form of params. The same map is handed to ParsingCallback
            // together with the endpoint path.
            xyz.dortavo.api.internal.remote.RemoteApiHelper.sendPost("user/favorite", api.buildHeaders(), xyz.dortavo.utils.JsonUtils.toJson(params),
                    new xyz.dortavo.api.internal.remote.ParsingCallback(api, callback, "user/favorite", params, 5));
        }
    }

    public void dislike(Activity activity, int videoId, int sourceType) {
        dislikeLiveData = new androidx.lifecycle.MutableLiveData();
        liveDislike = dislikeLiveData;
        xyz.dortavo.api.internal.remote.RemoteApiHelper api = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance();
        VideoInfoCallback callback = new VideoInfoCallback(this, activity, 1);
        // Remember disliked videos locally
        ArrayList dislikes = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        // contains boxes videoId to Integer, matching the Integer list from getList, so a video
        // already listed is neither added twice nor written again.
        if (!dislikes.contains(videoId)) {
            dislikes.add(Integer.valueOf(videoId));
            PreferenceStore.getInstance().putList("sp_dislike_list", dislikes);
        }
        if (xyz.dortavo.api.internal.remote.RemoteApiHelper.isFreeUser()) {
            callback.onSuccess(Boolean.TRUE);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("video_id", videoId);
            params.put("source_type", sourceType);
            // role_id is the selected role string from preferences, or empty when none is stored.
            params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
            xyz.dortavo.api.internal.remote.RemoteApiHelper.sendPost("user/dislike", api.buildHeaders(), xyz.dortavo.utils.JsonUtils.toJson(params),
                    new xyz.dortavo.api.internal.remote.ParsingCallback(api, callback, "user/dislike", params, 4));
        }
    }

    public void delFavorite(Activity activity, int videoId, int sourceType) {
        delFavoriteLiveData = new androidx.lifecycle.MutableLiveData<Boolean>();
        liveDelFavorite = delFavoriteLiveData;
        xyz.dortavo.api.internal.remote.RemoteApiHelper api = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance();
        VideoInfoCallback callback = new VideoInfoCallback(this, activity, 3);
        // Remove the entry locally before syncing it with the server
        MyListDao myListDao = FavoriteStore.getDao();
        if (myListDao != null) {
            FavoriteStore.migratePrefs(myListDao);
            FavoriteStore.executor.execute(new ActionRunnable(videoId, 15, myListDao));
        }
        // As in favorite, free users get TRUE straight away after the local removal is queued.
        if (xyz.dortavo.api.internal.remote.RemoteApiHelper.isFreeUser()) {
            new BaseEntity().setCode(200);
            callback.onSuccess(Boolean.TRUE);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("video_id", videoId);
            params.put("source_type", sourceType);
            params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
            xyz.dortavo.api.internal.remote.RemoteApiHelper.sendPost("user/favorite/del", api.buildHeaders(), xyz.dortavo.utils.JsonUtils.toJson(params),
                    new xyz.dortavo.api.internal.remote.ParsingCallback(api, callback, "user/favorite/del", params, 6));
        }
    }

    public void getVideoList(Context context, Integer sourceType, int pageIndex, int pageSize) {
        videosLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveVideos = videosLiveData;
        // Free users read a page of favorites from the local database; everyone else requests it
        // from the server.
        if (xyz.dortavo.api.internal.remote.RemoteApiHelper.isFreeUser()) {
            // Read the list from the local database
            MyListDao myListDao = FavoriteStore.getDao();
            ArrayList result;
            if (myListDao == null) {
                result = new ArrayList<>();
            } else {
                FavoriteStore.migratePrefs(myListDao);
                Future future = FavoriteStore.executor.submit(new RolesPageQuery(sourceType, myListDao, pageSize, pageIndex));
                try {
                    // future.get blocks the calling thread until the query on the store's executor
                    // has finished.
                    List records = (List) future.get();
                    // Records are mapped and filtered before posting; a null result becomes an
                    // empty list.
                    result = records == null ? new ArrayList<>() : (ArrayList) com.annimon.stream.Stream.of(records).map(new ContentFilter(4)).filter(new ContentFilter(5)).toList();
                } catch (Exception e) {
                    xyz.dortavo.utils.ApkInstaller.logError(e.getMessage());
                    result = new ArrayList<>();
                }
            }
            videosLiveData.postValue(result);
            // Returning here keeps the server request below from being sent.
            return;
        }
        xyz.dortavo.api.internal.remote.RemoteApiHelper api = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance();
        VideoResultCallback callback = new VideoResultCallback(this, context, 2);
        HashMap<String, String> params = new HashMap<>();
        // Paging values go as strings because the GET parameter map is String to String.
        params.put("page", String.valueOf(pageIndex));
        params.put("page_size", String.valueOf(pageSize));
        params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        // source_type is only added for a positive type; null or 0 leaves the parameter out.
        if (sourceType != null && sourceType.intValue() > 0) {
            params.put("source_type", String.valueOf(sourceType));
        }
        xyz.dortavo.api.internal.remote.RemoteApiHelper.sendGet("user/favorite", api.buildHeaders(), params,
                new xyz.dortavo.api.internal.remote.ParsingCallback(api, "user/favorite", params, callback, 7));
    }

    public void getVideoSource(int type, SeriesEntity data) {
        videoSourceLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveVideoSource = videoSourceLiveData;
        // data must not be null, since its video id is read; the result goes to ApiResultCallback
        // kind 2.
        xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance().getEpisodeSources(type, data.getVideoId(), new ApiResultCallback(this, 2));
    }

    public void getSeriesList(int type, int pageIndex, boolean clickBack) {
        episodeLiveData = new androidx.lifecycle.MutableLiveData<>();
        liveEpisodes = episodeLiveData;
        // The work runs on a new thread because getSeasonEpisodes may call the remote API and wait
        // for it; postValue is used since it may be called off the main thread.
        new Thread(() -> {
            List<SeriesEntity> activeEpisodes = null;
            // clickBack first tries to reopen the season and position of the first watch record;
            // null means no usable record was found.
            if (clickBack) {
                activeEpisodes = restoreEpisodesFromRecord(type);
            }

            if (activeEpisodes == null) {
                // Fallback: the current season from EpisodeState, taken from the cache when
                // present and positioned by the 1-based pageIndex.
                activeEpisodes = getSeasonEpisodes(type, episodes.season, null);
                updateEpisodeState(activeEpisodes, pageIndex, null);
            }

            // Only the current group of at most ten episodes is posted, not the whole season.
            episodeLiveData.postValue(getCurrentEpisodeGroup(activeEpisodes));
        }).start();
    }

    private List<SeriesEntity> restoreEpisodesFromRecord(int type) {
        List<RecordEntity> records = xyz.dortavo.api.database.record.RecordRepository.getInstance().getSeriesRecords(type);
        if (records == null || records.isEmpty()) {
            return null;
        }

        RecordEntity activeRecord = records.get(0);
        if (activeRecord == null || activeRecord.getVideoId() == null) {
            return null;
        }

        // The record's episode id picks the season to load, so this lookup skips the cache.
        List<SeriesEntity> episodes = getSeasonEpisodes(type, null, activeRecord.getVideoId());
        if (episodes == null || episodes.isEmpty()) {
            return null;
        }

        // setSeason must run before updateEpisodeState: a season change clears episodeTitles and
        // resets both indexes, which would wipe out the position set next.
        this.episodes.setSeason(episodes.get(0).getSeasonNumber());
        // The 1 is ignored here because an episode id is given.
        updateEpisodeState(episodes, 1, activeRecord.getVideoId());
        return episodes;
    }

    /**
     * Rebuilds the group titles, then sets groupIndex and pageIndex either from an episode's
     * position or from a 1-based group number; setGroupIndex resets pageIndex to 0, so the page is
     * always set after it.
     */
    private void updateEpisodeState(List<SeriesEntity> episodes, int pageIndex, Integer episodeId) {
        this.episodes.episodeTitles = new ArrayList<>(buildEpisodeTitles(episodes));

        if (episodes == null || episodes.isEmpty()) {
            this.episodes.setGroupIndex(0);
            this.episodes.setPageIndex(0);
            return;
        }

        if (episodeId != null) {
            int episodeIndex = findEpisodeIndex(episodes, episodeId);
            // With 23 episodes and the target at index 23: group 23 / 10 = 2, clamped to the last
            // title index 2, and page 23 % 10 = 3. An id that is not found gives index 0, so group
            // 0, page 0.
            this.episodes.setGroupIndex(Math.min(episodeIndex / EPISODE_GROUP_SIZE, this.episodes.episodeTitles.size() - 1));
            this.episodes.setPageIndex(episodeIndex % EPISODE_GROUP_SIZE);
            return;
        }

        // pageIndex counts groups from 1: 3 selects group 2, while 0 or 1 select group 0; the
        // result is clamped to the last group, so 9 with three groups gives 2.
        int targetGroupIndex = Math.max(pageIndex - 1, 0);
        int groupCount = Math.max(this.episodes.episodeTitles.size() - 1, 0);
        this.episodes.setGroupIndex(Math.min(targetGroupIndex, groupCount));
        this.episodes.setPageIndex(0);
    }

    private List<String> buildEpisodeTitles(List<SeriesEntity> episodes) {
        List<String> titles = new ArrayList<>();
        if (episodes == null || episodes.isEmpty()) {
            return titles;
        }

        // With 23 episodes numbered 1 to 23, starts 0, 10 and 20 give 1-10, 11-20 and 21-23; a
        // group holding one episode, as with 21 episodes, gives just 21.
        for (int start = 0; start < episodes.size(); start += EPISODE_GROUP_SIZE) {
            int end = Math.min(start + EPISODE_GROUP_SIZE, episodes.size());
            SeriesEntity firstEpisode = episodes.get(start);
            // An episode number of 0 or less falls back to the 1-based list position, e.g. start
            // 10 gives 11.
            int startEpisode = getDisplayEpisodeNumber(firstEpisode, start + 1);
            int endEpisode = getDisplayEpisodeNumber(episodes.get(end - 1), end);
            titles.add(startEpisode == endEpisode ? String.valueOf(startEpisode) : startEpisode + "-" + endEpisode);
        }
        return titles;
    }

    private List<SeriesEntity> getCurrentEpisodeGroup(List<SeriesEntity> episodes) {
        if (episodes == null || episodes.isEmpty()) {
            this.episodes.setPageIndex(0);
            return new ArrayList<>();
        }

        // A groupIndex past the end, e.g. 3 with 23 episodes (start 30), falls back to group 0,
        // and setGroupIndex also resets the page.
        int start = this.episodes.groupIndex * EPISODE_GROUP_SIZE;
        if (start >= episodes.size()) {
            this.episodes.setGroupIndex(0);
            start = 0;
        }
        int end = Math.min(start + EPISODE_GROUP_SIZE, episodes.size());
        // For group 2 of 23 episodes, start 20 and end 23 allow pages 0 to 2, so a stored page of
        // 5 is reset to 0.
        int maxPageIndex = Math.max(end - start - 1, 0);
        if (this.episodes.pageIndex > maxPageIndex) {
            this.episodes.setPageIndex(0);
        }
        // A copy is returned, so the posted list is separate from the cached season list.
        return new ArrayList<>(episodes.subList(start, end));
    }

    private List<SeriesEntity> getSeasonEpisodes(int type, Integer season, Integer episodeId) {
        // The cache is only read when loading by season; a lookup by episode id always goes to the
        // API because its season is not known yet.
        if (episodeId == null && season != null && seasonEpisodeCache.containsKey(season)) {
            return seasonEpisodeCache.get(season);
        }

        // The API call runs on the calling thread and returns the list directly, which is why
        // getSeriesList calls this from its worker thread.
        List<SeriesEntity> episodes = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance().getEpisodesList(type, episodeId, season);
        // A null result is returned as an empty list and not cached, so the next call tries again.
        if (episodes == null) {
            return new ArrayList<>();
        }
        if (!episodes.isEmpty()) {
            // The list is keyed by the season number of its first episode rather than the
            // requested season, so a lookup by episode id also fills the right entry.
            seasonEpisodeCache.put(episodes.get(0).getSeasonNumber(), episodes);
        } else if (season != null) {
            seasonEpisodeCache.put(season, episodes);
        }
        return episodes;
    }

    private int findEpisodeIndex(List<SeriesEntity> episodes, int episodeId) {
        for (int i = 0; i < episodes.size(); i++) {
            // Objects.equals compares the boxed id with episodeId, so an episode with a null id
            // never matches.
            if (Objects.equals(episodes.get(i).getVideoId(), episodeId)) {
                return i;
            }
        }
        return 0;
    }

    private int getDisplayEpisodeNumber(SeriesEntity data, int fallback) {
        // Episode number 7 shows 7; a number of 0 or less, or a null entry, shows the fallback
        // position instead.
        return data != null && data.getEpisodeNumber() > 0 ? data.getEpisodeNumber() : fallback;
    }

    /**
     * These static getters let the callbacks reach the private MutableLiveData; the per-request
     * ones return null until their request method has run, and otherwise the newest instance.
     */
    public static androidx.lifecycle.MutableLiveData getDelFavoriteLiveData(VideoInfoViewModel model) {
        return model.delFavoriteLiveData;
    }

    public static androidx.lifecycle.MutableLiveData getDetailLiveData(VideoInfoViewModel model) {
        return model.detailLiveData;
    }

    public static androidx.lifecycle.MutableLiveData getDislikeLiveData(VideoInfoViewModel model) {
        return model.dislikeLiveData;
    }

    public static androidx.lifecycle.MutableLiveData getFavoriteLiveData(VideoInfoViewModel model) {
        return model.favoriteLiveData;
    }

    public static Map getSeasonEpisodeCache(VideoInfoViewModel model) {
        return model.seasonEpisodeCache;
    }

    public static androidx.lifecycle.MutableLiveData getSimilarLiveData(VideoInfoViewModel model) {
        return model.similarLiveData;
    }

    public static androidx.lifecycle.MutableLiveData getVideoSourceLiveData(VideoInfoViewModel model) {
        return model.videoSourceLiveData;
    }

    public static androidx.lifecycle.MutableLiveData getVideosLiveData(VideoInfoViewModel model) {
        return model.videosLiveData;
    }
}
