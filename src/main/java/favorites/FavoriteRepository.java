/*
 * Keeps each role's favorites in the local mobile_favorites table, in step with the remote API.
 * Queued table work runs on one single-thread executor, so removals and local loads run in
 * submission order, and their results are posted to the main thread. Per-role writeCounts and
 * readVersions let syncFavorites answer from the local table while removals are queued. They also
 * let a remote response that started before a removal be dropped in favour of a local load.
 */
package favorites;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import androidx.sqlite.db.SupportSQLiteDatabase;

import callback.ResultCallback;

import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.PreferenceStore;

public abstract class FavoriteRepository {
    public static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per role, the number of queued removals. It is incremented when a removal is queued and
     * decremented in FavoriteTask when the role changed before the removal ran.
     */
    public static final ConcurrentHashMap<String, AtomicInteger> writeCounts = new ConcurrentHashMap<>();
    /**
     * Per role, a counter bumped for every queued removal. syncFavorites snapshots it, and the
     * sync callback and task compare the snapshot to detect a removal queued in the meantime.
     */
    public static final ConcurrentHashMap<String, AtomicLong> readVersions = new ConcurrentHashMap<>();

    public static SupportSQLiteDatabase openDatabase() {
        return LiveSettings.getDatabase();
    }

    // Queues removal of a favorite for the selected role, locally and remotely
    public static void loadFavorites(int itemId, int page, ResultCallback callback) {
        String roleId = getSelectedRoleId();
        // Both counters are bumped before the task is queued, so a sync that starts right
        // afterwards already sees the pending removal.
        writeCounts.computeIfAbsent(roleId, k -> new AtomicInteger()).incrementAndGet();
        readVersions.computeIfAbsent(roleId, k -> new AtomicLong()).incrementAndGet();
        FavoriteTask task = new FavoriteTask(roleId, callback, itemId, page);
        ioExecutor.execute(task);
    }

    /**
     * Queries on the calling thread, not the executor. It is true when at least one row matches
     * the item and the current role.
     */
    public static boolean isFavorite(int itemId) {
        Object args = new Object[]{itemId, getSelectedRoleId()};
        try (Cursor c = openDatabase().query("SELECT 1 FROM mobile_favorites WHERE videoId=? AND roleId=?", (Object[]) args)) {
            return c.moveToFirst();
        }
    }

    /**
     * The version is captured before the remote call, so a removal queued while the call is in
     * flight makes the response stale. Free users and roles with a pending removal get only the
     * local table.
     */
    public static void syncFavorites(int page, int pageSize, ResultCallback callback) {
        String roleId = getSelectedRoleId();
        AtomicLong version = readVersions.computeIfAbsent(roleId, k -> new AtomicLong());
        long expectedVersion = version.get();
        // Uses get rather than computeIfAbsent: a role that never queued a removal has no entry
        // and counts as having none pending.
        AtomicInteger pendingWrites = writeCounts.get(roleId);
        if (RemoteApiHelper.getInstance().isFreeUser()
            || pendingWrites != null && pendingWrites.get() > 0) {
            queueLoad(roleId, page, pageSize, callback);
        } else {
            RemoteApiHelper.getInstance().getFavorites(null, page, pageSize,
                new FavoriteSyncCallback(expectedVersion, version, page, pageSize, roleId, callback));
        }
    }

    /**
     * The page size goes into FavoriteTask's itemId slot; this constructor's argument order
     * selects its loading mode.
     */
    public static void queueLoad(String roleId, int page, int pageSize, ResultCallback callback) {
        ioExecutor.execute(new FavoriteTask(roleId, pageSize, page, callback));
    }

    /**
     * Runs on the calling thread, which is the executor when called from FavoriteSyncTask. Entries
     * without a videoId are skipped. CONFLICT_REPLACE makes a conflicting insert replace the
     * existing row, and updateTime falls back to the current time when the entry has none.
     */
    public static void saveFavorite(MyListEntity favorite, String roleId) {
        if (favorite == null || favorite.getVideoId() == null) return;
        ContentValues cv = new ContentValues();
        cv.put("videoId", favorite.getVideoId());
        cv.put("roleId", roleId);
        cv.put("videoPic", favorite.getVideoPic());
        cv.put("backdropPath", favorite.getBackdropPath());
        cv.put("wideBackdropPath", favorite.getWideBackdropPath());
        cv.put("voteAverage", favorite.getVoteAverage());
        cv.put("sourceType", favorite.getSourceType());
        cv.put("title", favorite.getTitle());
        Long updateTime = favorite.updateTime;
        cv.put("updateTime", updateTime != null ? updateTime : System.currentTimeMillis());
        openDatabase().insert("mobile_favorites", SQLiteDatabase.CONFLICT_REPLACE, cv);
    }

    /**
     * The role read here keys every counter, every table row and every delivery check in these
     * classes.
     */
    public static String getSelectedRoleId() {
        PreferenceStore store = PreferenceStore.getInstance();
        return store.getString("flutter.selectRoles", "");
    }
}
