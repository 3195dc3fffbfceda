/*
 * Loads the selected role's live history (mode 0) or favorites (any other mode) from the local
 * database and passes the list to the callback. The role comes from the flutter.selectRoles
 * preference and is an empty string when unset. The list is delivered on whichever thread runs
 * this task, and the server is never contacted.
 */
package xyz.dortavo.api.database.live;

import action.LiveDao;

import androidx.room.util.DBUtil;

import callback.ResultCallback;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import app.db.dao.DaoQueryFunction;

import java.util.List;


import xyz.dortavo.utils.PreferenceStore;
/**
 * - tải danh sách trực tiếp theo vai trò đã chọn
 */
public final class LiveRolesLoader implements Runnable {
    public final int mode;
    public final LiveRecordManager manager;
    /**
     * May be null. The query still runs in that case and its result is dropped.
     */
    public final ResultCallback callback;

    public LiveRolesLoader(LiveRecordManager manager, ResultCallback callback, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * - mode 0: tải lịch sử; còn lại: tải yêu thích
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    LiveDao dao = manager.dao;
                    String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                    // History is read through historyOf, the same call LiveHistorySyncTask uses
                    // for its history sync and clear modes.
                    List list = ((LiveDaoImpl) dao).historyOf(roleId);
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                    return;
                }
            default:
                {
                    LiveDao dao = manager.dao;
                    String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                    // Same favorite query as LiveHistorySyncTask mode 1: read-only, outside a
                    // transaction, filtered by the role id.
                    List list = (List) DBUtil.performBlocking(((LiveDaoImpl) dao).database, true, false,
                            new DaoQueryFunction(roleId, 2));
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                    return;
                }
        }
    }
}
