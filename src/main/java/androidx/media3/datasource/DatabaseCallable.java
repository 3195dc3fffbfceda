/*
 * Bundles several unrelated background jobs into one Callable, chosen by taskType, with target as
 * the object acted on and argument as its input. Cases 0 and 1 decode a bitmap from bytes or load
 * one from a Uri. Case 2 starts the messaging service, and case 3 inserts or updates a server row.
 * Any other value deletes rows tied to an id across several tables. Database work goes through
 * Room's DBUtil.performBlocking, so call() blocks the thread that runs it.
 */
package androidx.media3.datasource;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.room.util.DBUtil;

import coil3.request.IdQueryFunction;

import com.bumptech.glide.load.engine.LiveDaoImpl;
import com.google.firebase.messaging.ServiceStarter;

import app.database.adapters.DeleteStatementAction;
import app.database.adapters.ServerInsertTask;

import app.iptv2.IptvPlaylistManager;

import java.util.concurrent.Callable;

import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.ServerEntity;
import action.PlayRecordDao;
import xyz.dortavo.utils.AppUtils;

public final class DatabaseCallable implements Callable {
    public final Object argument;
    /**
     * Picks the case in call(). Target and argument must have the types that case casts to, or a
     * ClassCastException is thrown.
     */
    public final int taskType;
    public final Object target;

    public DatabaseCallable(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        int i = this.taskType;
        Object obj = this.argument;
        switch (i) {
            case 0:
                return DataSourceBitmapLoader.decodeBitmapData((DataSourceBitmapLoader) this.target, (byte[]) obj);
            case 1:
                return DataSourceBitmapLoader.loadBitmapFromUri((DataSourceBitmapLoader) this.target, (Uri) obj);
            case 2:
                return ServiceStarter.getInstance().startMessagingService((Context) this.target, (Intent) obj);
            case 3:
                ServerEntity serverEntity = (ServerEntity) obj;
                IptvPlaylistManager iptvPlaylistManager = (IptvPlaylistManager) this.target;
                // getClass() throws NullPointerException on a null target before the try, so that
                // failure escapes call() instead of becoming -1.
                iptvPlaylistManager.getClass();
                try {
                    PlayRecordDao serverDao = (PlayRecordDao) iptvPlaylistManager.database.serverDao();
                    int id = serverEntity.getId();
                    serverDao.getClass();
                    // Looks up a row for the entity's id in a read-only call. A found row leads to
                    // an update, and a null result leads to an insert.
                    ServerEntity serverEntity2 = (ServerEntity) DBUtil.performBlocking((AppDatabase_Impl) serverDao.database, true, false, new IdQueryFunction(id, 8));
                    if (serverEntity2 != null) {
                        PlayRecordDao serverDao2 = (PlayRecordDao) iptvPlaylistManager.database.serverDao();
                        serverDao2.getClass();
                        ServerInsertTask serverUpdateTask = new ServerInsertTask(serverDao2, serverEntity, 0);
                        DBUtil.performBlocking((AppDatabase_Impl) serverDao2.database, false, true, serverUpdateTask);
                        // The update path returns the id of the row found by the lookup, not a
                        // value produced by the update.
                        return Integer.valueOf(serverEntity2.getId());
                    }
                    PlayRecordDao serverDao3 = (PlayRecordDao) iptvPlaylistManager.database.serverDao();
                    serverDao3.getClass();
                    ServerInsertTask serverInsertTask = new ServerInsertTask(serverDao3, serverEntity, 1);
                    // The insert yields a Long row id, which is narrowed to int here.
                    return Integer.valueOf((int) ((Long) DBUtil.performBlocking((AppDatabase_Impl) serverDao3.database, false, true, serverInsertTask)).longValue());
                } catch (Exception e) {
                    AppUtils.logMessage("insertOrUpdateServer inner error: " + e.getMessage());
                    // Any exception from the lookup, update or insert is logged and reported as -1
                    // instead of propagating.
                    return -1;
                }
            default:
                // Four deletes run one after another, each in its own performBlocking call. An
                // exception midway leaves the earlier deletes applied and propagates out of
                // call().
                IptvPlaylistManager iptvPlaylistManager2 = (IptvPlaylistManager) this.target;
                LiveDaoImpl liveDao = (LiveDaoImpl) iptvPlaylistManager2.database.liveDao();
                liveDao.getClass();
                DeleteStatementAction deleteStatementAction = new DeleteStatementAction(1, (Integer) obj);
                DBUtil.performBlocking((AppDatabase_Impl) liveDao.database, false, true, deleteStatementAction);
                LiveDaoImpl liveDao2 = (LiveDaoImpl) iptvPlaylistManager2.database.liveDao();
                liveDao2.getClass();
                DeleteStatementAction deleteStatementAction2 = new DeleteStatementAction(2, (Integer) obj);
                DBUtil.performBlocking((AppDatabase_Impl) liveDao2.database, false, true, deleteStatementAction2);
                PlayRecordDao serverDao4 = (PlayRecordDao) iptvPlaylistManager2.database.serverDao();
                serverDao4.getClass();
                DeleteStatementAction deleteStatementAction3 = new DeleteStatementAction(4, (Integer) obj);
                DBUtil.performBlocking((AppDatabase_Impl) serverDao4.database, false, true, deleteStatementAction3);
                PlayRecordDao iptvDao = (PlayRecordDao) iptvPlaylistManager2.database.iptvDao();
                iptvDao.getClass();
                DeleteStatementAction deleteStatementAction4 = new DeleteStatementAction(0, (Integer) obj);
                DBUtil.performBlocking((AppDatabase_Impl) iptvDao.database, false, true, deleteStatementAction4);
                // true is returned only after all four deletes have finished.
                return true;
        }
    }
}
