/*
 * Saves or removes one LiveHistory row. Mode 0 looks up the stored row for the record's channel
 * and role. It inserts the record when no row exists; otherwise it copies the record's fields onto
 * the stored row and writes that back. It then reports the channel to the server with
 * recordChannelHistory. Any other mode writes the given record with LiveHistoryWriteAction mode 2,
 * the path LiveFavoriteTask reaches when it removes a history item.
 */
package xyz.dortavo.api.database.live;

import action.DatabaseQueryTask;
import action.LiveDao;
import action.LiveHistoryWriteAction;

import androidx.room.util.DBUtil;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

/**
 * - ghi hoặc xóa một mục lịch sử trực tiếp
 */
public final class LiveHistoryUpsertTask implements Runnable {
    public final int mode;
    public final LiveRecordManager manager;
    /**
     * Incoming record. In mode 0 its channel id and role id select the stored row to update.
     */
    public final LiveHistory history;

    public LiveHistoryUpsertTask(LiveRecordManager manager, LiveHistory history, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.history = history;
    }

    /**
     * - mode 0: thêm mới hoặc cập nhật lịch sử; còn lại: xóa lịch sử
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    LiveDao dao = manager.dao;
                    int channelId = history.getChannelId();
                    String roleId = history.getRoleId();
                    // The lookup is read-only and outside a transaction, while the write below
                    // runs in its own writable transaction, so the check and the write are two
                    // separate steps.
                    LiveHistory liveHistory = (LiveHistory) DBUtil.performBlocking(((LiveDaoImpl) dao).database, true,
                            false, new DatabaseQueryTask(channelId, 2, roleId));
                    if (liveHistory == null) {
                        LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                        // Mode 1 is the one used when no stored row matched.
                        DBUtil.performBlocking(writer.database, false, true,
                                new LiveHistoryWriteAction(writer, history, 1));
                    } else {
                        // Sixteen fields are copied. The stored row keeps its own id and role id,
                        // which are never overwritten here.
                        liveHistory.setUpdatedAt(this.history.getUpdatedAt());
                        liveHistory.setTvgName(this.history.getTvgName());
                        liveHistory.setTvgLogo(this.history.getTvgLogo());
                        liveHistory.setGroupId(this.history.getGroupId());
                        liveHistory.setGroupTitle(this.history.getGroupTitle());
                        liveHistory.setRegion(this.history.getRegion());
                        liveHistory.setUrl(this.history.getUrl());
                        liveHistory.setChannelId(this.history.getChannelId());
                        liveHistory.setUpdateDate(this.history.getUpdateDate());
                        liveHistory.setIsPremium(this.history.getIsPremium());
                        liveHistory.setIsIptv(this.history.getIsIptv());
                        liveHistory.setBackupTurboUrl(this.history.getBackupTurboUrl());
                        liveHistory.setContentRating(this.history.getContentRating());
                        liveHistory.setEpgUrl(this.history.getEpgUrl());
                        liveHistory.setProtocol(this.history.getProtocol());
                        liveHistory.setCategoryProperty(this.history.getCategoryProperty());
                        LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                        DBUtil.performBlocking(writer.database, false, true,
                                new LiveHistoryWriteAction(writer, liveHistory, 0));
                    }
                    // Runs after either write and has no premium check, so every mode 0 call
                    // reports the channel to the server.
                    RemoteApiHelper.getInstance().recordChannelHistory(history.getChannelId());
                    return;
                }
            default:
                {
                    // There is no lookup first; the record is handed to the write action exactly
                    // as given.
                    LiveDaoImpl writer = (LiveDaoImpl) manager.dao;
                    DBUtil.performBlocking(writer.database, false, true,
                            new LiveHistoryWriteAction(writer, history, 2));
                    return;
                }
        }
    }
}
