/*
 * Reads one page of my_list rows that match both a source type and a role, newest updateTime
 * first, and turns each row into a MyListEntity. The filter and paging values are captured at
 * construction; invoke, given a SQLiteConnection, prepares the query, binds the four values, walks
 * the rows and returns them in an ArrayList, empty when no row matches.
 */
package app.database.adapters;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.MyListEntity;

/**
 * All fields are final, so repeated calls on one instance always ask for the same page of the same
 * filter.
 */
public final class MyListBySourceAndRoleQuery implements kotlin.jvm.functions.Function1 {
  /**
   * Compared with the sourceType column by equality and bound at position 1, ahead of the role, so
   * the placeholder positions are shifted by one from the role-only query.
   */
  public final int sourceType;
  public final String roleId;
  public final int limit;
  public final int offset;

  public MyListBySourceAndRoleQuery(final int sourceType, final String roleId, final int limit, final int offset) {
    this.sourceType = sourceType;
    this.roleId = roleId;
    this.limit = limit;
    this.offset = offset;
  }

  /**
   * The argument must be a SQLiteConnection. The statement is always closed, and errors are rethrown
   * unchanged, checked ones included.
   */
  @Override
  public final Object invoke(final Object object) {
    SQLiteConnection db = (SQLiteConnection) object;
    // With limit 10 and offset 0 the first ten matching rows come back; offset 10 then gives rows
    // 11 to 20. A negative limit is read by SQLite as no limit.
    String query = "SELECT * FROM my_list WHERE sourceType = ? AND roleId = ? ORDER BY updateTime DESC LIMIT ? OFFSET ?";
    int sourceType = this.sourceType;
    String roleId = this.roleId;
    int limit = this.limit;
    int offset = this.offset;
    final SQLiteStatement prepare = db.prepare(query);
    try {
      try {
        prepare.bindInt(1, sourceType);
        // Binding NULL for a null role makes roleId = NULL, which is never true in SQL, so no rows
        // match and the list is empty.
        if (roleId == null) {
          prepare.bindNull(2);
        } else {
          prepare.bindText(2, roleId);
        }
        prepare.bindInt(3, limit);
        prepare.bindInt(4, offset);
        // SELECT * gives no fixed column order, so each index is found by name; a missing column
        // throws here, before the loop starts.
        final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "videoId");
        final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "videoPic");
        final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "backdropPath");
        final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "wideBackdropPath");
        final int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "voteAverage");
        final int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "sourceType");
        final int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
        final int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "updateTime");
        final int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "roleId");
        final ArrayList<MyListEntity> list = new ArrayList<MyListEntity>();
        while (prepare.step()) {
          final MyListEntity myListEntity = new MyListEntity();
          if (prepare.isNull(columnIndexOrThrow)) {
            myListEntity.videoId = null;
          } else {
            // The long is narrowed by an int cast, keeping only its low 32 bits when the stored
            // value exceeds the int range.
            myListEntity.videoId = (int)prepare.getLong(columnIndexOrThrow);
          }
          if (prepare.isNull(columnIndexOrThrow2)) {
            myListEntity.videoPic = null;
          } else {
            myListEntity.videoPic = prepare.getText(columnIndexOrThrow2);
          }
          if (prepare.isNull(columnIndexOrThrow3)) {
            myListEntity.backdropPath = null;
          } else {
            myListEntity.backdropPath = prepare.getText(columnIndexOrThrow3);
          }
          if (prepare.isNull(columnIndexOrThrow4)) {
            myListEntity.wideBackdropPath = null;
          } else {
            myListEntity.wideBackdropPath = prepare.getText(columnIndexOrThrow4);
          }
          if (prepare.isNull(columnIndexOrThrow5)) {
            myListEntity.voteAverage = null;
          } else {
            myListEntity.voteAverage = prepare.getText(columnIndexOrThrow5);
          }
          if (prepare.isNull(columnIndexOrThrow6)) {
            myListEntity.sourceType = null;
          } else {
            // Any row reaching here passed sourceType = ?, so this value equals the bound filter
            // and is never null.
            myListEntity.sourceType = (int)prepare.getLong(columnIndexOrThrow6);
          }
          if (prepare.isNull(columnIndexOrThrow7)) {
            myListEntity.title = null;
          } else {
            myListEntity.title = prepare.getText(columnIndexOrThrow7);
          }
          if (prepare.isNull(columnIndexOrThrow8)) {
            myListEntity.updateTime = null;
          } else {
            myListEntity.updateTime = prepare.getLong(columnIndexOrThrow8);
          }
          if (prepare.isNull(columnIndexOrThrow9)) {
            myListEntity.roleId = null;
          } else {
            myListEntity.roleId = prepare.getText(columnIndexOrThrow9);
          }
          list.add(myListEntity);
        }
        return list;
      } finally {
        // The finally block closes the statement whether the loop finishes or a bind, lookup or
        // read throws.
        prepare.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows any throwable unchanged, checked ones included.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
