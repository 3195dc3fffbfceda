/*
 * Supplies the insert SQL and the parameter binding for two channel tables: live_history when kind
 * is 0, and live_favorite for any other kind. Room's insert adapter base asks createQuery for the
 * text and then calls bind with each entity. The order of the nineteen columns listed in each
 * statement is therefore exactly the order of indexes that bind fills. The two tables take the
 * same columns and differ only in where protocol and is_iptv sit in the list. With INSERT OR
 * ABORT, a constraint failure such as a duplicate key makes SQLite stop the statement and undo its
 * changes.
 */
package action;

import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;

public final class LiveChannelInsertAdapter extends androidx.room.EntityInsertAdapter {
    /**
     * Final, so createQuery and bind always agree on which table an instance writes to.
     */
    public final int kind;

    public LiveChannelInsertAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Only kind 0 returns inside the switch; every other value falls through to the
        // live_favorite statement below.
        switch (this.kind) {
            case 0:
                return "INSERT OR ABORT INTO `live_history` (`id`,`channel_id`,`tvg_name`,`tvg_logo`,`group_id`,`group_title`,`extra`,`region`,`url`,`updated_at`,`role_id`,`update_date`,`is_premium`,`protocol`,`is_iptv`,`content_rating`,`backup_turbo_url`,`epg_url`,`category_property`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        return "INSERT OR ABORT INTO `live_favorite` (`id`,`channel_id`,`tvg_name`,`tvg_logo`,`group_id`,`group_title`,`extra`,`region`,`url`,`updated_at`,`role_id`,`update_date`,`is_premium`,`is_iptv`,`protocol`,`content_rating`,`backup_turbo_url`,`epg_url`,`category_property`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Kind 0 binds a live history row; any other kind binds a live favorite row, whose protocol and is_iptv columns come in the other order.
    @Override
    public final void bind(SQLiteStatement sqlStatement, Object object) {
        // The default branch only breaks, so any kind other than 0 reaches the LiveFavorite code
        // after the switch. Case 0 returns early and never gets there.
        switch (this.kind) {
        default: {
            break;
        }
        case 0: {
            // The cast throws ClassCastException if a kind 0 adapter is handed a LiveFavorite or
            // any other object.
            LiveHistory history = (LiveHistory) object;
            // Each field follows the same pattern. A null value binds SQL NULL; otherwise Integer
            // fields go through intValue to bindInt, and String fields go to bindText.
            if (history.getId() == null) {
                sqlStatement.bindNull(1);
            } else {
                sqlStatement.bindInt(1, history.getId().intValue());
            }
            if (history.getChannelId() == null) {
                sqlStatement.bindNull(2);
            } else {
                sqlStatement.bindInt(2, history.getChannelId().intValue());
            }
            if (history.getTvgName() == null) {
                sqlStatement.bindNull(3);
            } else {
                sqlStatement.bindText(3, history.getTvgName());
            }
            if (history.getTvgLogo() == null) {
                sqlStatement.bindNull(4);
            } else {
                sqlStatement.bindText(4, history.getTvgLogo());
            }
            if (history.getGroupId() == null) {
                sqlStatement.bindNull(5);
            } else {
                sqlStatement.bindInt(5, history.getGroupId().intValue());
            }
            if (history.getGroupTitle() == null) {
                sqlStatement.bindNull(6);
            } else {
                sqlStatement.bindText(6, history.getGroupTitle());
            }
            if (history.getExtra() == null) {
                sqlStatement.bindNull(7);
            } else {
                sqlStatement.bindText(7, history.getExtra());
            }
            if (history.getRegion() == null) {
                sqlStatement.bindNull(8);
            } else {
                sqlStatement.bindText(8, history.getRegion());
            }
            if (history.getUrl() == null) {
                sqlStatement.bindNull(9);
            } else {
                sqlStatement.bindText(9, history.getUrl());
            }
            if (history.getUpdatedAt() == null) {
                sqlStatement.bindNull(10);
            } else {
                sqlStatement.bindInt(10, history.getUpdatedAt().intValue());
            }
            // role_id and update_date are bound as text, unlike the numeric updated_at at index
            // 10.
            if (history.getRoleId() == null) {
                sqlStatement.bindNull(11);
            } else {
                sqlStatement.bindText(11, history.getRoleId());
            }
            if (history.getUpdateDate() == null) {
                sqlStatement.bindNull(12);
            } else {
                sqlStatement.bindText(12, history.getUpdateDate());
            }
            if (history.getIsPremium() == null) {
                sqlStatement.bindNull(13);
            } else {
                sqlStatement.bindInt(13, history.getIsPremium().intValue());
            }
            // Here index 14 is protocol and index 15 is is_iptv, matching the live_history column
            // list; the favorite branch binds them the other way round.
            if (history.getProtocol() == null) {
                sqlStatement.bindNull(14);
            } else {
                sqlStatement.bindInt(14, history.getProtocol().intValue());
            }
            if (history.getIsIptv() == null) {
                sqlStatement.bindNull(15);
            } else {
                sqlStatement.bindInt(15, history.getIsIptv().intValue());
            }
            if (history.getContentRating() == null) {
                sqlStatement.bindNull(16);
            } else {
                sqlStatement.bindText(16, history.getContentRating());
            }
            if (history.getBackupTurboUrl() == null) {
                sqlStatement.bindNull(17);
            } else {
                sqlStatement.bindText(17, history.getBackupTurboUrl());
            }
            if (history.getEpgUrl() == null) {
                sqlStatement.bindNull(18);
            } else {
                sqlStatement.bindText(18, history.getEpgUrl());
            }
            // The last field returns on both paths, so nothing after the switch runs for a history
            // row.
            if (history.getCategoryProperty() == null) {
                sqlStatement.bindNull(19);
                return;
            }
            sqlStatement.bindText(19, history.getCategoryProperty());
            return;
        }
        }
        // Reached for every kind but 0, so a LiveHistory passed here would fail this cast.
        LiveFavorite favorite = (LiveFavorite) object;
        if (favorite.getId() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindInt(1, favorite.getId().intValue());
        }
        if (favorite.getChannelId() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindInt(2, favorite.getChannelId().intValue());
        }
        if (favorite.getTvgName() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindText(3, favorite.getTvgName());
        }
        if (favorite.getTvgLogo() == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindText(4, favorite.getTvgLogo());
        }
        if (favorite.getGroupId() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindInt(5, favorite.getGroupId().intValue());
        }
        if (favorite.getGroupTitle() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindText(6, favorite.getGroupTitle());
        }
        if (favorite.getExtra() == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindText(7, favorite.getExtra());
        }
        if (favorite.getRegion() == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindText(8, favorite.getRegion());
        }
        if (favorite.getUrl() == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindText(9, favorite.getUrl());
        }
        if (favorite.getUpdatedAt() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindInt(10, favorite.getUpdatedAt().intValue());
        }
        if (favorite.getRoleId() == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindText(11, favorite.getRoleId());
        }
        if (favorite.getUpdateDate() == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindText(12, favorite.getUpdateDate());
        }
        if (favorite.getIsPremium() == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindInt(13, favorite.getIsPremium().intValue());
        }
        // Index 14 is is_iptv and index 15 is protocol, as in the live_favorite column list.
        // Swapping these two bindings would raise no error, since both values are integers, but
        // each value would be stored in the other's column.
        if (favorite.getIsIptv() == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindInt(14, favorite.getIsIptv().intValue());
        }
        if (favorite.getProtocol() == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindInt(15, favorite.getProtocol().intValue());
        }
        if (favorite.getContentRating() == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindText(16, favorite.getContentRating());
        }
        if (favorite.getBackupTurboUrl() == null) {
            sqlStatement.bindNull(17);
        } else {
            sqlStatement.bindText(17, favorite.getBackupTurboUrl());
        }
        if (favorite.getEpgUrl() == null) {
            sqlStatement.bindNull(18);
        } else {
            sqlStatement.bindText(18, favorite.getEpgUrl());
        }
        if (favorite.getCategoryProperty() == null) {
            sqlStatement.bindNull(19);
            return;
        }
        sqlStatement.bindText(19, favorite.getCategoryProperty());
    }
}
