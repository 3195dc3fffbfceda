/*
 * Reads one page of my_list rows for a role, newest updateTime first, and maps each row to a
 * MyListEntity. An instance holds the role, page size and offset. Its invoke() is handed a
 * SQLiteConnection, prepares the SELECT, binds the three values, walks the rows and returns an
 * ArrayList, closing the statement whatever happens.
 */
package action;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.MyListEntity;

/**
 * Used as a function from connection to result list, so the caller decides which connection is
 * used and when the query runs.
 */
public final class MyListByRoleQuery implements kotlin.jvm.functions.Function1 {
    public final String roleId;
    /**
     * limit and offset go straight into LIMIT and OFFSET. For example, limit 20 with offset 40
     * returns the 41st to 60th newest rows for the role.
     */
    public final int limit;
    public final int offset;

    public MyListByRoleQuery(String roleId, int limit, int offset) {
        this.roleId = roleId;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        final String _sql = "SELECT * FROM my_list WHERE roleId = ? ORDER BY updateTime DESC LIMIT ? OFFSET ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // A null roleId binds NULL, and roleId = NULL is never true, so the result is then an
            // empty list rather than rows for all roles.
            if (this.roleId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, this.roleId);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, this.limit);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, this.offset);
            // Column positions are looked up by name once, before stepping. Each lookup throws if
            // the result lacks that column, so a renamed column fails here before any row is read.
            final int _columnIndexOfVideoId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoId");
            final int _columnIndexOfVideoPic = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoPic");
            final int _columnIndexOfBackdropPath = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backdropPath");
            final int _columnIndexOfWideBackdropPath = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wideBackdropPath");
            final int _columnIndexOfVoteAverage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voteAverage");
            final int _columnIndexOfSourceType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceType");
            final int _columnIndexOfTitle = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfUpdateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
            final int _columnIndexOfRoleId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "roleId");
            final ArrayList<MyListEntity> _result = new ArrayList<MyListEntity>();
            // Each step() advances to the next row and returns false after the last one, so a
            // query with no matching rows yields an empty list.
            while (_stmt.step()) {
                final MyListEntity _item;
                _item = new MyListEntity();
                if (_stmt.isNull(_columnIndexOfVideoId)) {
                    _item.videoId = null;
                } else {
                    // videoId is read as a long and narrowed to int with a cast.
                    _item.videoId = (int) _stmt.getLong(_columnIndexOfVideoId);
                }
                if (_stmt.isNull(_columnIndexOfVideoPic)) {
                    _item.videoPic = null;
                } else {
                    _item.videoPic = _stmt.getText(_columnIndexOfVideoPic);
                }
                if (_stmt.isNull(_columnIndexOfBackdropPath)) {
                    _item.backdropPath = null;
                } else {
                    _item.backdropPath = _stmt.getText(_columnIndexOfBackdropPath);
                }
                if (_stmt.isNull(_columnIndexOfWideBackdropPath)) {
                    _item.wideBackdropPath = null;
                } else {
                    _item.wideBackdropPath = _stmt.getText(_columnIndexOfWideBackdropPath);
                }
                if (_stmt.isNull(_columnIndexOfVoteAverage)) {
                    _item.voteAverage = null;
                } else {
                    // voteAverage is read as text, not as a number.
                    _item.voteAverage = _stmt.getText(_columnIndexOfVoteAverage);
                }
                if (_stmt.isNull(_columnIndexOfSourceType)) {
                    _item.sourceType = null;
                } else {
                    _item.sourceType = (int) _stmt.getLong(_columnIndexOfSourceType);
                }
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _stmt.getText(_columnIndexOfTitle);
                }
                if (_stmt.isNull(_columnIndexOfUpdateTime)) {
                    _item.updateTime = null;
                } else {
                    // updateTime keeps the full long value; it is the same column the ORDER BY
                    // sorts on.
                    _item.updateTime = _stmt.getLong(_columnIndexOfUpdateTime);
                }
                if (_stmt.isNull(_columnIndexOfRoleId)) {
                    _item.roleId = null;
                } else {
                    _item.roleId = _stmt.getText(_columnIndexOfRoleId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the prepared statement on the return path and on any
            // exception from binding, lookup or stepping.
            _stmt.close();
        }
    }
}
