/*
 * Room database over the download_file and download_info tables, reached through one shared lazily
 * built instance. createFromFile opens it on first use, and closeInstance closes it so that the
 * next createFromFile opens a new one.
 */
package xyz.dortavo.download;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import xyz.dortavo.download.db.DownloadInfoEntity;
import xyz.dortavo.download.db.FileInfoDao;

/**
 * The downloads database (local_video.db): the app's download tasks and the download helper's
 * per-file records. One instance per process.
 */
@Database(entities = {DownloadFile.class, DownloadInfoEntity.class}, version = 1, exportSchema = false)
public abstract class DownloadDatabase extends RoomDatabase {

    private static volatile DownloadDatabase instance;

    public abstract DownloadDao dao();

    public abstract FileInfoDao fileInfoDao();

    // Double-checked locking: the volatile field lets later calls skip the lock, and the
    // application context keeps the database from holding on to an Activity.
    public static DownloadDatabase createFromFile(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DownloadDatabase.class, DownloadConstant.DATABASE_DOWNLOAD_NAME).build();
                }
            }
        }
        return instance;
    }

    // The field is cleared after closing, so a later createFromFile builds a fresh database rather
    // than returning the closed one.
    public static void closeInstance() {
        synchronized (DownloadDatabase.class) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }
}
