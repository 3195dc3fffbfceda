/*
 * Binds a ResourceEntity onto a Room delete-or-update statement, with kind choosing which
 * statement: 0 is a delete by id, and any other value is an update of all thirteen columns matched
 * by id. createQuery supplies the SQL and bind forwards to bindEntity, which fills its
 * placeholders. The placeholder numbers in bindEntity must therefore follow the column order in
 * the matching query text. A null field binds as SQL NULL rather than being skipped, so the
 * placeholder count always matches the query.
 */
package action;

import xyz.dortavo.api.database.entity.ResourceEntity;

import androidx.sqlite.SQLiteStatement;

public final class ResourceEntityWriter extends androidx.room.EntityDeleteOrUpdateAdapter {

    /**
     * Set once in the constructor and read by bindEntity, bind and createQuery. Only 0 is
     * special-cased; every other value takes the update path.
     */
    public final int kind;

    public ResourceEntityWriter(int kind) {
        this.kind = kind;
    }

    /**
     * For kind 0, only placeholder 1 is bound: the id in the DELETE's WHERE clause. Otherwise
     * placeholders 1 to 13 follow the SET column order and 14 is the WHERE id.
     */
    public final void bindEntity(SQLiteStatement statement, ResourceEntity entity) {
        switch (this.kind) {
            case 0:
                if (entity.getId() == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindLong(1, entity.getId().intValue());
                    return;
                }
            // Any kind other than 0 lands here, matching the UPDATE text that createQuery returns
            // for the same kind.
            default:
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().intValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getExtension() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getExtension());
                }
                if (entity.getUpdateAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getUpdateAt().intValue());
                }
                if (entity.getSeasonNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getSeasonNumber().intValue());
                }
                if (entity.getEpisodeNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getEpisodeNumber().intValue());
                }
                if (entity.getTmdbId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getTmdbId().intValue());
                }
                if (entity.getResourceType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getResourceType());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getPath());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getUrl());
                }
                if (entity.getServerId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getServerId().intValue());
                }
                if (entity.getShowcaseId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getShowcaseId().intValue());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getSize().intValue());
                }
                // The id is bound a second time for the WHERE clause, so the row updated is the
                // one with the entity's id, and slot 1 rewrites that id with the same value. A
                // null id binds NULL here, and `id` = NULL matches no row, so nothing is updated.
                if (entity.getId() == null) {
                    statement.bindNull(14);
                    return;
                } else {
                    statement.bindLong(14, entity.getId().intValue());
                    return;
                }
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        // Both branches do the same cast and call. The kind-specific binding happens inside
        // bindEntity.
        switch (this.kind) {
            case 0:
                bindEntity(statement, (ResourceEntity) entity);
                break;
            default:
                bindEntity(statement, (ResourceEntity) entity);
                break;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `resource_entity` WHERE `id` = ?";
            default:
                // With OR ABORT, a constraint violation makes SQLite abort this statement and undo
                // its changes.
                return "UPDATE OR ABORT `resource_entity` SET `id` = ?,`name` = ?,`extension` = ?,`update_at` = ?,`season_number` = ?,`episode_number` = ?,`tmdb_id` = ?,`resource_type` = ?,`path` = ?,`url` = ?,`server_id` = ?,`showcase_id` = ?,`size` = ? WHERE `id` = ?";
        }
    }
}
