/*
 * Reads one page of my_list rows that match both a sourceType and a role, newest updateTime first,
 * as MyListEntity objects. invoke() takes the SQLiteConnection it is given and binds sourceType,
 * roleId, limit and offset in that order. It then maps every row and returns the ArrayList, with
 * the statement closed in a finally block.
 */
package action;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.MyListEntity;

/**
 * Works like the role-only query plus a sourceType filter, holding its four arguments until
 * invoke() runs.
 */
public final class MyListBySourceAndRoleQuery implements kotlin.jvm.functions.Function1 {
    /**
     * Compared with the stored sourceType as a whole number, so every returned row carries this
     * same value in its sourceType field.
     */
    public final int sourceType;
    public final String roleId;
    public final int limit;
    public final int offset;

    public MyListBySourceAndRoleQuery(int sourceType, String roleId, int limit, int offset) {
        this.sourceType = sourceType;
        this.roleId = roleId;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        final String _sql = "SELECT * FROM my_list WHERE sourceType = ? AND roleId = ? ORDER BY updateTime DESC LIMIT ? OFFSET ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // Parameter numbers follow the ? order in the SQL: 1 is sourceType, 2 is roleId, 3 is
            // limit and 4 is offset.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, this.sourceType);
            _argIndex = 2;
            // A null roleId binds NULL, which no row equals, so the page is empty whatever
            // sourceType is.
            if (this.roleId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, this.roleId);
            }
            _argIndex = 3;
            // With limit 10 and offset 0, this returns the ten newest matching rows; offset 10
            // then gives the next ten.
            _stmt.bindLong(_argIndex, this.limit);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, this.offset);
            // Indices come from the result's column names, so the mapping does not depend on the
            // table's column order. A missing name throws before any row is read.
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
            // Rows arrive in updateTime-descending order and are added to the list in that order.
            while (_stmt.step()) {
                final MyListEntity _item;
                _item = new MyListEntity();
                if (_stmt.isNull(_columnIndexOfVideoId)) {
                    _item.videoId = null;
                } else {
                    // videoId here and sourceType below are narrowed from long to int, while
                    // updateTime stays a long.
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
                    // voteAverage is kept as text.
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
                    _item.updateTime = _stmt.getLong(_columnIndexOfUpdateTime);
                }
                if (_stmt.isNull(_columnIndexOfRoleId)) {
                    _item.roleId = null;
                } else {
                    _item.roleId = _stmt.getText(_columnIndexOfRoleId);
                }
                _result.add(_item);
            }
            // When nothing matches, an empty list is returned, not null.
            return _result;
        } finally {
            // Runs on every exit, so the statement is closed even when a lookup or step throws.
            _stmt.close();
        }
    }
}
