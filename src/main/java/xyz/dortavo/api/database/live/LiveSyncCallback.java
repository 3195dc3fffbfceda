/*
 * Merges the server's live history (mode 0) or favorites (other modes) with the local list
 * captured before the request. When the response has items, the local table is brought in line
 * with the server by channel id. Each server item is inserted, or written with the local row's id
 * when a local row shares its channel. Local rows that the server lacks are written with the
 * removal mode. When the server list is empty, or the entity or its data is null, each local
 * record is pushed to the server instead. On failure, mode 0 calls playChannel for each local
 * record; other modes ignore failures.
 */
package xyz.dortavo.api.database.live;

import action.LiveFavoriteWriteAction;
import action.LiveHistoryWriteAction;

import androidx.room.util.DBUtil;

import callback.ResultCallback;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.JsonUtils;

/**
 * - gọi lại đồng bộ hóa trực tiếp
 */
public final class LiveSyncCallback implements ResultCallback {
    /**
     * 0 selects the history path and any other value the favorite path. The list must hold
     * LiveHistory in mode 0 and LiveFavorite otherwise, since each branch casts its elements.
     */
    public final int mode;
    public final LiveRecordManager manager;
    public final List history;

    public LiveSyncCallback(LiveRecordManager manager, List history, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.history = history;
    }

    /**
     * - gọi lại thất bại
     */
    @Override
    public final void onFailure(String string) {
        switch (mode) {

            case 0:
                // A null or empty local list means nothing is reported on failure.
                if (history == null || history.isEmpty()) {
                    return;
                }
                for (LiveHistory l : (List<LiveHistory>) history) {
                    RemoteApiHelper.getInstance().playChannel(l.getChannelId());
                }
                return;

            default:
                return;
        }
    }

    /**
     * - hợp nhất dữ liệu máy chủ với danh sách cục bộ
     */
    public final void onResponse(BaseEntity entity) {
        switch (mode) {
            case 0:
                if (entity != null && entity.getData() != null) {
                    // Gson reads JSON numbers inside Map<String, Object> as Double, which shapes
                    // the channel id handling below.
                    List<Map<String, Object>> historyList = JsonUtils.gson.fromJson(
                            entity.getData(),
                            new LiveHistoryListTypeToken().getType()
                    );

                    if (historyList != null && !historyList.isEmpty()) {
                        List<LiveHistory> localList = new ArrayList<>();

                        for (Map<String, Object> item : historyList) {
                            // The Double is converted through text: 42 arrives as 42.0, becomes
                            // "42.0", parses to 42.0 and truncates to 42. A missing key gives the
                            // text "null", which parseDouble rejects with NumberFormatException.
                            Integer channelId = ((Double) Double.parseDouble(String.valueOf(item.get("channel_id")))).intValue();
                            String updateTime = (String) item.get("updated_at");

                            // The server-built record carries only the channel id, the converted
                            // update date and the currently selected role, plus the local id when
                            // a local row matches.
                            LiveHistory apiHistory = new LiveHistory();
                            apiHistory.setChannelId(channelId);
                            apiHistory.setUpdateDate(DateUtils.convertUtcToLocal(updateTime, "yyyy-MM-dd HH:mm:ss.SSS"));
                            apiHistory.setRoleId(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                            localList.add(apiHistory);

                            LiveHistory existing = null;
                            // The first local row with the same channel id wins. Integer.equals
                            // compares the values, not the object identities.
                            for (LiveHistory l : (List<LiveHistory>) history) {
                                if (l.getChannelId().equals(channelId)) {
                                    existing = l;
                                    break;
                                }
                            }

                            // Example: local {5, 7}, server {7, 9}. Channel 9 has no local match
                            // and is written with mode 1. Channel 7 takes the local row's id and
                            // is written with mode 0. The second pass then finds 5 absent from the
                            // server and writes it with mode 2.
                            if (existing == null) {
                                LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                                // Each write is its own blocking, writable transaction (isReadOnly
                                // false, inTransaction true).
                                DBUtil.performBlocking(writer.database, false, true,
                                        new LiveHistoryWriteAction(writer, apiHistory, 1));
                            } else {
                                apiHistory.setId(existing.getId());
                                LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                                DBUtil.performBlocking(writer.database, false, true,
                                        new LiveHistoryWriteAction(writer, apiHistory, 0));
                            }
                        }

                        // This pass runs after all server items are written. It compares against
                        // localList, the records built from the server, not against the table.
                        for (LiveHistory l : (List<LiveHistory>) history) {
                            boolean found = false;
                            for (LiveHistory apiItem : localList) {
                                if (apiItem.getChannelId().equals(l.getChannelId())) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                                DBUtil.performBlocking(writer.database, false, true,
                                        new LiveHistoryWriteAction(writer, l, 2));
                            }
                        }

                    } else if (history != null && !history.isEmpty()) {
                        // The server answered with an empty list, so local history is uploaded
                        // channel by channel rather than cleared.
                        for (LiveHistory l : (List<LiveHistory>) history) {
                            RemoteApiHelper.getInstance().recordChannelHistory(l.getChannelId());
                        }
                    }
                } else {
                    // A null entity or null data, which includes the onSuccess(null) call from
                    // LiveHistorySyncTask, takes the same upload path.
                    if (history != null && !history.isEmpty()) {
                        for (LiveHistory l : (List<LiveHistory>) history) {
                            RemoteApiHelper.getInstance().recordChannelHistory(l.getChannelId());
                        }
                    }
                }
                return;

            default:
                if (entity != null && entity.getData() != null) {

                    // Favorites repeat the history merge using LiveFavoriteWriteAction, whose
                    // first two modes are used the other way round: 0 for a new item, 1 for a
                    // matched one, and 2 for local items missing on the server.
                    List<Map<String, Object>> apiList = JsonUtils.gson.fromJson(
                            entity.getData(),
                            new LiveFavoriteListTypeToken().getType()
                    );

                    // An empty server list returns early after uploading each local favorite with
                    // favoriteChannel, so no local row is written with mode 2 on this path.
                    if (apiList == null || apiList.isEmpty()) {
                        if (history != null && !history.isEmpty()) {
                            for (LiveFavorite item : (List<LiveFavorite>) history) {
                                RemoteApiHelper.getInstance().favoriteChannel(item.getChannelId());
                            }
                        }
                        return;
                    }

                    List<LiveFavorite> apiFavorites = new ArrayList<>();
                    for (Map<String, Object> map : apiList) {
                        // Same Double-through-text conversion as the history branch, for example
                        // 9.0 becomes 9.
                        Integer channelId = ((Double) Double.parseDouble(
                                String.valueOf(map.get("channel_id"))
                        )).intValue();
                        String updateTime = (String) map.get("updated_at");

                        LiveFavorite favorite = new LiveFavorite();
                        favorite.setChannelId(channelId);
                        favorite.setUpdateDate(DateUtils.convertUtcToLocal(updateTime, "yyyy-MM-dd HH:mm:ss.SSS"));
                        favorite.setRoleId(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                        apiFavorites.add(favorite);

                        LiveFavorite existing = null;
                        for (LiveFavorite current : (List<LiveFavorite>) history) {
                            if (current.getChannelId().equals(channelId)) {
                                existing = current;
                                break;
                            }
                        }

                        if (existing == null) {
                            LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                            DBUtil.performBlocking(writer.database, false, true,
                                    new LiveFavoriteWriteAction(writer, favorite, 0));
                        } else {
                            // The matched local row's id is carried over to the server-built
                            // record, which is then written with mode 1.
                            favorite.setId(existing.getId());
                            LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                            DBUtil.performBlocking(writer.database, false, true,
                                    new LiveFavoriteWriteAction(writer, favorite, 1));
                        }
                    }

                    // Local favorites whose channel id is missing from the server list are written
                    // with mode 2, each in its own transaction.
                    for (LiveFavorite localItem : (List<LiveFavorite>) history) {
                        boolean existsInApi = false;
                        for (LiveFavorite apiItem : apiFavorites) {
                            if (apiItem.getChannelId().equals(localItem.getChannelId())) {
                                existsInApi = true;
                                break;
                            }
                        }
                        if (!existsInApi) {
                            LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                            DBUtil.performBlocking(writer.database, false, true,
                                    new LiveFavoriteWriteAction(writer, localItem, 2));
                        }
                    }

                } else {
                    if (history != null && !history.isEmpty()) {
                        for (LiveFavorite item : (List<LiveFavorite>) history) {
                            RemoteApiHelper.getInstance().favoriteChannel(item.getChannelId());
                        }
                    }
                }
                return;
        }
    }

    /**
     * - gọi lại thành công
     */
    @Override
    public final void onSuccess(Object object) {
        // Both modes delegate to onResponse, which branches on mode itself. The object must be a
        // BaseEntity or null, otherwise the cast throws ClassCastException.
        switch (mode) {
            case 0:
                onResponse((BaseEntity) object);
                return;
            default:
                onResponse((BaseEntity) object);
                return;
        }
    }
}
