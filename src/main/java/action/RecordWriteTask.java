/*
 * Runs one write of a RecordEntity on a given SQLiteConnection, choosing by kind among the insert,
 * delete and update adapters held by the dao, and returns null in every case.
 */
package action;

import androidx.sqlite.SQLiteConnection;
import xyz.dortavo.api.database.entity.RecordEntity;

public final class RecordWriteTask implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction; it decides which adapter receives the entity.
     */
    public final int kind;
    public final PlayRecordDao dao;
    public final RecordEntity entity;

    public RecordWriteTask(PlayRecordDao dao, RecordEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 inserts, 1 deletes, and 2 or any other value updates.
        switch (this.kind) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                this.dao.insertAdapter.insert(_connection, this.entity);
                return null;
            case 1:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                this.dao.deleteAdapter.handle(_connection2, this.entity);
                return null;
            default:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                this.dao.updateAdapter.handle(_connection3, this.entity);
                return null;
        }
    }
}
