/*
 * Binds LiveHistory and LiveFavorite rows to Room delete and update statements, with one class
 * serving four statements picked by the kind code. createQuery() supplies the SQL for the kind.
 * bind() casts each entity and routes it to bindHistory or bindFavorite, which switch on kind
 * again to bind either the key alone or every column plus the key. Kind 0 deletes from
 * live_history, 1 deletes from live_favorite, 2 updates live_history and any other value updates
 * live_favorite, so the kind must match the entity type passed in.
 */
package action;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;

/**
 * Each instance is fixed to one statement by its kind, so a separate instance is needed per table
 * and per delete or update.
 */
public final class LiveEntityAdapter extends EntityDeleteOrUpdateAdapter {
    /**
     * Selects the statement: 0 and 1 are deletes, 2 and every other value are updates. It is read
     * by createQuery(), bind() and both bind helpers, so all four must agree on the meaning of
     * each value.
     */
    public final int kind;

    public LiveEntityAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Fills a live_history statement. When called through bind() it runs only for kind 0 or 2, so
     * the default branch here serves the kind 2 update.
     */
    public final void bindHistory(SQLiteStatement statement, LiveHistory value) {
        switch (this.kind) {
            case 0:
                // delete: only the primary key is bound
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // The id is bound as a long from its intValue(), the same way every integer
                    // column below is bound.
                    statement.bindLong(1, value.getId().intValue());
                }
                return;
            // Kind 2 update: parameters 1 to 19 follow the SET list of createQuery() in order and
            // parameter 20 is the WHERE key, so adding or moving a column means changing both
            // places together.
            default:
                // Position 1 writes the id into the SET clause. Because the WHERE clause binds the
                // same id, the row keeps its key.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }
                if (value.getChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getChannelId().intValue());
                }
                if (value.getTvgName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, value.getTvgName());
                }
                if (value.getTvgLogo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, value.getTvgLogo());
                }
                if (value.getGroupId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getGroupId().intValue());
                }
                if (value.getGroupTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, value.getGroupTitle());
                }
                if (value.getExtra() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, value.getExtra());
                }
                if (value.getRegion() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, value.getRegion());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, value.getUrl());
                }
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getUpdatedAt().intValue());
                }
                if (value.getRoleId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, value.getRoleId());
                }
                if (value.getUpdateDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, value.getUpdateDate());
                }
                if (value.getIsPremium() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getIsPremium().intValue());
                }
                // In live_history, protocol comes before is_iptv (14, then 15). This is the
                // reverse of the live_favorite order, and each matches its own table's SQL.
                if (value.getProtocol() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getProtocol().intValue());
                }
                if (value.getIsIptv() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getIsIptv().intValue());
                }
                if (value.getContentRating() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, value.getContentRating());
                }
                if (value.getBackupTurboUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, value.getBackupTurboUrl());
                }
                if (value.getEpgUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, value.getEpgUrl());
                }
                if (value.getCategoryProperty() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, value.getCategoryProperty());
                }
                // Position 20 is the WHERE `id` = ? key, so a null id here makes the update match
                // no row.
                if (value.getId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getId().intValue());
                }
                return;
        }
    }

    /**
     * Fills a live_favorite statement. Through bind() it runs for kind 1 (delete, key only) and
     * for any kind other than 0, 1 or 2 (full update).
     */
    public final void bindFavorite(SQLiteStatement statement, LiveFavorite value) {
        switch (this.kind) {
            case 1:
                // delete: only the primary key is bound
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }
                return;
            // Update branch: 19 SET values, then the key at 20, matching the default query in
            // createQuery().
            default:
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }
                if (value.getChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getChannelId().intValue());
                }
                if (value.getTvgName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, value.getTvgName());
                }
                if (value.getTvgLogo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, value.getTvgLogo());
                }
                if (value.getGroupId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getGroupId().intValue());
                }
                if (value.getGroupTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, value.getGroupTitle());
                }
                if (value.getExtra() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, value.getExtra());
                }
                if (value.getRegion() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, value.getRegion());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, value.getUrl());
                }
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getUpdatedAt().intValue());
                }
                if (value.getRoleId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, value.getRoleId());
                }
                if (value.getUpdateDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, value.getUpdateDate());
                }
                if (value.getIsPremium() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getIsPremium().intValue());
                }
                // Here is_iptv is position 14 and protocol is 15, following the live_favorite SET
                // list, which orders these two columns differently from live_history.
                if (value.getIsIptv() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getIsIptv().intValue());
                }
                if (value.getProtocol() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getProtocol().intValue());
                }
                if (value.getContentRating() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, value.getContentRating());
                }
                if (value.getBackupTurboUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, value.getBackupTurboUrl());
                }
                if (value.getEpgUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, value.getEpgUrl());
                }
                if (value.getCategoryProperty() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, value.getCategoryProperty());
                }
                // Binding the id again as parameter 20 targets the row to update, while the SET
                // clause's id at position 1 carries the same value.
                if (value.getId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getId().intValue());
                }
                return;
        }
    }

    /**
     * Casts the entity to the type the kind expects. Passing a LiveFavorite to a kind 0 or 2
     * adapter, or a LiveHistory to any other kind, throws ClassCastException.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindHistory(statement, (LiveHistory) entity);
                return;
            case 1:
                bindFavorite(statement, (LiveFavorite) entity);
                return;
            // Kind 2 reuses bindHistory, whose own switch sends it to the full-column branch
            // because only kind 0 binds the key alone.
            case 2:
                bindHistory(statement, (LiveHistory) entity);
                return;
            // Kind 3 and every unlisted value land here and in bindFavorite's full branch,
            // matching createQuery()'s default update.
            default:
                bindFavorite(statement, (LiveFavorite) entity);
                return;
        }
    }

    /**
     * Returns the SQL that bind() fills. The placeholder count is 1 for the deletes and 20 for the
     * updates.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `live_history` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `live_favorite` WHERE `id` = ?";
            // With UPDATE OR REPLACE, a unique-constraint clash caused by the new values makes
            // SQLite delete the conflicting rows instead of failing the update.
            case 2:
                return "UPDATE OR REPLACE `live_history` SET `id` = ?,`channel_id` = ?,`tvg_name` = ?,`tvg_logo` = ?,`group_id` = ?,`group_title` = ?,`extra` = ?,`region` = ?,`url` = ?,`updated_at` = ?,`role_id` = ?,`update_date` = ?,`is_premium` = ?,`protocol` = ?,`is_iptv` = ?,`content_rating` = ?,`backup_turbo_url` = ?,`epg_url` = ?,`category_property` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR REPLACE `live_favorite` SET `id` = ?,`channel_id` = ?,`tvg_name` = ?,`tvg_logo` = ?,`group_id` = ?,`group_title` = ?,`extra` = ?,`region` = ?,`url` = ?,`updated_at` = ?,`role_id` = ?,`update_date` = ?,`is_premium` = ?,`is_iptv` = ?,`protocol` = ?,`content_rating` = ?,`backup_turbo_url` = ?,`epg_url` = ?,`category_property` = ? WHERE `id` = ?";
        }
    }
}
