/*
 * Removes one live channel entry for the currently selected role: a favorite in mode 0, or a
 * history item in any other mode. Favorite removal looks up the local row and sends a delete
 * request when RemoteApiHelper.isNotPremium() is false. If a local row was found, it then runs the
 * local action inside a database transaction. History removal finds the row by channel id, tells
 * the server, and hands the row to LiveHistoryUpsertTask mode 1, which writes it with
 * LiveHistoryWriteAction mode 2.
 */
package xyz.dortavo.api.database.live;

import action.LiveDao;

import androidx.room.util.DBUtil;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import app.db.dao.RoomQueryFunction;

import java.util.HashMap;

import app.tasks.ActionRunnable;

import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.SettingsCallback;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;

/**
 * - yêu thích trực tiếp nhiệm vụ
 */
public final class LiveFavoriteTask implements Runnable {
    public final int mode;
    public final LiveRecordManager manager;
    /**
     * Boxed channel id, passed unchanged to the local lookups and into the request's channel_id
     * parameter.
     */
    public final Integer channelId;

    public LiveFavoriteTask(LiveRecordManager manager, Integer channelId, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.channelId = channelId;
    }

    /**
     * - mode 0: xóa yêu thích (gọi API trước, sau đó xóa cục bộ); còn lại: xóa một mục lịch sử
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                    LiveDao dao = manager.dao;
                    // The role comes from the flutter.selectRoles preference and is an empty
                    // string when unset. The lookup matches both channel and role.
                    LiveFavorite favorite = ((LiveDaoImpl) dao).favoriteOf(channelId, roleId);
                    RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
                    if (!RemoteApiHelper.isNotPremium()) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("channel_id", channelId);
                        params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                        // The local step below neither waits for nor checks this request's result.
                        RemoteApiHelper.sendPost("user/live_channel/favorite/del", remoteApiHelper.buildHeaders(),
                                JsonUtils.toJson(params),
                                new SettingsCallback(remoteApiHelper, "user/live_channel/favorite/del", params, 8));
                    }
                    if (favorite != null) {
                        // Without a local row the remote delete may still have been sent, but
                        // nothing local runs.
                        manager.database.runInTransaction(new ActionRunnable(manager, favorite, 17));
                    }
                    return;
                }
            default:
                {
                    LiveDao dao = manager.dao;
                    // This lookup passes only the channel id, not the role, unlike the favorite
                    // branch. It is read-only and outside a transaction (isReadOnly true,
                    // inTransaction false).
                    LiveHistory liveHistory = (LiveHistory) DBUtil.performBlocking(((LiveDaoImpl) dao).database, true,
                            false, new RoomQueryFunction(channelId, 2));
                    if (liveHistory != null) {
                        // Uses the stored row's channel id and has no premium check, unlike the
                        // favorite request above.
                        RemoteApiHelper.getInstance().deleteLiveChannelHistory(false, liveHistory.getChannelId());
                        manager.database.runInTransaction(new LiveHistoryUpsertTask(manager, liveHistory, 1));
                    }
                    return;
                }
        }
    }
}
