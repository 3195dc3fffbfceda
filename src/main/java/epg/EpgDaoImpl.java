package epg;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import action.EpgDao;

/**
 * The epg_entity DAO that AppDatabase_Impl builds: its database and the adapters the EPG writes
 * and queries run through.
 */
public final class EpgDaoImpl implements EpgDao {
    public RoomDatabase database;
    public EntityInsertAdapter insertAdapter;
    public EntityInsertAdapter secondaryInsertAdapter;
    public EntityDeleteOrUpdateAdapter deleteAdapter;
    public EntityDeleteOrUpdateAdapter updateAdapter;
}
