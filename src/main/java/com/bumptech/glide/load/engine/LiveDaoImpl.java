package com.bumptech.glide.load.engine;

import java.util.List;

import action.DatabaseQueryTask;
import action.LiveDao;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import app.database.adapters.EntityDeleteUpdateAdapter;
import app.database.adapters.MultiEntityInsertAdapter;
import app.db.dao.DaoQueryFunction;
import xyz.dortavo.api.database.entity.LiveFavorite;

/**
 * The live_history and live_favorite DAO of the app database: its database, then the insert,
 * delete and update adapter of each table, history first.
 */
public final class LiveDaoImpl implements LiveDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter historyInsert;
    public final EntityInsertAdapter favoriteInsert;
    public final EntityDeleteOrUpdateAdapter historyDelete;
    public final EntityDeleteOrUpdateAdapter favoriteDelete;
    public final EntityDeleteOrUpdateAdapter historyUpdate;
    public final EntityDeleteOrUpdateAdapter favoriteUpdate;

    public LiveDaoImpl(RoomDatabase database) {
        this.database = database;
        this.historyInsert = new MultiEntityInsertAdapter(1);
        this.favoriteInsert = new MultiEntityInsertAdapter(2);
        this.historyDelete = new EntityDeleteUpdateAdapter(0);
        this.favoriteDelete = new EntityDeleteUpdateAdapter(1);
        this.historyUpdate = new EntityDeleteUpdateAdapter(2);
        this.favoriteUpdate = new EntityDeleteUpdateAdapter(3);
    }

    /** The live history of the role, newest first. */
    public final List historyOf(String roleId) {
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new DaoQueryFunction(roleId, 1));
    }

    /** The newest favorite of the channel under the role, or null. */
    public final LiveFavorite favoriteOf(int channelId, String roleId) {
        return (LiveFavorite) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new DatabaseQueryTask(channelId, 1, roleId));
    }
}
