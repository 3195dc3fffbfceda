/*
 * Implements FileInfoDao over Room's SQLiteConnection API: each interface method hands a lambda to
 * DBUtil.performBlocking, and the lambda calls a helper that prepares one statement, binds
 * parameters, steps it and closes it in a finally block. Reads find each column index by its
 * InnerConstant.Db name and copy each row into a DownloadInfoEntity. Inserts go through one
 * EntityInsertAdapter built in the constructor, whose bind order must follow its query's column
 * list.
 */
package xyz.dortavo.download.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.dortavo.download.config.InnerConstant;

public final class FileInfoDao_Impl implements FileInfoDao {
    /**
     * Database passed to every DBUtil.performBlocking call; each helper works on the
     * SQLiteConnection that call supplies.
     */
    private final RoomDatabase __db;
    private final EntityInsertAdapter __insertAdapterOfDownloadInfoEntity;

    public FileInfoDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // Built once and reused by every save; createQuery gives the SQL and bind fills its six
        // placeholders from one entity.
        this.__insertAdapterOfDownloadInfoEntity = new EntityInsertAdapter() {
            public void bind(@NonNull SQLiteStatement stmt, DownloadInfoEntity entity) {
                // Each string field binds SQL NULL when null and text otherwise; the three numeric
                // fields are primitives and bind directly.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindText(1, entity.getId());
                }
                if (entity.getDownloadUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, entity.getDownloadUrl());
                }
                if (entity.getFilePath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, entity.getFilePath());
                }
                // Positions 4 to 6 must follow the column list in createQuery: size,
                // downloadLocation, downloadStatus. Swapping two would store values in the wrong
                // columns without any error, since all three are integers.
                stmt.bindLong(4, entity.getSize());
                stmt.bindLong(5, entity.getDownloadLocation());
                stmt.bindLong(6, entity.getDownloadStatus());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE removes any row with the same id before inserting, so save acts as
                // insert-or-update; saving id a twice leaves one row holding the second values.
                return "INSERT OR REPLACE INTO `download_info` (`id`,`downloadUrl`,`filePath`,`size`,`downloadLocation`,`downloadStatus`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SQLiteStatement stmt, Object obj) {
                bind(stmt, (DownloadInfoEntity) obj);
            }
        };
    }

    /**
     * Returns null only because the performBlocking lambda must yield a value; deleting an id with
     * no row changes nothing and raises no error.
     */
    public static Object deleteByIdTransaction(String id, SQLiteConnection sqlDatabase) {
        SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM download_info WHERE id = ?");
        try {
            if (id == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, id);
            }
            statement.step();
            return null;
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close();
        }
    }

    private static List getAllTransaction(SQLiteConnection sqlDatabase) {
        SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM download_info");
        try {
            // Indexes are looked up by column name once, before the loop, so the column order of
            // SELECT * does not matter; a missing column throws instead of reading the wrong one.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.id);
            int downloadUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.downloadUrl);
            int filePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.filePath);
            int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.size);
            int downloadLocationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.downloadLocation);
            int downloadStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.downloadStatus);
            ArrayList arrayList = new ArrayList();
            // step yields true for each row and false after the last, so an empty table returns an
            // empty list.
            while (statement.step()) {
                DownloadInfoEntity downloadInfoEntity = new DownloadInfoEntity();
                downloadInfoEntity.setId(statement.isNull(idIndex) ? null : statement.getText(idIndex));
                downloadInfoEntity.setDownloadUrl(statement.isNull(downloadUrlIndex) ? null : statement.getText(downloadUrlIndex));
                downloadInfoEntity.setFilePath(statement.isNull(filePathIndex) ? null : statement.getText(filePathIndex));
                downloadInfoEntity.setSize(statement.getLong(sizeIndex));
                downloadInfoEntity.setDownloadLocation(statement.getLong(downloadLocationIndex));
                // Status is stored as an integer column and read as a long, then narrowed to int
                // to fit the entity field.
                downloadInfoEntity.setDownloadStatus((int) statement.getLong(downloadStatusIndex));
                arrayList.add(downloadInfoEntity);
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    public static DownloadInfoEntity getByIdTransaction(String id, SQLiteConnection sqlDatabase) {
        DownloadInfoEntity downloadInfoEntity;
        SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM download_info WHERE id = ? LIMIT 1");
        try {
            if (id == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, id);
            }
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.id);
            int downloadUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.downloadUrl);
            int filePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.filePath);
            int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.size);
            int downloadLocationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.downloadLocation);
            int downloadStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, InnerConstant.Db.downloadStatus);
            // LIMIT 1 means at most one step is needed; no match returns null, which
            // DbHolder.getFileInfo passes on as null.
            if (statement.step()) {
                downloadInfoEntity = new DownloadInfoEntity();
                downloadInfoEntity.setId(statement.isNull(idIndex) ? null : statement.getText(idIndex));
                downloadInfoEntity.setDownloadUrl(statement.isNull(downloadUrlIndex) ? null : statement.getText(downloadUrlIndex));
                downloadInfoEntity.setFilePath(statement.isNull(filePathIndex) ? null : statement.getText(filePathIndex));
                downloadInfoEntity.setSize(statement.getLong(sizeIndex));
                downloadInfoEntity.setDownloadLocation(statement.getLong(downloadLocationIndex));
                downloadInfoEntity.setDownloadStatus((int) statement.getLong(downloadStatusIndex));
            } else {
                downloadInfoEntity = null;
            }
            return downloadInfoEntity;
        } finally {
            statement.close();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column is text or integer.
        return Collections.emptyList();
    }

    /**
     * An instance method, unlike the other helpers, because it needs the insert adapter field.
     */
    public Object saveTransaction(DownloadInfoEntity downloadInfoEntity, SQLiteConnection sqlDatabase) {
        this.__insertAdapterOfDownloadInfoEntity.insert(sqlDatabase, downloadInfoEntity);
        return null;
    }

    /**
     * The parameter order state, id follows the placeholder order in the SQL: state binds position
     * 1 and id position 2.
     */
    public static Object updateStateTransaction(int state, String id, SQLiteConnection sqlDatabase) {
        SQLiteStatement statement = sqlDatabase.prepare("UPDATE download_info SET downloadStatus = ? WHERE id = ?");
        try {
            statement.bindLong(1, state);
            if (id == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, id);
            }
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * The write methods pass false, true to DBUtil.performBlocking and the read methods pass true, false. A new
     * query should follow the same split.
     */
    @Override
    public void deleteById(String id) {
        DBUtil.performBlocking(this.__db, false, true, sqlDatabase -> deleteByIdTransaction(id, sqlDatabase));
    }

    @Override
    public List<DownloadInfoEntity> getAll() {
        // performBlocking returns the lambda's result, so the list built by getAllTransaction
        // reaches the caller directly.
        return DBUtil.performBlocking(this.__db, true, false, sqlDatabase -> getAllTransaction(sqlDatabase));
    }

    @Override
    public DownloadInfoEntity getById(String id) {
        return DBUtil.performBlocking(this.__db, true, false, sqlDatabase -> getByIdTransaction(id, sqlDatabase));
    }

    @Override
    public void save(DownloadInfoEntity downloadInfoEntity) {
        DBUtil.performBlocking(this.__db, false, true, sqlDatabase -> saveTransaction(downloadInfoEntity, sqlDatabase));
    }

    @Override
    public void updateState(String id, int state) {
        DBUtil.performBlocking(this.__db, false, true, sqlDatabase -> updateStateTransaction(state, id, sqlDatabase));
    }
}
