/*
 * Records that a live channel was watched, either as a direct write or as a lookup followed by an
 * insert or an update. The database calls block on the calling thread, and the upsert path also
 * reports the channel to the server.
 */
package xyz.dortavo.api.database.live;

import androidx.room.util.DBUtil;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import action.DatabaseQueryTask;

import app.database.adapters.HistoryWriteAction;

import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

/**
 * Writes a live history entry, either as a plain write or as an upsert that also sends the
 * history to the server.
 */
public final class LiveHistoryTask implements Runnable {

    /**
     * 0 selects the direct write. Any other value selects the upsert that also reports to the
     * server.
     */
    public final int kind;
    public final LiveRecordManager repository;
    public final LiveHistory history;

    public LiveHistoryTask(LiveRecordManager repository, LiveHistory history, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.history = history;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Passes the history straight to HistoryWriteAction mode 1 without looking anything up
            // first.
            case 0: {
                LiveDaoImpl dao = (LiveDaoImpl) this.repository.dao;
                DBUtil.performBlocking((AppDatabase_Impl) dao.database, false, true, new HistoryWriteAction(dao, this.history, 1));
                return;
            }
            // Looks up an existing history row by channel id and role id. No row means an insert
            // (mode 0), and a row found means an update (mode 2).
            default: {
                final LiveRecordManager repo = this.repository;
                final LiveHistory channel = this.history;
                LiveDaoImpl readDao = (LiveDaoImpl) repo.dao;
                final LiveHistory existing = (LiveHistory) DBUtil.performBlocking((AppDatabase_Impl) readDao.database, true, false,
                        new DatabaseQueryTask(channel.getChannelId(), 2, channel.getRoleId()));
                if (existing == null) {
                    LiveDaoImpl writeDao = (LiveDaoImpl) repo.dao;
                    DBUtil.performBlocking((AppDatabase_Impl) writeDao.database, false, true, new HistoryWriteAction(writeDao, channel, 0));
                } else {
                    // The stored row keeps its own identity, and every listed field is replaced
                    // from the incoming history, including the channel id used for the match.
                    existing.setUpdatedAt(channel.getUpdatedAt());
                    existing.setTvgName(channel.getTvgName());
                    existing.setTvgLogo(channel.getTvgLogo());
                    existing.setGroupId(channel.getGroupId());
                    existing.setGroupTitle(channel.getGroupTitle());
                    existing.setRegion(channel.getRegion());
                    existing.setUrl(channel.getUrl());
                    existing.setChannelId(channel.getChannelId());
                    existing.setUpdateDate(channel.getUpdateDate());
                    existing.setIsPremium(channel.getIsPremium());
                    existing.setIsIptv(channel.getIsIptv());
                    existing.setBackupTurboUrl(channel.getBackupTurboUrl());
                    existing.setContentRating(channel.getContentRating());
                    existing.setEpgUrl(channel.getEpgUrl());
                    existing.setProtocol(channel.getProtocol());
                    existing.setCategoryProperty(channel.getCategoryProperty());
                    LiveDaoImpl writeDao = (LiveDaoImpl) repo.dao;
                    DBUtil.performBlocking((AppDatabase_Impl) writeDao.database, false, true, new HistoryWriteAction(writeDao, existing, 2));
                }
                // The server is notified after the local write, whether the row was inserted or
                // updated.
                RemoteApiHelper.getInstance().addLiveChannelHistory(channel.getChannelId(), null);
                return;
            }
        }
    }
}
