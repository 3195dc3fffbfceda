/*
 * Gives Room the SQL and parameter binding for removing or rewriting epg_entity rows identified by
 * uni_key. The kind passed to the constructor selects both the statement text in createQuery and
 * the values written in bindEpgEntity, so the two change together. The delete binds only the key,
 * at position 1. The update binds nine column values, then the key again for its WHERE clause at
 * position 10.
 */
package action;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.EpgEntity;

/**
 * Room's base adapter prepares the text from createQuery and calls bind for each entity it is
 * handed, then executes the statement.
 */
public final class EpgEntityDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    // 0 = delete by unique key, otherwise update by unique key
    public final int kind;

    /**
     * Any value other than 0 gives the update behaviour.
     */
    public EpgEntityDeleteOrUpdateAdapter(int kind) {
        this.kind = kind;
    }

    public final void bindEpgEntity(SQLiteStatement sqlStatement, EpgEntity epgEntity) {
        switch (kind) {
            case 0:
                // A null uni_key binds SQL NULL, and `uni_key = NULL` never matches, so such an
                // entity deletes nothing.
                if (epgEntity.getUniKey() == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindText(1, epgEntity.getUniKey());
                    return;
                }
            default:
                // Update branch: positions 1 to 9 follow the order of the SET list in createQuery.
                if (epgEntity.getEpgId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindInt(1, epgEntity.getEpgId().intValue());
                }
                if (epgEntity.getUniKey() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindText(2, epgEntity.getUniKey());
                }
                if (epgEntity.getTitle() == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindText(3, epgEntity.getTitle());
                }
                if (epgEntity.getDescription() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindText(4, epgEntity.getDescription());
                }
                if (epgEntity.getStartTime() == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindText(5, epgEntity.getStartTime());
                }
                if (epgEntity.getEndTime() == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindText(6, epgEntity.getEndTime());
                }
                if (epgEntity.getChannelId() == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindInt(7, epgEntity.getChannelId().intValue());
                }
                if (epgEntity.getDate() == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindText(8, epgEntity.getDate());
                }
                if (epgEntity.getLanguage() == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindText(9, epgEntity.getLanguage());
                }
                // Position 10 fills the WHERE clause. Position 2 gets the same key, so the row
                // keeps its uni_key while its other columns are overwritten. A null key updates no
                // row.
                if (epgEntity.getUniKey() == null) {
                    sqlStatement.bindNull(10);
                    return;
                } else {
                    sqlStatement.bindText(10, epgEntity.getUniKey());
                    return;
                }
        }
    }

    /**
     * Both branches make the same call; the kind check inside bindEpgEntity is what chooses
     * between one and ten bindings.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement sqlStatement, Object entity) {
        switch (kind) {
            case 0:
                bindEpgEntity(sqlStatement, (EpgEntity) entity);
                return;
            default:
                bindEpgEntity(sqlStatement, (EpgEntity) entity);
                return;
        }
    }

    /**
     * With OR ABORT, SQLite stops the statement, undoes its changes and reports an error if the
     * update breaks a constraint.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `epg_entity` WHERE `uni_key` = ?";
            default:
                return "UPDATE OR ABORT `epg_entity` SET `epg_id` = ?,`uni_key` = ?,`title` = ?,`description` = ?,`start_time` = ?,`end_time` = ?,`channel_id` = ?,`date` = ?,`language` = ? WHERE `uni_key` = ?";
        }
    }
}
