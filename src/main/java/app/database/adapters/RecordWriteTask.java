/*
 * Runs one write for a single play-record entity on the SQLiteConnection passed to invoke,
 * choosing the DAO's update, insert or delete adapter by a code fixed at construction. It always
 * returns null.
 */
package app.database.adapters;

import xyz.dortavo.api.database.entity.RecordEntity;
import action.PlayRecordDao;
import androidx.sqlite.SQLiteConnection;

public final class RecordWriteTask implements kotlin.jvm.functions.Function1 {
  public final int classId;
  public final PlayRecordDao database;

  public final RecordEntity entity;

  /**
   * The code is the last argument here but is stored first; it is never range-checked.
   */
  public RecordWriteTask(PlayRecordDao database, RecordEntity entity, int cls) {
    this.classId = cls;
    this.database = database;
    this.entity = entity;
  }

  @Override
  public final Object invoke(Object db) {
    final int classId = this.classId;
    SQLiteConnection dbBuilder = (SQLiteConnection) db;
    // Code 0 updates, 1 inserts, and any other value, such as 2 or -1, deletes.
    switch (classId) {
      case 0:
        this.database.updateAdapter.handle(dbBuilder, this.entity);
        break;
      case 1:
        this.database.insertAdapter.insert(dbBuilder, this.entity);
        break;
      default:
        this.database.deleteAdapter.handle(dbBuilder, this.entity);
        break;
    }
    return null;
  }
}
