/*
 * Deletes rows from one of five tables by a single integer key, with the table and key column
 * chosen by kind. Kind 0 uses iptv_entity by server_id, 1 uses live_favorite by group_id, 2 uses
 * live_history by group_id, 3 uses play_record by series_id, and any other value uses
 * server_entity by id. Invoked with a connection, it prepares the statement, binds the key once,
 * steps it and returns null.
 */
package action;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ScopedDeleteAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Integer targetId;

    public ScopedDeleteAction(int kind, Integer targetId) {
        this.kind = kind;
        this.targetId = targetId;
    }

    @Override
    public final Object invoke(Object object) {
        String sql;
        int kind = this.kind;
        Integer targetId = this.targetId;
        switch (kind) {
            case 3: {
                sql = "DELETE FROM play_record WHERE series_id = ?";
                break;
            }
            case 2: {
                sql = "DELETE FROM live_history WHERE group_id = ?";
                break;
            }
            case 1: {
                sql = "DELETE FROM live_favorite WHERE group_id = ?";
                break;
            }
            case 0: {
                sql = "DELETE FROM iptv_entity WHERE server_id = ?";
                break;
            }
            default: {
                sql = "DELETE FROM server_entity WHERE id = ?";
            }
        }
        // The finally block closes the prepared statement even when binding or stepping throws, so
        // it is released on every path.
        SQLiteStatement statement = ((SQLiteConnection) object).prepare(sql);
        try {
            // A null targetId binds NULL, and since `= NULL` never matches in SQL, nothing is
            // deleted.
            if (targetId == null) {
                statement.bindNull(1);
            } else {
                statement.bindInt(1, targetId.intValue());
            }
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
