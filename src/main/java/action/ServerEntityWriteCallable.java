package action;

import androidx.sqlite.SQLiteConnection;
import xyz.dortavo.api.database.entity.ServerEntity;

/**
 * Writes one ServerEntity through the given RecordDao when invoked with a SQLiteConnection.
 */
public final class ServerEntityWriteCallable implements kotlin.jvm.functions.Function1 {
    // 0 = update through the DAO's update adapter, otherwise insert
    public final int kind;
    public final PlayRecordDao dao;
    public final ServerEntity entity;

    public ServerEntityWriteCallable(PlayRecordDao dao, ServerEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                this.dao.updateAdapter.handle(sqlDatabase, this.entity);
                return null;
            default:
                // Returns the new row id boxed as a Long. The update branch returns null instead.
                return Long.valueOf(this.dao.insertAdapter.insertAndReturnId((SQLiteConnection) obj, this.entity));
        }
    }
}
