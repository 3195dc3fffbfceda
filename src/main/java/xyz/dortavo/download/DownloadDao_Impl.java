/*
 * Maps DownloadFile objects to and from rows of the download_file table on a Room database. Three
 * statement adapters are built once in the constructor and held in final fields. They bind an
 * object's fields to numbered placeholders for inserting, for deleting by id and for updating by
 * id. One raw DELETE works on download_id, and three queries read rows back by copying each named
 * column into a boxed local before calling the DownloadFile constructor. Each DownloadDao method
 * wraps a worker in a lambda, and DBUtil.performBlocking supplies that lambda with a
 * SQLiteConnection; reads return the built objects and writes return nothing.
 */
package xyz.dortavo.download;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the download_file table. Every public method hands its work to DBUtil.performBlocking as a
 * callback and returns whatever that callback produced. The write callbacks produce null only so
 * that they fit the same value-returning shape the queries use.
 */
public final class DownloadDao_Impl implements DownloadDao {
    /**
     * This is the handle every DAO method passes to DBUtil.performBlocking. The adapters never see
     * it; they only receive the connection that performBlocking opens for each call.
     */
    private final RoomDatabase db;
    /**
     * The insert binder is an EntityInsertAdapter. Delete and update share the EntityDeleteOrUpdateAdapter type and differ only in their
     * query text and binding.
     */
    private final EntityInsertAdapter insertAdapterOfDownloadFile;
    /**
     * Only the entity's id reaches the delete statement, so no other field of the passed object,
     * stale or not, has any effect on which row goes.
     */
    private final EntityDeleteOrUpdateAdapter deleteAdapterOfDownloadFile;
    /**
     * Its bind fills twenty placeholders rather than nineteen, because the id is needed both in
     * the SET list and in the WHERE clause.
     */
    private final EntityDeleteOrUpdateAdapter updateAdapterOfDownloadFile;

    /**
     * Only assigns the database and builds the three adapters; no statement is prepared and no
     * connection is touched until a DAO method runs.
     */
    public DownloadDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        // The numbered positions in bind must follow the column list in createQuery one for one,
        // so adding or reordering a column means editing both together.
        this.insertAdapterOfDownloadFile = new EntityInsertAdapter<DownloadFile>() {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT is SQLite's default conflict handling: if the row breaks a constraint,
                // the statement fails, its own changes are undone and the error reaches the caller
                // as an exception. Nineteen columns are listed and nineteen placeholders follow.
                return "INSERT OR ABORT INTO `download_file` (`id`,`video_id`,`episode_id`,`download_id`,`download_url`,`file_path`,`file_name`,`status`,`source_type`,`progress`,`total_bytes`,`current_bytes`,`backdrop_path`,`episode_pic`,`episode_runtime`,`title`,`duration`,`role_id`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    final DownloadFile entity) {
                // Every getter returns a boxed value, so each field is tested for null first;
                // passing a null Integer straight to bindLong would unbox it and throw
                // NullPointerException. A null id is bound as SQL NULL rather than left out, so
                // all nineteen placeholders are always filled.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getVideoId());
                }
                if (entity.getEpisodeId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getEpisodeId());
                }
                if (entity.getDownloadId() == null) {
                    statement.bindNull(4);
                } else {
                    // download_id is held as a String and bound as text, unlike the numeric values
                    // bound at positions 1 to 3.
                    statement.bindText(4, entity.getDownloadId());
                }
                if (entity.getDownloadUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getDownloadUrl());
                }
                if (entity.getFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getFilePath());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getFileName());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    // As a worked mapping, status is the eighth name in the column list, so it is
                    // bound at position 8; binding it at 9 would store the status in source_type
                    // instead.
                    statement.bindLong(8, entity.getStatus());
                }
                if (entity.getSourceType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getSourceType());
                }
                if (entity.getProgress() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getProgress());
                }
                if (entity.getTotalBytes() == null) {
                    statement.bindNull(11);
                } else {
                    // total_bytes and current_bytes, at positions 11 and 12, are stored as numbers
                    // through bindLong; the reading queries bring them back narrowed to int.
                    statement.bindLong(11, entity.getTotalBytes());
                }
                if (entity.getCurrentBytes() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getCurrentBytes());
                }
                if (entity.getBackdropPath() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getBackdropPath());
                }
                if (entity.getEpisodePic() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getEpisodePic());
                }
                if (entity.getEpisodeRuntime() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getEpisodeRuntime());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getTitle());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(17);
                } else {
                    // duration is bound as text, whereas episode_runtime just above goes in as a
                    // number. The reading queries mirror this with getText and getLong
                    // respectively, so a change on either side must be matched on the other.
                    statement.bindText(17, entity.getDuration());
                }
                if (entity.getRoleId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getRoleId());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(19);
                } else {
                    // created_at takes the last of the nineteen positions, after role_id at 18.
                    // This follows the column list, not the argument order of the DownloadFile
                    // constructor used when reading rows.
                    statement.bindLong(19, entity.getCreatedAt());
                }
            }
        };
        // The adapter's handle, called from deleteDownloadTaskInternal, prepares the text from
        // createQuery on the given connection, fills its single placeholder through bind and runs
        // it.
        this.deleteAdapterOfDownloadFile = new EntityDeleteOrUpdateAdapter<DownloadFile>() {
            @Override
            @NonNull
            public String createQuery() {
                // Matches on id alone. A row whose id differs from the passed object's id is left
                // in place, even if every other column agrees.
                return "DELETE FROM `download_file` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    final DownloadFile entity) {
                // When the entity has no id, NULL is bound and the clause becomes id = NULL. That
                // comparison is never true in SQL, so the call deletes nothing and raises no
                // error.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        // This adapter is run through handle from updateDownloadTaskInternal. It rewrites every
        // column of the row whose id matches, so fields left null on the passed object are written
        // as NULL rather than kept.
        this.updateAdapterOfDownloadFile = new EntityDeleteOrUpdateAdapter<DownloadFile>() {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means that if the new values clash with a UNIQUE or PRIMARY KEY
                // constraint held by another row, SQLite deletes that other row and then completes
                // the update instead of failing. Because SET id and WHERE id both receive the same
                // id, the row's key itself never changes.
                return "UPDATE OR REPLACE `download_file` SET `id` = ?,`video_id` = ?,`episode_id` = ?,`download_id` = ?,`download_url` = ?,`file_path` = ?,`file_name` = ?,`status` = ?,`source_type` = ?,`progress` = ?,`total_bytes` = ?,`current_bytes` = ?,`backdrop_path` = ?,`episode_pic` = ?,`episode_runtime` = ?,`title` = ?,`duration` = ?,`role_id` = ?,`created_at` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    final DownloadFile entity) {
                // Positions 1 to 19 repeat the insert binding exactly, so keep the two bind
                // methods aligned whenever the column list changes.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getVideoId());
                }
                if (entity.getEpisodeId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getEpisodeId());
                }
                if (entity.getDownloadId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getDownloadId());
                }
                if (entity.getDownloadUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getDownloadUrl());
                }
                if (entity.getFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getFilePath());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getFileName());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getStatus());
                }
                if (entity.getSourceType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getSourceType());
                }
                if (entity.getProgress() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getProgress());
                }
                if (entity.getTotalBytes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getTotalBytes());
                }
                if (entity.getCurrentBytes() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getCurrentBytes());
                }
                if (entity.getBackdropPath() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getBackdropPath());
                }
                if (entity.getEpisodePic() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getEpisodePic());
                }
                if (entity.getEpisodeRuntime() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getEpisodeRuntime());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getTitle());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getDuration());
                }
                if (entity.getRoleId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getRoleId());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getCreatedAt());
                }
                // Position 20 feeds the WHERE clause. With a null id the clause is id = NULL, so
                // no row matches and the call quietly updates nothing.
                if (entity.getId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getId());
                }
            }
        };
    }

    /**
     * Returns an immutable empty list, so callers cannot add to it. Every field in this class is
     * stored with bindLong, bindText or bindNull alone, with no converter in between.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * This is an instance method because it reaches the delete adapter field. Any count of removed
     * rows that handle produces is discarded here.
     */
    private Object deleteDownloadTaskInternal(DownloadFile downloadFile,
            SQLiteConnection _connection) {
        this.deleteAdapterOfDownloadFile.handle(_connection, downloadFile);
        return null;
    }

    /**
     * Deletes every row whose download_id equals the argument, which may be none or several.
     * Unlike the adapter-based delete, it needs no entity and matches on download_id rather than
     * id.
     */
    public static Object deleteDownloadTaskByDownloadIdInternal(int downloadId,
            SQLiteConnection _connection) {
        final String _sql = "DELETE FROM download_file WHERE download_id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            
            // bindLong takes a long, so the int argument is widened first; widening keeps the
            // value exactly, for example 42 stays 42 and -1 stays -1.
            long _argDownloadId;
            _argDownloadId = downloadId;
            _stmt.bindLong(1, _argDownloadId);
            // A DELETE yields no rows, so a single step runs it to completion; the return value of
            // step is not examined.
            _stmt.step();
        } finally {
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws.
            _stmt.close();
        }
        return null;
    }

    /**
     * Reads the whole table with no WHERE or ORDER BY, so SQL makes no promise about the order of
     * the returned list. The method is static because it needs no adapter.
     */
    private static List getAllDownloadTaskInternal(SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM download_file";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // Column positions are looked up by name once, before the loop, so SELECT * may return
            // the columns in any order. If a column is missing from the result,
            // getColumnIndexOrThrow throws before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_id");
            final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_id");
            final int _columnIndexOfDownloadId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_id");
            final int _columnIndexOfDownloadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_url");
            final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfSourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_type");
            final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
            final int _columnIndexOfTotalBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_bytes");
            final int _columnIndexOfCurrentBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_bytes");
            final int _columnIndexOfBackdropPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backdrop_path");
            final int _columnIndexOfEpisodePic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_pic");
            final int _columnIndexOfEpisodeRuntime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_runtime");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            // The list starts empty and stays empty for an empty table, so callers get an empty
            // list, never null.
            final List _result = new ArrayList();
            // step returns true for each row and false after the last one, so the loop reads every
            // row exactly once.
            while (_stmt.step()) {
                final DownloadFile _item;
                final Integer _tmpId;
                // Each column is checked with isNull before it is read, because SQLite reports a
                // NULL integer column as 0. Without the check, an absent id would come back as 0
                // rather than null.
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    // The long is narrowed to int, so values inside int range pass through
                    // unchanged.
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                }
                final Integer _tmpVideoId;
                if (_stmt.isNull(_columnIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = (int) (_stmt.getLong(_columnIndexOfVideoId));
                }
                final Integer _tmpEpisodeId;
                if (_stmt.isNull(_columnIndexOfEpisodeId)) {
                    _tmpEpisodeId = null;
                } else {
                    _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
                }
                final String _tmpDownloadId;
                if (_stmt.isNull(_columnIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    // Text columns need no conversion beyond the null check.
                    _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId);
                }
                final String _tmpDownloadUrl;
                if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
                    _tmpDownloadUrl = null;
                } else {
                    _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl);
                }
                final String _tmpFilePath;
                if (_stmt.isNull(_columnIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
                }
                final String _tmpFileName;
                if (_stmt.isNull(_columnIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                }
                final Integer _tmpStatus;
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                }
                final Integer _tmpSourceType;
                if (_stmt.isNull(_columnIndexOfSourceType)) {
                    _tmpSourceType = null;
                } else {
                    _tmpSourceType = (int) (_stmt.getLong(_columnIndexOfSourceType));
                }
                final Integer _tmpProgress;
                if (_stmt.isNull(_columnIndexOfProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
                }
                final Integer _tmpTotalBytes;
                if (_stmt.isNull(_columnIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    // Narrowing keeps only the low 32 bits. For example, a stored total_bytes of
                    // 3,000,000,000 reads back as -1,294,967,296.
                    _tmpTotalBytes = (int) (_stmt.getLong(_columnIndexOfTotalBytes));
                }
                final Integer _tmpCurrentBytes;
                if (_stmt.isNull(_columnIndexOfCurrentBytes)) {
                    _tmpCurrentBytes = null;
                } else {
                    _tmpCurrentBytes = (int) (_stmt.getLong(_columnIndexOfCurrentBytes));
                }
                final String _tmpBackdropPath;
                if (_stmt.isNull(_columnIndexOfBackdropPath)) {
                    _tmpBackdropPath = null;
                } else {
                    _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath);
                }
                final String _tmpEpisodePic;
                if (_stmt.isNull(_columnIndexOfEpisodePic)) {
                    _tmpEpisodePic = null;
                } else {
                    _tmpEpisodePic = _stmt.getText(_columnIndexOfEpisodePic);
                }
                final Integer _tmpEpisodeRuntime;
                if (_stmt.isNull(_columnIndexOfEpisodeRuntime)) {
                    _tmpEpisodeRuntime = null;
                } else {
                    _tmpEpisodeRuntime = (int) (_stmt.getLong(_columnIndexOfEpisodeRuntime));
                }
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpDuration;
                if (_stmt.isNull(_columnIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _stmt.getText(_columnIndexOfDuration);
                }
                final String _tmpRoleId;
                if (_stmt.isNull(_columnIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _stmt.getText(_columnIndexOfRoleId);
                }
                final Integer _tmpCreatedAt;
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = (int) (_stmt.getLong(_columnIndexOfCreatedAt));
                }
                // Arguments follow the DownloadFile constructor, which takes created_at before
                // role_id, the reverse of their column order. Swapping those two is a type error
                // because one is Integer and the other String, but swapping two neighbouring
                // fields of the same type, such as file_path and file_name, would go unnoticed.
                _item = new DownloadFile(_tmpId,_tmpVideoId,_tmpEpisodeId,_tmpDownloadId,_tmpDownloadUrl,_tmpFilePath,_tmpFileName,_tmpStatus,_tmpSourceType,_tmpProgress,_tmpTotalBytes,_tmpCurrentBytes,_tmpBackdropPath,_tmpEpisodePic,_tmpEpisodeRuntime,_tmpTitle,_tmpDuration,_tmpCreatedAt,_tmpRoleId);
                _result.add(_item);
            }
            // The list is fully built before the finally block closes the statement, so it stays
            // usable afterwards.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Looks up a task by exact download_url match and returns the first matching row, or null.
     */
    private static DownloadFile getDownloadTaskByUrlInternal(String downloadUrl,
            SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM download_file WHERE download_url = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // _argIndex stays 1 because the query has a single placeholder.
            int _argIndex = 1;
            // A null URL is bound as NULL, and download_url = NULL is never true in SQL. The
            // method therefore returns null for it, even if rows with a NULL download_url exist.
            if (downloadUrl == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, downloadUrl);
            }
            // Indexes depend only on the prepared statement's result columns, so resolving them
            // after binding and before the first step gives the same values as any other point
            // before reading.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_id");
            final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_id");
            final int _columnIndexOfDownloadId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_id");
            final int _columnIndexOfDownloadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_url");
            final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfSourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_type");
            final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
            final int _columnIndexOfTotalBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_bytes");
            final int _columnIndexOfCurrentBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_bytes");
            final int _columnIndexOfBackdropPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backdrop_path");
            final int _columnIndexOfEpisodePic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_pic");
            final int _columnIndexOfEpisodeRuntime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_runtime");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final DownloadFile _result;
            // Only one step is taken. If several rows share the URL, the rest are ignored, and
            // with no ORDER BY it is not fixed which one comes first.
            if (_stmt.step()) {
                final Integer _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                }
                final Integer _tmpVideoId;
                if (_stmt.isNull(_columnIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = (int) (_stmt.getLong(_columnIndexOfVideoId));
                }
                final Integer _tmpEpisodeId;
                if (_stmt.isNull(_columnIndexOfEpisodeId)) {
                    _tmpEpisodeId = null;
                } else {
                    _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
                }
                final String _tmpDownloadId;
                if (_stmt.isNull(_columnIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId);
                }
                final String _tmpDownloadUrl;
                if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
                    _tmpDownloadUrl = null;
                } else {
                    _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl);
                }
                final String _tmpFilePath;
                if (_stmt.isNull(_columnIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
                }
                final String _tmpFileName;
                if (_stmt.isNull(_columnIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                }
                final Integer _tmpStatus;
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                }
                final Integer _tmpSourceType;
                if (_stmt.isNull(_columnIndexOfSourceType)) {
                    _tmpSourceType = null;
                } else {
                    _tmpSourceType = (int) (_stmt.getLong(_columnIndexOfSourceType));
                }
                final Integer _tmpProgress;
                if (_stmt.isNull(_columnIndexOfProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
                }
                final Integer _tmpTotalBytes;
                if (_stmt.isNull(_columnIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    _tmpTotalBytes = (int) (_stmt.getLong(_columnIndexOfTotalBytes));
                }
                final Integer _tmpCurrentBytes;
                if (_stmt.isNull(_columnIndexOfCurrentBytes)) {
                    _tmpCurrentBytes = null;
                } else {
                    _tmpCurrentBytes = (int) (_stmt.getLong(_columnIndexOfCurrentBytes));
                }
                final String _tmpBackdropPath;
                if (_stmt.isNull(_columnIndexOfBackdropPath)) {
                    _tmpBackdropPath = null;
                } else {
                    _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath);
                }
                final String _tmpEpisodePic;
                if (_stmt.isNull(_columnIndexOfEpisodePic)) {
                    _tmpEpisodePic = null;
                } else {
                    _tmpEpisodePic = _stmt.getText(_columnIndexOfEpisodePic);
                }
                final Integer _tmpEpisodeRuntime;
                if (_stmt.isNull(_columnIndexOfEpisodeRuntime)) {
                    _tmpEpisodeRuntime = null;
                } else {
                    _tmpEpisodeRuntime = (int) (_stmt.getLong(_columnIndexOfEpisodeRuntime));
                }
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpDuration;
                if (_stmt.isNull(_columnIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _stmt.getText(_columnIndexOfDuration);
                }
                final String _tmpRoleId;
                if (_stmt.isNull(_columnIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _stmt.getText(_columnIndexOfRoleId);
                }
                final Integer _tmpCreatedAt;
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = (int) (_stmt.getLong(_columnIndexOfCreatedAt));
                }
                // Uses the same argument order as getAllDownloadTaskInternal, with created_at
                // before role_id.
                _result = new DownloadFile(_tmpId,_tmpVideoId,_tmpEpisodeId,_tmpDownloadId,_tmpDownloadUrl,_tmpFilePath,_tmpFileName,_tmpStatus,_tmpSourceType,_tmpProgress,_tmpTotalBytes,_tmpCurrentBytes,_tmpBackdropPath,_tmpEpisodePic,_tmpEpisodeRuntime,_tmpTitle,_tmpDuration,_tmpCreatedAt,_tmpRoleId);
            } else {
                // No matching row leaves the result null, so callers must check for null before
                // use.
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Mirrors the URL lookup but matches video_id. The id is bound from an int, so unlike the URL
     * it can never be NULL.
     */
    public static DownloadFile getDownloadTaskByVideoIdInternal(int videoId,
            SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM download_file WHERE video_id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            
            long _argVideoId;
            _argVideoId = videoId;
            // Every placeholder is bound before the first step. A placeholder left unbound would
            // be treated as NULL and match nothing.
            _stmt.bindLong(1, _argVideoId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_id");
            final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_id");
            final int _columnIndexOfDownloadId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_id");
            final int _columnIndexOfDownloadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_url");
            final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfSourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_type");
            final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
            final int _columnIndexOfTotalBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_bytes");
            final int _columnIndexOfCurrentBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_bytes");
            final int _columnIndexOfBackdropPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backdrop_path");
            final int _columnIndexOfEpisodePic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_pic");
            final int _columnIndexOfEpisodeRuntime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episode_runtime");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final DownloadFile _result;
            // Only the first row is turned into a DownloadFile; any further rows with the same
            // video_id stay unread and are dropped when the statement closes.
            if (_stmt.step()) {
                final Integer _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                }
                final Integer _tmpVideoId;
                if (_stmt.isNull(_columnIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = (int) (_stmt.getLong(_columnIndexOfVideoId));
                }
                final Integer _tmpEpisodeId;
                if (_stmt.isNull(_columnIndexOfEpisodeId)) {
                    _tmpEpisodeId = null;
                } else {
                    _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
                }
                final String _tmpDownloadId;
                if (_stmt.isNull(_columnIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId);
                }
                final String _tmpDownloadUrl;
                if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
                    _tmpDownloadUrl = null;
                } else {
                    _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl);
                }
                final String _tmpFilePath;
                if (_stmt.isNull(_columnIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
                }
                final String _tmpFileName;
                if (_stmt.isNull(_columnIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                }
                final Integer _tmpStatus;
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                }
                final Integer _tmpSourceType;
                if (_stmt.isNull(_columnIndexOfSourceType)) {
                    _tmpSourceType = null;
                } else {
                    _tmpSourceType = (int) (_stmt.getLong(_columnIndexOfSourceType));
                }
                final Integer _tmpProgress;
                if (_stmt.isNull(_columnIndexOfProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
                }
                final Integer _tmpTotalBytes;
                if (_stmt.isNull(_columnIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    _tmpTotalBytes = (int) (_stmt.getLong(_columnIndexOfTotalBytes));
                }
                final Integer _tmpCurrentBytes;
                if (_stmt.isNull(_columnIndexOfCurrentBytes)) {
                    _tmpCurrentBytes = null;
                } else {
                    _tmpCurrentBytes = (int) (_stmt.getLong(_columnIndexOfCurrentBytes));
                }
                final String _tmpBackdropPath;
                if (_stmt.isNull(_columnIndexOfBackdropPath)) {
                    _tmpBackdropPath = null;
                } else {
                    _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath);
                }
                final String _tmpEpisodePic;
                if (_stmt.isNull(_columnIndexOfEpisodePic)) {
                    _tmpEpisodePic = null;
                } else {
                    _tmpEpisodePic = _stmt.getText(_columnIndexOfEpisodePic);
                }
                final Integer _tmpEpisodeRuntime;
                if (_stmt.isNull(_columnIndexOfEpisodeRuntime)) {
                    _tmpEpisodeRuntime = null;
                } else {
                    _tmpEpisodeRuntime = (int) (_stmt.getLong(_columnIndexOfEpisodeRuntime));
                }
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpDuration;
                if (_stmt.isNull(_columnIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _stmt.getText(_columnIndexOfDuration);
                }
                final String _tmpRoleId;
                if (_stmt.isNull(_columnIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _stmt.getText(_columnIndexOfRoleId);
                }
                final Integer _tmpCreatedAt;
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = (int) (_stmt.getLong(_columnIndexOfCreatedAt));
                }
                _result = new DownloadFile(_tmpId,_tmpVideoId,_tmpEpisodeId,_tmpDownloadId,_tmpDownloadUrl,_tmpFilePath,_tmpFileName,_tmpStatus,_tmpSourceType,_tmpProgress,_tmpTotalBytes,_tmpCurrentBytes,_tmpBackdropPath,_tmpEpisodePic,_tmpEpisodeRuntime,_tmpTitle,_tmpDuration,_tmpCreatedAt,_tmpRoleId);
            } else {
                // An unknown video id ends here, so the caller receives null rather than an
                // exception.
                _result = null;
            }
            return _result;
        } finally {
            // The finally block covers every exit, including a throw from getColumnIndexOrThrow or
            // from reading the row.
            _stmt.close();
        }
    }

    /**
     * The adapter's insert result is not passed on, so insertDownloadTask gives callers no row id
     * back.
     */
    private Object insertDownloadTaskInternal(DownloadFile downloadFile, SQLiteConnection _connection) {
        this.insertAdapterOfDownloadFile.insert(_connection, downloadFile);
        return null;
    }

    /**
     * A DownloadFile whose id matches no row changes nothing and raises no error, so an update
     * never creates a missing row.
     */
    private Object updateDownloadTaskInternal(DownloadFile downloadFile, SQLiteConnection _connection) {
        this.updateAdapterOfDownloadFile.handle(_connection, downloadFile);
        return null;
    }

    /**
     * Write methods pass false, true to DBUtil.performBlocking, while read methods pass true, false. A new method
     * should copy the pair from an existing method of its own kind.
     */
    @Override
    public void deleteDownloadTask(final DownloadFile downloadFile) {
        // false, true asks performBlocking for a writable connection inside a transaction. The
        // call returns only after the delete has run on that connection.
        DBUtil.performBlocking(db, false, true,
                (_connection) -> deleteDownloadTaskInternal(downloadFile, _connection));
    }

    @Override
    public void deleteDownloadTaskByDownloadId(final int downloadId) {
        // Removes all rows that share the given download_id in one statement; zero matches is not
        // an error.
        DBUtil.performBlocking(db, false, true,
                (_connection) -> deleteDownloadTaskByDownloadIdInternal(downloadId, _connection));
    }

    @Override
    public List<DownloadFile> getAllDownloadTask() {
        // true, false asks for a read-only connection with no transaction. The cast is unchecked
        // because the worker returns a raw List, and it holds because that list only ever receives
        // DownloadFile objects.
        return (List<DownloadFile>) DBUtil.performBlocking(db, true, false,
                (_connection) -> getAllDownloadTaskInternal(_connection));
    }

    @Override
    public DownloadFile getDownloadTaskByUrl(final String download_url) {
        // The returned object is built from the row once, so later changes to the table do not
        // reach it.
        return DBUtil.performBlocking(db, true, false,
                (_connection) -> getDownloadTaskByUrlInternal(download_url, _connection));
    }

    @Override
    public DownloadFile getDownloadTaskByVideoId(final int videoId) {
        // Blocks the calling thread until the lookup finishes and returns the worker's result
        // unchanged, null included.
        return DBUtil.performBlocking(db, true, false,
                (_connection) -> getDownloadTaskByVideoIdInternal(videoId, _connection));
    }

    @Override
    public void insertDownloadTask(final DownloadFile downloadFile) {
        // Runs inside a write transaction, so a constraint failure from the OR ABORT insert comes
        // out of this method as an exception.
        DBUtil.performBlocking(db, false, true,
                (_connection) -> insertDownloadTaskInternal(downloadFile, _connection));
    }

    @Override
    public void updateDownloadTask(final DownloadFile downloadFile) {
        // Every column of the matched row is overwritten from the object, so a partly filled
        // object clears each field it leaves null. To change one field, pass an object that
        // carries all of the row's current values.
        DBUtil.performBlocking(db, false, true,
                (_connection) -> updateDownloadTaskInternal(downloadFile, _connection));
    }
}
