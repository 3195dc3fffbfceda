/*
 * Handles one live record, chosen by id, on both the remote side and the local database. Mode 0
 * looks up the history row and, only if it exists, clears that channel's remote history and then
 * runs LiveHistoryTask inside a transaction. Any other mode looks up the favorite for the stored
 * role selection, removes the remote favorite by id and runs LiveActionTask when a local row
 * exists.
 */
package xyz.dortavo.api.database.live;

import androidx.room.util.DBUtil;

import app.db.dao.RoomQueryFunction;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import app.database.adapters.DbQueryTask;

import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.PreferenceStore;

public final class LiveItemLookupTask implements Runnable {
    public final int mode;
    public final Integer liveIdentifier;
    public final LiveRecordManager repository;

    public LiveItemLookupTask(LiveRecordManager database, Integer id, int mode) {
        this.mode = mode;
        this.repository = database;
        this.liveIdentifier = id;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LiveRecordManager db = repository;
                Integer id = liveIdentifier;
                LiveDaoImpl dao = (LiveDaoImpl) db.dao;
                RoomQueryFunction historyQuery = new RoomQueryFunction(id, 2);
                LiveHistory history = (LiveHistory) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false, historyQuery);
                // A missing history row means no remote call is made either.
                if (history != null) {
                    RemoteApiHelper.getInstance().clearLiveChannelHistory(false, history.getChannelId());
                    db.database.runInTransaction(new LiveHistoryTask(db, history, 0));
                }
                break;
            }
            default: {
                LiveRecordManager db = repository;
                Integer id = liveIdentifier;
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                LiveDaoImpl dao = (LiveDaoImpl) db.dao;
                DbQueryTask favoriteQuery = new DbQueryTask(id, 2, roles);
                LiveFavorite favorite = (LiveFavorite) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false, favoriteQuery);
                // Unlike mode 0, the remote favorite is removed before the local result is
                // checked, so the removal happens even when no local row matched.
                RemoteApiHelper.getInstance().removeLiveChannelFavorite(id);
                if (favorite != null) {
                    db.database.runInTransaction(new LiveActionTask(0, db, favorite));
                }
                break;
            }
        }
    }
}
