package com.google.android.gms.internal.measurement;

import action.MultiEntityInsertAdapter;
import action.MyListDao;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * The my_list DAO of the app database: its database and the my_list insert adapter.
 */
public final class MyListDaoImpl implements MyListDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public MyListDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(this, 3);
    }
}
