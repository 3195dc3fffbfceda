/*
 * Runs one of three jobs on the live-channel records of a LiveRecordManager, chosen by mode. Modes
 * 0 and 1 read local history or favorites for the stored role selection. For users who are not
 * free, they then ask the remote API for its copy and hand the local list to a LiveSyncCallback
 * tagged 0 or 1. Any other mode reads local history and, if rows exist, clears the remote history
 * and then runs a HistoryWriteAction for each row. Every database call blocks the calling thread.
 */
package xyz.dortavo.api.database.live;

import androidx.room.util.DBUtil;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import java.util.List;

import app.database.adapters.HistoryWriteAction;

import app.db.dao.DaoQueryFunction;

import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.PreferenceStore;

public final class LiveHistoryLoadTask implements Runnable {
    public final int mode;
    public final LiveRecordManager repository;

    public LiveHistoryLoadTask(LiveRecordManager database, int mode) {
        this.mode = mode;
        this.repository = database;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LiveRecordManager database = repository;
                LiveDaoImpl dao = (LiveDaoImpl) database.dao;
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                DaoQueryFunction query;
                // The second argument picks the query kind: 1 reads history and 2 reads favorites,
                // matching the casts below.
                query = new DaoQueryFunction(roles, 1);
                // The flags ask Room for a read-only call outside a transaction; this read runs
                // even for free users, whose list is then unused.
                List<LiveHistory> histories = (List<LiveHistory>) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false, query);
                RemoteApiHelper.getInstance();
                boolean isFreeUser = RemoteApiHelper.isFreeUser();
                // Free users skip the remote sync, and no callback is created.
                if (!isFreeUser) {
                    RemoteApiHelper.getInstance().getLiveChannelHistory(new LiveSyncCallback(database, histories, 0));
                }
                break;
            }
            case 1: {
                LiveRecordManager database = repository;
                LiveDaoImpl dao = (LiveDaoImpl) database.dao;
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                DaoQueryFunction query;
                query = new DaoQueryFunction(roles, 2);
                List<LiveFavorite> favorites = (List<LiveFavorite>) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false, query);
                RemoteApiHelper.getInstance();
                boolean isFreeUser = RemoteApiHelper.isFreeUser();
                if (!isFreeUser) {
                    RemoteApiHelper.getInstance().getLiveChannelFavorites(new LiveSyncCallback(database, favorites, 1));
                }
                break;
            }
            default: {
                LiveRecordManager database = repository;
                LiveDaoImpl dao = (LiveDaoImpl) database.dao;
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                DaoQueryFunction query;
                query = new DaoQueryFunction(roles, 1);
                List<LiveHistory> histories = (List<LiveHistory>) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false, query);
                // A null or empty list stops here, so the remote history is cleared only when
                // local rows exist.
                if (histories != null && !histories.isEmpty()) {
                    // The remote clear runs before any local write; it passes true and null,
                    // unlike LiveItemLookupTask, which passes false and a channel id.
                    RemoteApiHelper.getInstance().clearLiveChannelHistory(true, null);
                    for (LiveHistory history : histories) {
                        LiveDaoImpl historyDao = (LiveDaoImpl) database.dao;
                        HistoryWriteAction writeAction;
                        writeAction = new HistoryWriteAction(historyDao, history, 1);
                        // Each row gets its own writable transaction (flags false, true), so a
                        // failure partway through keeps the earlier rows' writes.
                        DBUtil.performBlocking((AppDatabase_Impl) historyDao.database, false, true, writeAction);
                    }
                }
            }
        }
    }
}
