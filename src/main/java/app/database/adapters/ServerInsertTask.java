/*
 * Writes one ServerEntity on the given SQLiteConnection through the DAO's adapters, by a code
 * fixed at construction: code 0 updates and returns null, while any other code inserts and returns
 * the result of insertAndReturnId.
 */
package app.database.adapters;

import xyz.dortavo.api.database.entity.ServerEntity;
import action.PlayRecordDao;
import androidx.sqlite.SQLiteConnection;

public final class ServerInsertTask implements kotlin.jvm.functions.Function1 {
  public final int classId;
  public final PlayRecordDao database;
  public final ServerEntity entity;

  public ServerInsertTask(PlayRecordDao database, ServerEntity entity, int cls) {
    this.classId = cls;
    this.database = database;
    this.entity = entity;
  }

  @Override
  public final Object invoke(Object db) {
    final int classId = this.classId;
    SQLiteConnection dbBuilder = (SQLiteConnection) db;
    // The default label falls into case 1, so every code except 0, such as 1, 2 or -1, inserts and
    // returns that result.
    switch (classId) {
      case 0:
        this.database.updateAdapter.handle(dbBuilder, this.entity);
        break;
      default:
      case 1:
        return this.database.insertAdapter.insertAndReturnId(dbBuilder, this.entity);
    }
    return null;
  }
}
