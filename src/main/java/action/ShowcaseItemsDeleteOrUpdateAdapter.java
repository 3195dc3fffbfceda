/*
 * Gives Room the SQL and parameter binding for deleting or updating showcase_items rows identified
 * by id. The constructor's kind selects both the statement text and the binding. Kind 0 binds the
 * id alone. Any other value binds fifteen SET columns in order, then the id again for the WHERE
 * clause at position 16. Each field is null-checked before binding, so an absent value is stored
 * as NULL.
 */
package action;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.ShowcaseItems;

/**
 * Room's base adapter prepares createQuery's text and calls bind for each entity passed to it
 * before running the statement.
 */
public final class ShowcaseItemsDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    // 0 = delete by id, otherwise update by id
    public final int kind;

    /**
     * Only 0 selects delete; every other value selects update.
     */
    public ShowcaseItemsDeleteOrUpdateAdapter(int kind) {
        this.kind = kind;
    }

    public final void bindShowcaseItems(SQLiteStatement sqlStatement, ShowcaseItems showcaseItems) {
        switch (kind) {
            case 0:
                // A null id binds NULL, and `id = NULL` never matches, so nothing is deleted.
                if (showcaseItems.getId() == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindInt(1, showcaseItems.getId().intValue());
                    return;
                }
            default:
                // Update branch: positions 1 to 15 follow the SET list order. A column added to
                // the SQL needs a bind here at the same position, and the WHERE id moves up by
                // one.
                if (showcaseItems.getId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindInt(1, showcaseItems.getId().intValue());
                }
                if (showcaseItems.getTitle() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindText(2, showcaseItems.getTitle());
                }
                if (showcaseItems.getPosterPath() == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindText(3, showcaseItems.getPosterPath());
                }
                if (showcaseItems.getBackdropPath() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindText(4, showcaseItems.getBackdropPath());
                }
                // update_at and, at position 6, cms_updated_at are both integer columns bound with
                // bindInt.
                if (showcaseItems.getUpdateAt() == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindInt(5, showcaseItems.getUpdateAt().intValue());
                }
                // The entity's contentUpdatedAt value goes to the column named cms_updated_at, at
                // position 6.
                if (showcaseItems.getContentUpdatedAt() == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindInt(6, showcaseItems.getContentUpdatedAt().intValue());
                }
                if (showcaseItems.getSourceType() == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindInt(7, showcaseItems.getSourceType().intValue());
                }
                // seasons is bound as one text value, while season_count next to it is an integer.
                if (showcaseItems.getSeasons() == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindText(8, showcaseItems.getSeasons());
                }
                if (showcaseItems.getSeasonCount() == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindInt(9, showcaseItems.getSeasonCount().intValue());
                }
                if (showcaseItems.getPlayCount() == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindInt(10, showcaseItems.getPlayCount().intValue());
                }
                if (showcaseItems.getTmdbId() == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindInt(11, showcaseItems.getTmdbId().intValue());
                }
                if (showcaseItems.getReleaseDate() == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindText(12, showcaseItems.getReleaseDate());
                }
                if (showcaseItems.getScratchName() == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindText(13, showcaseItems.getScratchName());
                }
                if (showcaseItems.getPath() == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindText(14, showcaseItems.getPath());
                }
                // server_id, the last SET column, is bound as an integer.
                if (showcaseItems.getServerId() == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindInt(15, showcaseItems.getServerId().intValue());
                }
                // Position 16 is the WHERE id. The same id at position 1 keeps the row's key; for
                // example, id 3 gives SET id = 3 ... WHERE id = 3.
                if (showcaseItems.getId() == null) {
                    sqlStatement.bindNull(16);
                    return;
                } else {
                    sqlStatement.bindInt(16, showcaseItems.getId().intValue());
                    return;
                }
        }
    }

    /**
     * Both branches make the same call; bindShowcaseItems chooses between one and sixteen
     * bindings.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement sqlStatement, Object entity) {
        switch (kind) {
            case 0:
                bindShowcaseItems(sqlStatement, (ShowcaseItems) entity);
                return;
            default:
                bindShowcaseItems(sqlStatement, (ShowcaseItems) entity);
                return;
        }
    }

    /**
     * With OR ABORT, SQLite stops the update, undoes its changes and reports an error if a
     * constraint is broken.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `showcase_items` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `showcase_items` SET `id` = ?,`title` = ?,`poster_path` = ?,`backdrop_path` = ?,`update_at` = ?,`cms_updated_at` = ?,`source_type` = ?,`seasons` = ?,`season_count` = ?,`play_count` = ?,`tmdb_id` = ?,`release_date` = ?,`scratch_name` = ?,`path` = ?,`server_id` = ? WHERE `id` = ?";
        }
    }
}
