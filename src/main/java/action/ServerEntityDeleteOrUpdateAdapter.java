/*
 * Gives Room the SQL and parameter binding for deleting or updating server_entity rows identified
 * by id. The constructor's kind chooses the statement text and the binding together. Kind 0 binds
 * the id alone for the delete. Any other value binds the eleven SET columns in order, then the id
 * for the WHERE clause. Each nullable field is written as SQL NULL when absent.
 */
package action;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.ServerEntity;

/**
 * Room's base adapter prepares createQuery's SQL and calls bind for each entity before running it,
 * so the bound positions line up with the placeholders.
 */
public final class ServerEntityDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    // 0 = delete by id, otherwise update by id
    public final int kind;

    /**
     * Any value other than 0 selects the update.
     */
    public ServerEntityDeleteOrUpdateAdapter(int kind) {
        this.kind = kind;
    }

    public final void bindServerEntity(SQLiteStatement sqlStatement, ServerEntity serverEntity) {
        switch (kind) {
            case 0:
                // A null id binds NULL, and `id = NULL` never matches, so nothing is deleted.
                if (serverEntity.getId() == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindInt(1, serverEntity.getId().intValue());
                    return;
                }
            default:
                // Update branch: positions 1 to 11 follow the SET list order, from id to visible.
                if (serverEntity.getId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindInt(1, serverEntity.getId().intValue());
                }
                if (serverEntity.getServerName() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindText(2, serverEntity.getServerName());
                }
                // update_at and create_at are bound as integers via intValue; EntityQueryCallable
                // reads them back with getLong and an int cast.
                if (serverEntity.getUpdateAt() == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindInt(3, serverEntity.getUpdateAt().intValue());
                }
                if (serverEntity.getCreateAt() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindInt(4, serverEntity.getCreateAt().intValue());
                }
                if (serverEntity.getRootPath() == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindText(5, serverEntity.getRootPath());
                }
                if (serverEntity.getBaseUrl() == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindText(6, serverEntity.getBaseUrl());
                }
                if (serverEntity.getUsername() == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindText(7, serverEntity.getUsername());
                }
                // The password is written as text, exactly as the entity holds it.
                if (serverEntity.getPassword() == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindText(8, serverEntity.getPassword());
                }
                if (serverEntity.getServerType() == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindInt(9, serverEntity.getServerType().intValue());
                }
                if (serverEntity.getPathId() == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindText(10, serverEntity.getPathId());
                }
                // visible is bound as an integer, matching the nullable Integer that
                // EntityQueryCallable builds from it.
                if (serverEntity.getVisible() == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindInt(11, serverEntity.getVisible().intValue());
                }
                // Position 12 fills WHERE id. The same id at position 1 keeps the row's key
                // unchanged, and a null id updates no row.
                if (serverEntity.getId() == null) {
                    sqlStatement.bindNull(12);
                    return;
                } else {
                    sqlStatement.bindInt(12, serverEntity.getId().intValue());
                    return;
                }
        }
    }

    /**
     * Both branches make the same call; bindServerEntity picks between one and twelve bindings.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement sqlStatement, Object entity) {
        switch (kind) {
            case 0:
                bindServerEntity(sqlStatement, (ServerEntity) entity);
                return;
            default:
                bindServerEntity(sqlStatement, (ServerEntity) entity);
                return;
        }
    }

    /**
     * With OR ABORT, SQLite stops the update and undoes its changes if a constraint is broken.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `server_entity` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `server_entity` SET `id` = ?,`server_name` = ?,`update_at` = ?,`create_at` = ?,`root_path` = ?,`base_url` = ?,`username` = ?,`password` = ?,`server_type` = ?,`path_id` = ?,`visible` = ? WHERE `id` = ?";
        }
    }
}
