/*
 * Holds a lazily created singleton that owns the app's Room database, its record and list DAOs,
 * and one single-thread executor. initDatabase has to run first, since the DAO fields stay null
 * until it does and every other method reads them. Writes, deletes and fetches are queued on the
 * executor and run one at a time in submission order, while getSeriesRecords and getRecordByVideo
 * run their queries on the calling thread and block until done. Queries are scoped by the role
 * string stored under the selected-roles preference, with an empty string when unset.
 */
package xyz.dortavo.api.database.record;

import action.DatabaseQueryTask;
import action.MyListDao;
import action.PlayRecordDao;
import action.RecordDao;

import android.content.Context;

import androidx.room.util.DBUtil;

import app.tasks.ActionRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.dortavo.api.database.AppDatabase;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.utils.AppState;

import xyz.dortavo.utils.PreferenceStore;
import iptv.IptvManager;

import xyz.dortavo.api.database.live.LiveRecordManager;

public final class RecordRepository {
    /**
     * volatile makes a fully built instance visible to threads that read it outside the lock.
     */
    public static volatile RecordRepository instance;
    /**
     * One worker thread means a save queued after a delete always runs after it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AppDatabase database;

    public RecordDao recordDao;

    public MyListDao myListDao;

    public static RecordRepository getInstance() {
        RecordRepository m = instance;
        if (m == null) {
            // The second read inside the lock stops two threads that both saw null from building
            // two instances.
            synchronized (RecordRepository.class) {
                m = instance;
                if (m == null) {
                    m = new RecordRepository();
                    instance = m;
                    return m;
                }
                return m;
            }
        }
        return m;
    }

    /**
     * Loads the play records on the executor; when fromServer is set and nobody is logged in,
     * the callback gets an empty list instead.
     */
    public static void fetchRecords(final boolean fromServer, RecordsCallback callback) {
        if (fromServer) {
            if (!AppState.isLoggedIn()) {
                if (callback != null) {
                    callback.onRecordsLoaded(new ArrayList<>());
                }
                return;
            }
        }

        RecordRepository repository = getInstance();
        // Mode 0 makes the dispatcher filter, deduplicate and sort the records before they reach
        // callback.
        RecordDispatcher dispatcher = new RecordDispatcher(callback, 0);

        ExecutorService executorService = repository.executor;
        ActionRunnable task = new ActionRunnable(repository, dispatcher, 18);

        executorService.submit(task);
    }

    /**
     * Runs a read-only query outside a transaction and blocks until it returns; aid is unboxed, so
     * it must not be null.
     */
    public final List getSeriesRecords(final Integer aid) {
        String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");

        int id = aid;
        PlayRecordDao recordDao = (PlayRecordDao) this.recordDao;
        DatabaseQueryTask query = new DatabaseQueryTask(id, 3, roleId);

        return (List) DBUtil.performBlocking(recordDao.database, true, false, query);
    }

    /**
     * Same blocking read as getSeriesRecords with query code 5; videoId must not be null.
     */
    public final RecordEntity getRecordByVideo(Integer videoId) {
        String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");

        int id = videoId;
        PlayRecordDao recordDao = (PlayRecordDao) this.recordDao;
        DatabaseQueryTask query = new DatabaseQueryTask(id, 5, roleId);

        return (RecordEntity) DBUtil.performBlocking(recordDao.database, true, false, query);
    }

    public final AppDatabase initDatabase(Context context) {
        // Later calls return the cached database, so the DAOs and manager links are set only once.
        if (this.database != null) {
            return this.database;
        }
        this.database = AppDatabase.createFromFile(context);
        this.recordDao = this.database.dao();
        this.myListDao = this.database.myListDao();
        // IptvManager and LiveRecordManager get the same database instance, so they share one open
        // database.
        IptvManager.getInstance().database = this.database;
        LiveRecordManager liveManager = LiveRecordManager.getInstance();
        liveManager.database = this.database;
        liveManager.dao = this.database.liveDao();
        return this.database;
    }

    /**
     * Removes the record of one video on the executor, as RecordTask mode 0 does.
     */
    public final void deleteRecord(Integer videoId) {
        this.executor.execute(new RecordTask(this, videoId, 0));
    }

    /**
     * Queued behind any fetch or delete submitted earlier on the same executor.
     */
    public final void saveRecord(RecordEntity record) {
        ActionRunnable task = new ActionRunnable(this, record, 20);
        ExecutorService executorService = this.executor;
        executorService.execute(task);
    }
}
