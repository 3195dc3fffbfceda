/*
 * Room implementation of DownloadDatabase, found by Room.databaseBuilder through its name. On
 * first open it creates the two entity tables and Room's hash table. It registers both tables with
 * the invalidation tracker so observers hear of writes, and it builds each DAO lazily, at most
 * once per database object. The SQL column names must stay in step with the @ColumnInfo names in
 * DownloadFile, or reads and writes of those columns will fail.
 */
package xyz.dortavo.download;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.dortavo.download.db.FileInfoDao;
import xyz.dortavo.download.db.FileInfoDao_Impl;

/**
 * The implementation Room looks up for DownloadDatabase (the project has no Room compiler run).
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * Stored in room_master_table when the tables are created; the same value goes to the open
     * delegate as both the current and the legacy hash.
     */
    private static final String IDENTITY_HASH = "6f1c9b0a3e2d4c5b8a7f6e5d4c3b2a19";
    /**
     * Volatile so the double-checked creation in dao() and fileInfoDao() publishes a fully built
     * DAO to other threads.
     */
    private volatile DownloadDao _downloadDao;
    private volatile FileInfoDao _fileInfoDao;

    @Override
    @NonNull
    protected RoomOpenDelegateMarker createOpenDelegate() {
        // Version 1 matches the @Database version; raising one without the other, or without a
        // migration, breaks opening an existing file.
        return new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // Every column except id is nullable, to match the boxed Integer and String fields
                // of DownloadFile; id is AUTOINCREMENT, so a row inserted with a null id gets a
                // new key.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `download_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `video_id` INTEGER, `episode_id` INTEGER, `download_id` TEXT, `download_url` TEXT, `file_path` TEXT, `file_name` TEXT, `status` INTEGER, `source_type` INTEGER, `progress` INTEGER, `total_bytes` INTEGER, `current_bytes` INTEGER, `backdrop_path` TEXT, `episode_pic` TEXT, `episode_runtime` INTEGER, `title` TEXT, `duration` TEXT, `role_id` TEXT, `created_at` INTEGER)");
                // Here the id is a TEXT primary key and the numeric columns are NOT NULL, so each
                // id has at most one row and those values can't be left empty.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `download_info` (`downloadLocation` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `downloadUrl` TEXT, `filePath` TEXT, `id` TEXT NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single hash row, so running creation again does not
                // add a second one.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                // Only the two entity tables are dropped; room_master_table stays and is rewritten
                // by createAllTables.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `download_file`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `download_info`");
            }

            @Override
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull SQLiteConnection connection) {
                // Without this the invalidation tracker never sets up its triggers, and observers
                // of the two tables would see no changes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                // Every schema passes: no column check runs when the database opens.
                return new ValidationResult(true, null);
            }
        };
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so both maps are empty; the names listed are the tables whose
        // writes notify observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "download_file", "download_info");
    }

    @Override
    public void clearAllTables() {
        // false: there are no foreign keys to switch off while the two tables are emptied.
        performClear(false, "download_file", "download_info");
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs a type converter; Room compares this map with the converters given to
        // the builder.
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(DownloadDao.class, Collections.emptyList());
        converters.put(FileInfoDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public DownloadDao dao() {
        // Lazily built under the database's own lock; the second null check stops two threads from
        // each creating a DAO.
        if (_downloadDao == null) {
            synchronized (this) {
                if (_downloadDao == null) {
                    _downloadDao = new DownloadDao_Impl(this);
                }
            }
        }
        return _downloadDao;
    }

    @Override
    public FileInfoDao fileInfoDao() {
        if (_fileInfoDao == null) {
            synchronized (this) {
                if (_fileInfoDao == null) {
                    _fileInfoDao = new FileInfoDao_Impl(this);
                }
            }
        }
        return _fileInfoDao;
    }
}
