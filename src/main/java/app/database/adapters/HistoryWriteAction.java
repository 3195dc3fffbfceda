/*
 * Runs one write of a LiveHistory on the SQLite connection given to invoke and returns null. Here
 * kind 1 deletes, while FavoriteWriteAction uses kind 1 to update.
 */
package app.database.adapters;

import androidx.sqlite.SQLiteConnection;
import xyz.dortavo.api.database.entity.LiveHistory;

/**
 * Writes one LiveHistory through an adapter held by owner: kind 0 inserts through owner.historyInsert,
 * kind 1 uses owner.historyDelete, any other value uses owner.historyUpdate.
 */
public final class HistoryWriteAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final LiveHistory history;
    public final com.bumptech.glide.load.engine.LiveDaoImpl owner;

    public HistoryWriteAction(com.bumptech.glide.load.engine.LiveDaoImpl owner, LiveHistory history, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.history = history;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // obj must be a SQLiteConnection; if it is not, this cast throws before any adapter runs.
        SQLiteConnection connection = (SQLiteConnection) obj;
        // historyInsert must be built with kind 1, because its bind casts the entity to
        // LiveHistory only for that kind.
        if (kind == 0) {
            ((MultiEntityInsertAdapter) this.owner.historyInsert).insert(connection, this.history);
            return null;
        }
        if (kind == 1) {
            ((EntityDeleteUpdateAdapter) this.owner.historyDelete).handle(connection, this.history);
            return null;
        }
        ((EntityDeleteUpdateAdapter) this.owner.historyUpdate).handle(connection, this.history);
        return null;
    }
}
