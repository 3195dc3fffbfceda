/*
 * Keeps the user's live-channel favorites and watch history in a local database and mirrors
 * changes to the remote API. Records are scoped by the role id read from the "flutter.selectRoles"
 * preference, which defaults to an empty string. init must supply the database before any
 * DAO-backed method runs. The Async methods queue their work on one single-thread executor, and
 * isFavorite also waits on that executor for its answer. The two sync methods reconcile the local
 * list with the server's. An empty server list makes the client upload its own entries; otherwise
 * server entries are inserted or updated locally, and local entries the server lacks are deleted.
 */
package xyz.dortavo.api.database;

import xyz.dortavo.utils.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import dao.LiveRecordDao;

import xyz.dortavo.api.RemoteApiHelper;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.ApiCallback;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;

public class LiveRecordManager {
    public static volatile LiveRecordManager instance;
    /**
     * Set by init. removeFavorite and removeHistory use it to run their deletes inside a
     * transaction.
     */
    public AppDatabase database;
    /**
     * Null until init runs, so any DAO-backed call before then throws NullPointerException.
     */
    public LiveRecordDao recordDao;

    /**
     * One worker shared by every Async method and by isFavorite, so the tasks they queue never
     * overlap and run in the order submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LiveRecordManager getInstance() {
        if (instance == null) {
            synchronized (LiveRecordManager.class) {
                if (instance == null) {
                    instance = new LiveRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any other method that touches the DAO. Calling it again swaps in the new
     * database for later tasks.
     */
    public void init(AppDatabase database) {
        this.database = database;
        recordDao = database.liveRecordDao();
    }

    /**
     * Returns the first play URL whose type is 0, else the first entry's URL, else the turbo URL
     * when the list is null or empty. For entries of types [1, 0, 2], the second entry's URL is
     * returned.
     */
    public final String resolvePlayUrl(LiveChannelEntity channel) {
        List<LiveChannelEntity.PlayUrlListEntity> playUrls = channel.getPlayUrlList();
        if (playUrls == null || playUrls.isEmpty()) {
            return channel.getTurboUrl();
        }

        for (LiveChannelEntity.PlayUrlListEntity item : playUrls) {
            if (item.getType() == 0) {
                return item.getPlayUrl();
            }
        }
        return playUrls.get(0).getPlayUrl();
    }

    /**
     * Runs the lookup on the executor and blocks the caller on future.get until every task queued
     * before it has finished. An interrupt or a failed lookup is logged and reported as not a
     * favorite.
     */
    public boolean isFavorite(Integer channelId) {
        String selectRole = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        Future<LiveFavorite> future = executor.submit(() ->
                findFavorite(channelId, selectRole)
        );
        try {
            return future.get() != null;
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }
        return false;
    }

    /**
     * Queries on whatever thread calls it; isFavorite wraps it in an executor task.
     */
    public final LiveFavorite findFavorite(Integer channelId, String roleId) {
        return recordDao.getFavorite(channelId, roleId);
    }

    /**
     * Returns at once; the insert runs on the executor after all earlier queued tasks.
     */
    public void addFavoriteAsync(LiveChannelEntity entity) {
        executor.execute(() -> addFavorite(entity));
    }

    /**
     * Inserts only when the current role has no favorite for this channel, so a repeated add
     * neither duplicates the row nor uploads again. The upload is requested after the local
     * insert.
     */
    public final void addFavorite(LiveChannelEntity entity) {
        LiveFavorite existing = recordDao.getFavorite(entity.getId(), PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        if(existing == null){
            // updated_at holds seconds, which fit an int.
            LiveFavorite favorite = new LiveFavorite(null, entity.getId(), entity.getName(), entity.getLogo(),
                    entity.getCategoryId(), null, entity.getExtra(), null, resolvePlayUrl(entity), (int)(System.currentTimeMillis() / 1000),
                    PreferenceStore.getInstance().getString("flutter.selectRoles", ""), DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new java.util.Date()), entity.getIsPremium(), entity.getIsIptv(), "", entity.getBackupTurboUrl(), entity.getEpgUrl(), entity.getProtocol(), entity.getCategoryProperty());
            recordDao.insertFavorite(favorite);
            RemoteApiHelper.getInstance().uploadFavorite(entity.getId());
        }
    }

    public void removeFavoriteAsync(Integer channelId, String roleId) {
        executor.execute(() -> removeFavorite(channelId, roleId));
    }

    /**
     * The remote removal is requested even when no local row exists, so a favorite known only to
     * the server is still removed there. The local delete then runs inside a database transaction.
     */
    public final void removeFavorite(Integer channelId, String roleId) {
        LiveFavorite favorite = recordDao.getFavorite(channelId, roleId);
        RemoteApiHelper.getInstance().removeFavorite(channelId);
        if (favorite == null) {
           return;
        }
        database.runInTransaction(() -> deleteFavorite(favorite));
    }

    public final void deleteFavorite(LiveFavorite favorite) {
        recordDao.deleteFavorite(favorite);
    }

    public void loadFavoritesAsync(ApiCallback callback) {
        executor.execute(() -> loadFavorites(callback));
    }

    /**
     * The DAO query runs on the calling thread. Through loadFavoritesAsync, both the query and the
     * callback run on the executor thread.
     */
    public final void loadFavorites(ApiCallback callback) {
        List<LiveFavorite> result = recordDao.getFavorites(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void syncFavoritesAsync() {
        executor.execute(this::syncFavorites);
    }

    /**
     * The local list is read once before the request, and the callback reconciles against that
     * snapshot rather than against rows written later. Nothing happens when isSyncDisabled is
     * true, and a failed fetch is ignored.
     */
    public final void syncFavorites() {
        List<LiveFavorite> favorites = recordDao.getFavorites(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        if (!RemoteApiHelper.getInstance().isSyncDisabled()) {
            RemoteApiHelper.getInstance().getFavorites(new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    BaseEntity baseEntity = (BaseEntity) data;
                    if(baseEntity != null && baseEntity.getData() != null){
                        // Converting getData to a JSON tree and back gives a list of plain maps
                        // whatever object type the response held.
                        JsonElement element = JsonUtils.gson.toJsonTree(baseEntity.getData());
                        List<Map<String, Object>> remoteFavorites = (List<Map<String, Object>>) JsonUtils.gson.fromJson(element, new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                        if(remoteFavorites == null || remoteFavorites.isEmpty()){
                            // Nothing on the server: upload the local favorites
                            if(favorites != null && !favorites.isEmpty()){
                                for(LiveFavorite favorite : favorites){
                                    RemoteApiHelper.getInstance().uploadFavorite(favorite.getChannelId());
                                }
                            }
                        }else{
                            List<LiveFavorite> newFavorites = new ArrayList<>();
                            for(Map<String, Object> favoriteItem : remoteFavorites){
                                // Gson parses JSON numbers in an untyped map as Double, so the id
                                // goes through its string form: 42 arrives as 42.0, becomes
                                // "42.0", and intValue gives 42.
                                Integer channelId = Double.valueOf(String.valueOf(favoriteItem.get("channel_id"))).intValue();
                                String updatedAt = (String) favoriteItem.get("updated_at");
                                LiveFavorite favorite = new LiveFavorite();
                                favorite.setChannelId(channelId);
                                // Converts the server's T-separated timestamp to the local
                                // space-separated form with milliseconds.
                                favorite.setUpdateDate(DateUtils.convertDateFormat(updatedAt, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS"));
                                favorite.setRoleId(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                                newFavorites.add(favorite);
                                LiveFavorite existFavorite = null;
                                // Looks in the local snapshot by channel id, and the first match
                                // wins.
                                for(LiveFavorite favorite1 : favorites){
                                    if(favorite1.getChannelId().equals(channelId)){
                                        existFavorite = favorite1;
                                        break;
                                    }
                                }
                                if(existFavorite == null){
                                    recordDao.insertFavorite(favorite);
                                }else{
                                    // Reusing the local row's id makes this an update of that row,
                                    // using an object that sets only the channel id, update date
                                    // and role.
                                    favorite.setId(existFavorite.getId());
                                    recordDao.updateFavorite(favorite);
                                }
                            }
                            // Drop local favorites the server no longer has
                            for(LiveFavorite favorite : favorites){
                                boolean exist = false;
                                for(LiveFavorite newFavorite : newFavorites){
                                    if(newFavorite.getChannelId().equals(favorite.getChannelId())){
                                        exist = true;
                                        break;
                                    }
                                }
                                // A local favorite is removed when its channel id appears nowhere
                                // in this response's list.
                                if(!exist){
                                    recordDao.deleteFavorite(favorite);
                                }
                            }
                        }
                    }else{
                        // A null response or null data is handled like an empty server list: each
                        // local favorite is uploaded.
                        if(favorites != null && !favorites.isEmpty()){
                            for(LiveFavorite favorite : favorites){
                                RemoteApiHelper.getInstance().uploadFavorite(favorite.getChannelId());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                }
            });
        }
    }

    /**
     * Returns at once; the upsert runs on the executor in submission order.
     */
    public void upsertHistoryAsync(LiveHistory record) {
        executor.execute(() -> upsertHistory(record));
    }

    /**
     * Matches by channel and role. An existing row keeps its own id and role and takes every other
     * field from the new record. The upload is requested in both branches.
     */
    public final void upsertHistory(LiveHistory record) {
        LiveHistory existing = recordDao.getHistory(record.getChannelId(), record.getRoleId());
        if (existing == null) {
            recordDao.insertHistory(record);
        } else {
            existing.setUpdatedAt(record.getUpdatedAt());
            existing.setTvgName(record.getTvgName());
            existing.setTvgLogo(record.getTvgLogo());
            existing.setGroupId(record.getGroupId());
            existing.setGroupTitle(record.getGroupTitle());
            existing.setRegion(record.getRegion());
            existing.setUrl(record.getUrl());
            existing.setChannelId(record.getChannelId());
            existing.setUpdateDate(record.getUpdateDate());
            existing.setIsPremium(record.getIsPremium());
            existing.setIsIptv(record.getIsIptv());
            existing.setBackupTurboUrl(record.getBackupTurboUrl());
            existing.setContentRating(record.getContentRating());
            existing.setEpgUrl(record.getEpgUrl());
            existing.setProtocol(record.getProtocol());
            existing.setCategoryProperty(record.getCategoryProperty());
            recordDao.updateHistory(existing);
        }
        RemoteApiHelper.getInstance().uploadHistory(record.getChannelId());
    }

    public void removeHistoryAsync(Integer channelId) {
        executor.execute(() -> removeHistory(channelId));
    }

    /**
     * Looks the row up by channel id alone, not by role. The remote removal, with flag false, is
     * sent only when a local row exists, and it is sent before the transactional delete.
     */
    public final void removeHistory(Integer channelId) {
        LiveHistory history = recordDao.getHistoryByChannel(channelId);
        if (history == null) {
            return;
        }
        RemoteApiHelper.getInstance().removeHistory(false, history.getChannelId());
        database.runInTransaction(() -> deleteHistory(history));
    }

    public final void deleteHistory(LiveHistory history) {
        recordDao.deleteHistory(history);
    }

    public void loadHistoryAsync(ApiCallback callback) {
        executor.execute(() -> loadHistory(callback));
    }

    /**
     * Same threading as loadFavorites: the query runs on the calling thread, and loadHistoryAsync
     * moves both the query and the callback onto the executor.
     */
    public final void loadHistory(ApiCallback callback) {
        List<LiveHistory> records = recordDao.getHistories(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        if (callback != null){
            callback.onSuccess(records);
        }
    }

    public void syncHistoryAsync() {
        executor.execute(this::syncHistory);
    }

    /**
     * Mirrors syncFavorites: the local snapshot is taken first, nothing runs when sync is
     * disabled, and an empty or missing server list leads to uploading each local entry.
     */
    public final void syncHistory() {
        List<LiveHistory> historyList = recordDao.getHistories(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));

        if (!RemoteApiHelper.getInstance().isSyncDisabled()) {
            RemoteApiHelper.getInstance().getHistories(new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    BaseEntity baseEntity = (BaseEntity) data;
                    if(baseEntity != null && baseEntity.getData() != null){
                        JsonElement element = JsonUtils.gson.toJsonTree(baseEntity.getData());
                        List<Map<String, Object>> remoteHistories = (List<Map<String, Object>>) JsonUtils.gson.fromJson(element, new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                        if(remoteHistories == null || remoteHistories.isEmpty()){
                            // Nothing on the server: upload the local history
                            if(historyList != null && !historyList.isEmpty()){
                                for(LiveHistory history : historyList){
                                    RemoteApiHelper.getInstance().uploadHistory(history.getChannelId());
                                }
                            }
                        }else{
                            List<LiveHistory> newHistories = new ArrayList<>();
                            for(Map<String, Object> historyItem : remoteHistories){
                                // Same Double round-trip as in favorite sync, needed because Gson
                                // reads untyped numbers as Double.
                                Integer channelId = Double.valueOf(String.valueOf(historyItem.get("channel_id"))).intValue();
                                String updatedAt = (String) historyItem.get("updated_at");
                                LiveHistory history = new LiveHistory();
                                history.setChannelId(channelId);
                                history.setUpdateDate(DateUtils.convertDateFormat(updatedAt, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS"));
                                history.setRoleId(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                                newHistories.add(history);
                                LiveHistory existHistory = null;
                                for(LiveHistory history1 : historyList){
                                    if(history1.getChannelId().equals(channelId)){
                                        existHistory = history1;
                                        break;
                                    }
                                }
                                if(existHistory == null){
                                    recordDao.insertHistory(history);
                                }else{
                                    // Keeps the local row id so the update overwrites that row
                                    // instead of inserting a second one for the channel.
                                    history.setId(existHistory.getId());
                                    recordDao.updateHistory(history);
                                }
                            }

                            // Drop local history entries the server no longer has
                            for(LiveHistory history : historyList){
                                boolean exist = false;
                                for(LiveHistory newHistory : newHistories){
                                    if(newHistory.getChannelId().equals(history.getChannelId())){
                                        exist = true;
                                        break;
                                    }
                                }
                                // Local entries whose channel id the server did not return are
                                // deleted one by one, outside any transaction.
                                if(!exist){
                                    recordDao.deleteHistory(history);
                                }
                            }
                        }
                    }else{
                        if(historyList != null && !historyList.isEmpty()){
                            for(LiveHistory history : historyList){
                                RemoteApiHelper.getInstance().uploadHistory(history.getChannelId());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Unlike favorite sync, a failed fetch hands each local entry to
                    // queueHistoryUpload instead of dropping the work.
                    if(historyList != null && !historyList.isEmpty()){
                        for(LiveHistory history : historyList){
                            RemoteApiHelper.getInstance().queueHistoryUpload(history.getChannelId());
                        }
                    }
                }
            });
        }
    }

    public void pruneHistoryAsync() {
        executor.execute(this::pruneHistory);
    }

    /**
     * Clears the current role's history. It makes one remote removeHistory call with flag true and
     * no channel id, then deletes each local row. A null or empty local list skips both steps, so
     * the server is not asked.
     */
    public final void pruneHistory() {
        List<LiveHistory> records = recordDao.getHistories(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        if (records == null || records.isEmpty()) {
            return;
        }
        RemoteApiHelper.getInstance().removeHistory(true, null);
        for (LiveHistory record : records) {
            recordDao.deleteHistory(record);
        }
    }
}
