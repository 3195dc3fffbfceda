package com.google.android.gms.internal.measurement;

import action.MultiEntityInsertAdapter;
import action.MyListDao;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * The my_list DAO of the app database: its database and the my_list insert adapter.
 */
public final class z4_2 implements MyListDao {
    public final RoomDatabase a;
    public final EntityInsertAdapter b;

    public z4_2(RoomDatabase database) {
        this.a = database;
        this.b = new MultiEntityInsertAdapter(this, 3);
    }
}
