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
public final class p_2 implements LiveDao {
    public final RoomDatabase a;
    public final EntityInsertAdapter b;
    public final EntityInsertAdapter c;
    public final EntityDeleteOrUpdateAdapter d;
    public final EntityDeleteOrUpdateAdapter e;
    public final EntityDeleteOrUpdateAdapter f;
    public final EntityDeleteOrUpdateAdapter g;

    public p_2(RoomDatabase database) {
        this.a = database;
        this.b = new MultiEntityInsertAdapter(1);
        this.c = new MultiEntityInsertAdapter(2);
        this.d = new EntityDeleteUpdateAdapter(0);
        this.e = new EntityDeleteUpdateAdapter(1);
        this.f = new EntityDeleteUpdateAdapter(2);
        this.g = new EntityDeleteUpdateAdapter(3);
    }

    /** The live history of the role, newest first. */
    public final List f(String roleId) {
        return (List) androidx.room.util.DBUtil.performBlocking(this.a, true, false, new DaoQueryFunction(roleId, 1));
    }

    /** The newest favorite of the channel under the role, or null. */
    public final LiveFavorite g(int channelId, String roleId) {
        return (LiveFavorite) androidx.room.util.DBUtil.performBlocking(this.a, true, false, new DatabaseQueryTask(channelId, 1, roleId));
    }
}
