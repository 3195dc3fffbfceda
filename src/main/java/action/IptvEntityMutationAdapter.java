/*
 * Produces the delete or update statement for one iptv_entity row and binds an entity's fields
 * into it. Kind 0 gives delete by id, and every other kind gives a full-row update. createQuery
 * and bindIptvEntity both branch on the same final kind. This keeps the placeholder count in the
 * SQL, one for delete and ten for update, matched to the indexes that get filled.
 */
package action;

import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.IptvEntity;

public final class IptvEntityMutationAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    public final int kind;

    public IptvEntityMutationAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `iptv_entity` WHERE `id` = ?";
            default:
                // The nine SET placeholders map in order to id, name, logo, url, group_title,
                // extra, server_id, created_at and updated_at. The tenth is the WHERE id.
                return "UPDATE OR ABORT `iptv_entity` SET `id` = ?,`name` = ?,`logo` = ?,`url` = ?,`group_title` = ?,`extra` = ?,`server_id` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SQLiteStatement sqlStatement, Object object) {
        // Both branches call the same binder, which does the real dispatch on kind; a
        // non-IptvEntity argument fails the cast.
        switch (kind) {
            case 0:
                bindIptvEntity(sqlStatement, (IptvEntity) object);
                return;
            default:
                bindIptvEntity(sqlStatement, (IptvEntity) object);
                return;
        }
    }

    // Kind 0 binds only the id for the delete; otherwise every column and then the id for the WHERE clause.
    public final void bindIptvEntity(SQLiteStatement sqlStatement, IptvEntity entity) {
        switch (this.kind) {
            case 0:
                // A null id binds NULL, and since `id` = NULL never matches, no row is deleted.
                if (entity.getId() == null) {
                    sqlStatement.bindNull(1);
                    return;
                }
                sqlStatement.bindInt(1, entity.getId().intValue());
                return;
            default:
                if (entity.getId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindInt(1, entity.getId().intValue());
                }
                if (entity.getName() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindText(2, entity.getName());
                }
                if (entity.getLogo() == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindText(3, entity.getLogo());
                }
                if (entity.getUrl() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindText(4, entity.getUrl());
                }
                if (entity.getGroupTitle() == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindText(5, entity.getGroupTitle());
                }
                if (entity.getExtra() == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindText(6, entity.getExtra());
                }
                // server_id, created_at and updated_at are bound as integers through intValue,
                // while the text columns go through bindText.
                if (entity.getServerId() == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindInt(7, entity.getServerId().intValue());
                }
                if (entity.getCreatedAt() == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindInt(8, entity.getCreatedAt().intValue());
                }
                if (entity.getUpdatedAt() == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindInt(9, entity.getUpdatedAt().intValue());
                }
                // Index 10 is the WHERE key, bound from the same id as index 1, so the row keeps
                // its id. A null id updates nothing.
                if (entity.getId() == null) {
                    sqlStatement.bindNull(10);
                    return;
                }
                sqlStatement.bindInt(10, entity.getId().intValue());
                return;
        }
    }
}
