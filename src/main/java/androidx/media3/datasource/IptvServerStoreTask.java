/*
 * Runs Room work on the app database for one server and returns either Boolean.TRUE after the
 * deletes or an Integer id after a write. Each performBlocking call finishes before the next one
 * starts, and all of them run on the thread that invokes call.
 */
package androidx.media3.datasource;

import action.PlayRecordDao;
import action.ScopedDeleteAction;
import action.ServerDao;
import action.ServerEntityWriteCallable;

import androidx.room.RoomDatabase;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import iptv.IptvManager;

import java.util.concurrent.Callable;

import app.db.dao.RoomQueryFunction;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.ApkInstaller;

/**
 * The app's IPTV server store tasks, chosen by kind: 3 deletes a server's rows, 4 inserts or
 * updates a server. Owner and payload must match the types that case casts to, or call throws
 * ClassCastException.
 */
public final class IptvServerStoreTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public IptvServerStoreTask(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        // Any kind other than 3 takes the insert-or-update path, not only 4.
        switch (kind) {
            case 3:
                IptvManager iptvManager = (IptvManager) owner;
                Integer id = (Integer) payload;
                // The four deletes use ScopedDeleteAction selectors 2, 1, 4 and 0, each in its own
                // performBlocking call. This case has no catch, so a failure leaves the earlier
                // deletes done and throws to the caller.
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) ((LiveDaoImpl) iptvManager.database.liveDao()).database, false, true, new ScopedDeleteAction(2, id));
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) ((LiveDaoImpl) iptvManager.database.liveDao()).database, false, true, new ScopedDeleteAction(1, id));
                PlayRecordDao serverRecords = (PlayRecordDao) iptvManager.database.serverDao();
                // getClass is a null check here: it throws NullPointerException when the DAO is
                // null.
                serverRecords.getClass();
                androidx.room.util.DBUtil.performBlocking(serverRecords.database, false, true, new ScopedDeleteAction(4, id));
                PlayRecordDao iptvRecords = (PlayRecordDao) iptvManager.database.iptvDao();
                iptvRecords.getClass();
                androidx.room.util.DBUtil.performBlocking(iptvRecords.database, false, true, new ScopedDeleteAction(0, id));
                return Boolean.TRUE;
            default:
                IptvManager manager = (IptvManager) owner;
                ServerEntity serverEntity = (ServerEntity) payload;
                // This null check sits outside the try, so a null owner throws instead of
                // returning -1.
                manager.getClass();
                try {
                    ServerDao servers = manager.database.serverDao();
                    int serverId = serverEntity.getId();
                    PlayRecordDao queryDao = (PlayRecordDao) servers;
                    queryDao.getClass();
                    // Reads the row for serverId, passing the opposite flags to the writes (true,
                    // false).
                    ServerEntity existing = (ServerEntity) androidx.room.util.DBUtil.performBlocking(queryDao.database, true, false, new RoomQueryFunction(serverId, 6));
                    // When a row exists, the entity is updated and the existing id is returned.
                    // Otherwise a new row is inserted.
                    if (existing != null) {
                        PlayRecordDao updateDao = (PlayRecordDao) manager.database.serverDao();
                        updateDao.getClass();
                        androidx.room.util.DBUtil.performBlocking(updateDao.database, false, true, new ServerEntityWriteCallable(updateDao, serverEntity, 0));
                        return Integer.valueOf(existing.getId());
                    }
                    PlayRecordDao insertDao = (PlayRecordDao) manager.database.serverDao();
                    insertDao.getClass();
                    // The long row id returned by the insert is narrowed to int. For example, 5L
                    // becomes 5.
                    return Integer.valueOf((int) ((Long) androidx.room.util.DBUtil.performBlocking(insertDao.database, false, true, new ServerEntityWriteCallable(insertDao, serverEntity, 1))).longValue());
                } catch (Exception e) {
                    ApkInstaller.logWarning("insertOrUpdateServer inner error: " + e.getMessage());
                    return -1;
                }
        }
    }
}
