/*
 * Gives Room's insert adapter the INSERT statement for epg_entity and the binding of one EpgEntity
 * to its nine placeholders. The kind passed to the constructor only changes the conflict clause in
 * createQuery: 0 skips rows that clash with existing ones, and any other value replaces them.
 * Binding is the same for both kinds, and each absent field is written as SQL NULL.
 */
package action;

import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.EpgEntity;

/**
 * Room's base class prepares the createQuery text, calls bind for each entity and steps the
 * statement, so the placeholder order here matches the column list there.
 */
public final class EpgEntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    // 0 = insert or ignore, otherwise insert or replace
    public final int kind;

    /**
     * Only 0 selects the ignoring insert; every other value, negative ones included, selects
     * replace.
     */
    public EpgEntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Both switch branches bind the same nine positions in column order: epg_id, uni_key, title,
     * description, start_time, end_time, channel_id, date, language. A column added to the SQL
     * needs a bind in both branches.
     */
    public final void bindEpgEntity(SQLiteStatement sqlStatement, EpgEntity epgEntity) {
        switch (kind) {
            case 0:
                // The null check comes before intValue, so a missing id is bound as NULL instead
                // of unboxing a null Integer.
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
                // channel_id is bound as an integer, matching how EntityQueryCallable reads it
                // back with getLong.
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
                // Language is the last placeholder, so each branch returns right after binding it.
                if (epgEntity.getLanguage() == null) {
                    sqlStatement.bindNull(9);
                    return;
                } else {
                    sqlStatement.bindText(9, epgEntity.getLanguage());
                    return;
                }
            // Identical to case 0; only the SQL text from createQuery differs between the kinds.
            default:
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
                    return;
                } else {
                    sqlStatement.bindText(9, epgEntity.getLanguage());
                    return;
                }
        }
    }

    /**
     * The cast fails with ClassCastException if anything other than an EpgEntity is passed in.
     */
    @Override // androidx.room.EntityInsertAdapter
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
     * With OR IGNORE, a row that would break a uniqueness constraint is skipped and the existing
     * row stays. With OR REPLACE, the conflicting existing row is deleted and the new one is
     * inserted in its place.
     */
    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `epg_entity` (`epg_id`,`uni_key`,`title`,`description`,`start_time`,`end_time`,`channel_id`,`date`,`language`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `epg_entity` (`epg_id`,`uni_key`,`title`,`description`,`start_time`,`end_time`,`channel_id`,`date`,`language`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }
}
