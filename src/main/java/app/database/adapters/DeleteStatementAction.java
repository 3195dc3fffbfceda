/*
 * Deletes rows from one table on the SQLite connection passed to invoke, and kind picks the table
 * and key column. Kind 0 uses iptv_entity by server_id, 1 live_history by group_id, 2
 * live_favorite by group_id, 3 play_record by series_id, and any other value server_entity by id.
 * Each branch prepares its statement, binds key as the only parameter, steps it once, closes it in
 * a finally block and returns null.
 */
package app.database.adapters;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteStatementAction implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the table. It is read only in invoke, and every value outside 0 to 3 means
     * server_entity.
     */
    public final int kind;
    /**
     * Bound as parameter 1. A null key binds SQL NULL, and because NULL = NULL is not true in SQL,
     * the DELETE then removes no rows.
     */
    public final Integer key;

    public DeleteStatementAction(int kind, Integer key) {
        this.kind = kind;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 skips this whole block and runs the iptv_entity delete at the end of the method.
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("DELETE FROM live_history WHERE group_id = ?");
                try {
                    Integer groupId = this.key;
                    if (groupId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, groupId.intValue());
                    }
                    // One step runs the whole DELETE. It yields no result rows, so the value step
                    // returns is not read.
                    statement.step();
                    return null;
                } finally {
                    // The finally closes the statement even when bind or step throws, and after
                    // the null return has already been computed.
                    statement.close();
                }
            }
            if (kind == 2) {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("DELETE FROM live_favorite WHERE group_id = ?");
                try {
                    Integer groupId = this.key;
                    if (groupId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, groupId.intValue());
                    }
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            if (kind == 3) {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("DELETE FROM play_record WHERE series_id = ?");
                try {
                    Integer seriesId = this.key;
                    if (seriesId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, seriesId.intValue());
                    }
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            // Reached for any kind other than 0 to 3, for example 4 or -1.
            SQLiteConnection connection = (SQLiteConnection) obj;
            SQLiteStatement statement = connection.prepare("DELETE FROM server_entity WHERE id = ?");
            try {
                Integer serverId = this.key;
                if (serverId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, serverId.intValue());
                }
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        }
        SQLiteConnection connection = (SQLiteConnection) obj;
        SQLiteStatement statement = connection.prepare("DELETE FROM iptv_entity WHERE server_id = ?");
        try {
            Integer serverId = this.key;
            if (serverId == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, serverId.intValue());
            }
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
