/*
 * Keeps one shared database handle and its FileInfoDao, and converts between DownloadInfoEntity
 * rows and FileInfo objects. getInstance builds the instance once; closeDb closes the database and
 * clears it, so the next getInstance builds a fresh one. Methods taking an id return early when it
 * is null or empty, and each data method calls init before using the DAO.
 */
package xyz.dortavo.download.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.download.DownloadDatabase;
import xyz.dortavo.download.info.FileInfo;

public class DbHolder {

    private final DownloadDatabase db;
    private final FileInfoDao fileInfoDao;

    @SuppressLint("StaticFieldLeak")
    private static volatile DbHolder mInstance;

    public static DbHolder getInstance(Context context) {
        // The unlocked check returns fast once the instance is set; the second check inside the
        // lock stops two racing threads from each building an instance.
        if (mInstance != null) return mInstance;
        synchronized (DbHolder.class) {
            if (mInstance != null) return mInstance;
            mInstance = new DbHolder(context);
            return mInstance;
        }
    }

    public DbHolder(Context context) {
        // Only the application context is passed on, so the static instance does not hold a
        // shorter-lived context.
        db = DownloadDatabase.createFromFile(context.getApplicationContext());
        fileInfoDao = db.fileInfoDao();
        init();
    }

    public void closeDb() {
        DownloadDatabase.closeInstance();
        mInstance = null;
    }

    public void deleteFileInfo(String id) {
        if (TextUtils.isEmpty(id)) return;
        init();
        fileInfoDao.deleteById(id);
    }

    public List<FileInfo> getAllFileInfo() {
        init();
        List<DownloadInfoEntity> entities = fileInfoDao.getAll();
        List<FileInfo> infos = new ArrayList<>();
        for (DownloadInfoEntity entity : entities) {
            infos.add(entity.toFileInfo());
        }
        return infos;
    }

    public FileInfo getFileInfo(String id) {
        if (TextUtils.isEmpty(id)) return null;
        init();
        DownloadInfoEntity entity = fileInfoDao.getById(id);
        if (entity == null) return null;
        FileInfo info = entity.toFileInfo();
        // Drop records whose downloaded file no longer exists on disk.
        if (!TextUtils.isEmpty(info.getFilePath())) {
            File file = new File(info.getFilePath());
            if (!file.exists()) {
                // Deleting the stale row means later lookups of this id return null without any
                // file check; a null or empty path skips the check entirely.
                deleteFileInfo(id);
                return null;
            }
        }
        return info;
    }

    public void init() {
        db.getOpenHelper().getWritableDatabase();
    }

    public void saveFile(FileInfo info) {
        if (info == null || TextUtils.isEmpty(info.getId())) return;
        init();
        fileInfoDao.save(DownloadInfoEntity.fromFileInfo(info));
    }

    public void updateState(String id, int state) {
        if (TextUtils.isEmpty(id)) return;
        init();
        fileInfoDao.updateState(id, state);
    }
}
