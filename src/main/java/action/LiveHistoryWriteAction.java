/*
 * Wraps a single LiveHistory write as a function that takes the database connection. The kind
 * chosen at construction selects which of the DAO's history adapters receives the stored row, and
 * the result is always null.
 */
package action;

import androidx.sqlite.SQLiteConnection;
import xyz.dortavo.api.database.entity.LiveHistory;

public final class LiveHistoryWriteAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final com.bumptech.glide.load.engine.LiveDaoImpl daos;
    public final LiveHistory history;

    public LiveHistoryWriteAction(com.bumptech.glide.load.engine.LiveDaoImpl daos, LiveHistory liveHistory, int kind) {
        this.kind = kind;
        this.daos = daos;
        this.history = liveHistory;
    }

    // Kind 1 inserts; the other kinds go through delete-or-update adapters.
    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        LiveHistory liveHistory = this.history;
        com.bumptech.glide.load.engine.LiveDaoImpl daos = this.daos;
        SQLiteConnection database;
        // Here 0 updates and 1 inserts, the reverse of the favorite action's numbering; any other
        // value breaks out to the delete below.
        switch (kind) {
            case 0: {
                database = (SQLiteConnection) object;
                daos.historyUpdate.handle(database, liveHistory);
                return null;
            }
            case 1: {
                database = (SQLiteConnection) object;
                daos.historyInsert.insert(database, liveHistory);
                return null;
            }
            default: {
                break;
            }
        }
        // All kinds other than 0 and 1 land here and remove the row through the history delete
        // adapter.
        database = (SQLiteConnection) object;
        daos.historyDelete.handle(database, liveHistory);
        return null;
    }
}
