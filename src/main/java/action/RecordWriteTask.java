package action;

import j3.a_2;
import app.functions.l_2;
import xyz.dortavo.api.database.entity.RecordEntity;

/**
 * Kind 0 inserts the entity, 1 deletes it, and any other value updates it, all on the connection
 * passed in. The result is always null.
 */
public final class RecordWriteTask implements l_2 {
    public final int kind;
    public final RecordDao dao;
    public final RecordEntity entity;

    public RecordWriteTask(RecordDao dao, RecordEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2 _connection = (a_2) obj;
                this.dao.insertAdapter.insert(_connection, this.entity);
                return null;
            case 1:
                a_2 _connection2 = (a_2) obj;
                this.dao.deleteAdapter.handle(_connection2, this.entity);
                return null;
            default:
                a_2 _connection3 = (a_2) obj;
                this.dao.updateAdapter.handle(_connection3, this.entity);
                return null;
        }
    }
}
