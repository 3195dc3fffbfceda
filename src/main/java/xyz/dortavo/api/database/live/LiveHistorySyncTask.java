/*
 * Runs one of three jobs on the selected role's live data, chosen by mode: sync history, sync
 * favorites, or clear all history. Both sync modes read the local list first. Only when
 * RemoteApiHelper.isNotPremium() is false do they send a GET with role_id, and its reply goes to a
 * LiveSyncCallback that holds that local list and does the merge. Clearing notifies the server
 * once, then writes each local history row with LiveHistoryWriteAction mode 2, the same mode
 * LiveHistoryUpsertTask's default branch uses.
 */
package xyz.dortavo.api.database.live;

import action.LiveDao;
import action.LiveHistoryWriteAction;

import androidx.room.util.DBUtil;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import app.db.dao.DaoQueryFunction;

import java.util.HashMap;
import java.util.List;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

import xyz.dortavo.utils.PreferenceStore;
/**
 * - đồng bộ hóa lịch sử / yêu thích trực tiếp với máy chủ, hoặc xóa lịch sử
 */
public final class LiveHistorySyncTask implements Runnable {
    /**
     * 0 syncs history, 1 syncs favorites, and any other value clears history.
     */
    public final int mode;
    public final LiveRecordManager manager;

    public LiveHistorySyncTask(LiveRecordManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    /**
     * - mode 0: đồng bộ lịch sử; mode 1: đồng bộ yêu thích; còn lại: xóa toàn bộ lịch sử
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    LiveDao dao = manager.dao;
                    // An unset role preference yields an empty string. The local lookup and the
                    // request parameter each read the stored value separately.
                    String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                    List list = ((LiveDaoImpl) dao).historyOf(roleId);
                    // When isNotPremium() returns true, nothing is sent and local data is left as
                    // it is.
                    if (!RemoteApiHelper.isNotPremium()) {
                        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
                        LiveSyncCallback syncCallback = new LiveSyncCallback(manager, list, 0);
                        // If this second check returns true, onSuccess(null) takes the callback's
                        // null-entity branch, which uploads each local record instead of merging.
                        if (RemoteApiHelper.isNotPremium()) {
                            syncCallback.onSuccess(null);
                        } else {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                            // The reply reaches syncCallback through RemoteResponseHandler.
                            // Callback mode 0 casts the captured list's elements to LiveHistory.
                            RemoteApiHelper.sendGet("user/live_channel/history", remoteApiHelper.buildHeaders(), params,
                                    new RemoteResponseHandler(remoteApiHelper, syncCallback, "user/live_channel/history", params, 10));
                        }
                    }
                    return;
                }
            case 1:
                {
                    LiveDao dao = manager.dao;
                    String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                    // Favorites are loaded with a read-only query outside a transaction.
                    // LiveSyncCallback mode 1 casts these rows to LiveFavorite.
                    List list = (List) DBUtil.performBlocking(((LiveDaoImpl) dao).database, true, false,
                            new DaoQueryFunction(roleId, 2));
                    if (!RemoteApiHelper.isNotPremium()) {
                        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
                        LiveSyncCallback syncCallback = new LiveSyncCallback(manager, list, 1);
                        if (RemoteApiHelper.isNotPremium()) {
                            syncCallback.onSuccess(null);
                        } else {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                            RemoteApiHelper.sendGet("user/live_channel/favorite", remoteApiHelper.buildHeaders(), params,
                                    new RemoteResponseHandler(remoteApiHelper, syncCallback, "user/live_channel/favorite", params, 11));
                        }
                    }
                    return;
                }
            default:
                {
                    LiveDao dao = manager.dao;
                    String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                    List list = ((LiveDaoImpl) dao).historyOf(roleId);
                    // A null or empty history skips the server call as well as the local writes.
                    if (list != null && !list.isEmpty()) {
                        // One server call covers the whole list (true with no channel id), unlike
                        // LiveFavoriteTask, which passes false and a single channel id.
                        RemoteApiHelper.getInstance().deleteLiveChannelHistory(true, null);
                        for (LiveHistory liveHistory : (List<LiveHistory>) list) {
                            LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                            // Each row gets its own writable transaction, so a failure partway
                            // leaves the earlier rows already written.
                            DBUtil.performBlocking(writer.database, false, true,
                                    new LiveHistoryWriteAction(writer, liveHistory, 2));
                        }
                    }
                    return;
                }
        }
    }
}
