/*
 * Reads one page of my_list rows for a role, newest updateTime first, and maps each row to a
 * MyListEntity. The three query inputs are fixed at construction, and invoke does all the work
 * once handed a SQLiteConnection, returning an ArrayList that is empty when nothing matches.
 */
package app.database.adapters;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.MyListEntity;

/**
 * Holds only final fields, so invoking the same instance again runs the same query for the same
 * page.
 */
public final class MyListByRoleQuery implements kotlin.jvm.functions.Function1 {
  public final String roleId;
  /**
   * Page size and skip count: with limit 20 and offset 40 the query skips the first 40 matching
   * rows and returns up to the next 20, rows 41 to 60.
   */
  public final int limit;
  public final int offset;

  public MyListByRoleQuery(final String roleId, final int limit, final int offset) {
    this.roleId = roleId;
    this.limit = limit;
    this.offset = offset;
  }

  /**
   * The argument must be a SQLiteConnection. The statement is closed on every path, and any failure,
   * checked or not, is rethrown unchanged.
   */
  @Override
  public final Object invoke(final Object object) {
    SQLiteConnection db = (SQLiteConnection) object;
    // SQLite reads a negative LIMIT as no limit, so limit -1 returns every matching row after the
    // offset.
    String query = "SELECT * FROM my_list WHERE roleId = ? ORDER BY updateTime DESC LIMIT ? OFFSET ?";
    String roleId = this.roleId;
    int limit = this.limit;
    int offset = this.offset;
    final SQLiteStatement prepare = db.prepare(query);
    try {
      try {
        // A null role binds NULL, and roleId = NULL is never true in SQL, so the result is an
        // empty list rather than the rows whose role is null.
        if (roleId == null) {
          prepare.bindNull(1);
        } else {
          prepare.bindText(1, roleId);
        }
        prepare.bindInt(2, limit);
        prepare.bindInt(3, offset);
        // Columns are found by name because the query uses SELECT *; if one is absent,
        // getColumnIndexOrThrow throws before any row is read.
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
            // The int cast keeps only the low 32 bits, so a stored value outside the int range
            // comes back changed.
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
            // voteAverage is read as text, not as a number.
            myListEntity.voteAverage = prepare.getText(columnIndexOrThrow5);
          }
          if (prepare.isNull(columnIndexOrThrow6)) {
            myListEntity.sourceType = null;
          } else {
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
        // Closing in finally releases the statement even when binding, a column lookup or a row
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
