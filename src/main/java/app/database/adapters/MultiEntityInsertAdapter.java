/*
 * Binds one entity onto a prepared INSERT statement, and the constructor's kind chooses which of
 * six tables one instance serves: 0 epg_entity, 1 live_history, 2 live_favorite, 3 my_list, 4
 * play_record, and any other value server_entity. createQuery supplies the SQL with one
 * placeholder per column, and bind fills those placeholders in the same column order, so the two
 * methods must change together for each kind. As a Room EntityInsertAdapter, the library prepares
 * the createQuery text and calls bind for each entity it inserts. The write actions in this
 * package reach it through adapters held on an owner object.
 */
package app.database.adapters;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.EpgEntity;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ServerEntity;

public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
    /**
     * Set once and read by both bind and createQuery, so each instance handles exactly one table.
     * The entity passed to bind must be of the class this kind expects, or the cast at the start
     * of its branch throws ClassCastException.
     */
    public final int kind;

    /**
     * There is no range check. Both methods treat every kind outside 0 to 4 as server_entity, for
     * example 5 or -1.
     */
    public MultiEntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Parameter indexes are 1-based and follow the column order in createQuery. Each field is
     * tested before binding: null becomes bindNull, an Integer goes through intValue to bindLong,
     * and a String goes to bindText, so a missing value is stored as SQL NULL instead of throwing.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        // Kind 0 skips this whole outer block and is handled by the EpgEntity code after it.
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // live_history takes 19 parameters matching case 1 in createQuery. For example, a
                // LiveHistory with groupId 7 and no tvgLogo binds NULL at index 4 and 7 at index
                // 5.
                LiveHistory liveHistory = (LiveHistory) entity;
                if (liveHistory.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // intValue unboxes the Integer and the int widens exactly to the long that
                    // bindLong takes, so an id of 42 binds as 42.
                    statement.bindLong(1, liveHistory.getId().intValue());
                }
                if (liveHistory.getChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, liveHistory.getChannelId().intValue());
                }
                if (liveHistory.getTvgName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, liveHistory.getTvgName());
                }
                if (liveHistory.getTvgLogo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, liveHistory.getTvgLogo());
                }
                if (liveHistory.getGroupId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, liveHistory.getGroupId().intValue());
                }
                if (liveHistory.getGroupTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, liveHistory.getGroupTitle());
                }
                if (liveHistory.getExtra() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, liveHistory.getExtra());
                }
                if (liveHistory.getRegion() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, liveHistory.getRegion());
                }
                if (liveHistory.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, liveHistory.getUrl());
                }
                // updatedAt is an Integer, so like the ids it passes through intValue and is
                // stored as a whole number.
                if (liveHistory.getUpdatedAt() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, liveHistory.getUpdatedAt().intValue());
                }
                if (liveHistory.getRoleId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, liveHistory.getRoleId());
                }
                if (liveHistory.getUpdateDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, liveHistory.getUpdateDate());
                }
                // isPremium, protocol and isIptv go to indexes 13, 14 and 15 here. The favorite
                // branch swaps protocol and isIptv because its column list in createQuery swaps
                // them.
                if (liveHistory.getIsPremium() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, liveHistory.getIsPremium().intValue());
                }
                if (liveHistory.getProtocol() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, liveHistory.getProtocol().intValue());
                }
                if (liveHistory.getIsIptv() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, liveHistory.getIsIptv().intValue());
                }
                if (liveHistory.getContentRating() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, liveHistory.getContentRating());
                }
                if (liveHistory.getBackupTurboUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, liveHistory.getBackupTurboUrl());
                }
                if (liveHistory.getEpgUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, liveHistory.getEpgUrl());
                }
                // Both arms must return. Without the return, control would pass through the later
                // kind checks, all false for kind 1, and reach the ServerEntity cast, which throws
                // for a LiveHistory.
                if (liveHistory.getCategoryProperty() == null) {
                    statement.bindNull(19);
                    return;
                } else {
                    statement.bindText(19, liveHistory.getCategoryProperty());
                    return;
                }
            }
            if (kind == 2) {
                // live_favorite uses the same fields as live_history, 19 parameters, but binds
                // is_iptv at 14 and protocol at 15 to match case 2 in createQuery.
                LiveFavorite liveFavorite = (LiveFavorite) entity;
                if (liveFavorite.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, liveFavorite.getId().intValue());
                }
                if (liveFavorite.getChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, liveFavorite.getChannelId().intValue());
                }
                if (liveFavorite.getTvgName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, liveFavorite.getTvgName());
                }
                if (liveFavorite.getTvgLogo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, liveFavorite.getTvgLogo());
                }
                if (liveFavorite.getGroupId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, liveFavorite.getGroupId().intValue());
                }
                if (liveFavorite.getGroupTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, liveFavorite.getGroupTitle());
                }
                if (liveFavorite.getExtra() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, liveFavorite.getExtra());
                }
                if (liveFavorite.getRegion() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, liveFavorite.getRegion());
                }
                if (liveFavorite.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, liveFavorite.getUrl());
                }
                if (liveFavorite.getUpdatedAt() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, liveFavorite.getUpdatedAt().intValue());
                }
                if (liveFavorite.getRoleId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, liveFavorite.getRoleId());
                }
                if (liveFavorite.getUpdateDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, liveFavorite.getUpdateDate());
                }
                if (liveFavorite.getIsPremium() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, liveFavorite.getIsPremium().intValue());
                }
                // This order is the reverse of the history branch. Copying bind code between the
                // two branches without checking would put protocol values into is_iptv.
                if (liveFavorite.getIsIptv() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, liveFavorite.getIsIptv().intValue());
                }
                if (liveFavorite.getProtocol() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, liveFavorite.getProtocol().intValue());
                }
                if (liveFavorite.getContentRating() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, liveFavorite.getContentRating());
                }
                if (liveFavorite.getBackupTurboUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, liveFavorite.getBackupTurboUrl());
                }
                if (liveFavorite.getEpgUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, liveFavorite.getEpgUrl());
                }
                // Same early return as the history branch, and for the same reason: falling
                // through would reach the ServerEntity cast.
                if (liveFavorite.getCategoryProperty() == null) {
                    statement.bindNull(19);
                    return;
                } else {
                    statement.bindText(19, liveFavorite.getCategoryProperty());
                    return;
                }
            }
            if (kind == 3) {
                // my_list reads the entity's public fields directly instead of getters, filling
                // nine parameters for case 3 in createQuery.
                MyListEntity myListEntity = (MyListEntity) entity;
                Integer videoId = myListEntity.videoId;
                if (videoId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, videoId.intValue());
                }
                String videoPic = myListEntity.videoPic;
                if (videoPic == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, videoPic);
                }
                String backdropPath = myListEntity.backdropPath;
                if (backdropPath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, backdropPath);
                }
                String wideBackdropPath = myListEntity.wideBackdropPath;
                if (wideBackdropPath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, wideBackdropPath);
                }
                String voteAverage = myListEntity.voteAverage;
                if (voteAverage == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, voteAverage);
                }
                // sourceType is an Integer and is bound through intValue, the same way as the
                // numeric fields in the other branches.
                Integer sourceType = myListEntity.sourceType;
                if (sourceType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, sourceType.intValue());
                }
                String title = myListEntity.title;
                if (title == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, title);
                }
                // updateTime is a Long, so it is unboxed straight to bindLong without intValue. A
                // value above the int range, such as 5000000000, is therefore kept whole.
                Long updateTime = myListEntity.updateTime;
                if (updateTime == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, updateTime);
                }
                // The last parameter returns in both arms for the same fall-through reason as the
                // other branches.
                String roleId = myListEntity.roleId;
                if (roleId == null) {
                    statement.bindNull(9);
                    return;
                } else {
                    statement.bindText(9, roleId);
                    return;
                }
            }
            if (kind == 4) {
                // play_record fills 17 parameters matching case 4 in createQuery.
                RecordEntity recordEntity = (RecordEntity) entity;
                if (recordEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, recordEntity.getId().intValue());
                }
                if (recordEntity.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, recordEntity.getVideoId().intValue());
                }
                if (recordEntity.getSeriesId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, recordEntity.getSeriesId().intValue());
                }
                if (recordEntity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, recordEntity.getTitle());
                }
                if (recordEntity.getPlayTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, recordEntity.getPlayTime().intValue());
                }
                if (recordEntity.getSourceType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, recordEntity.getSourceType().intValue());
                }
                if (recordEntity.getUpdateDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, recordEntity.getUpdateDate());
                }
                if (recordEntity.getTotalTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, recordEntity.getTotalTime().intValue());
                }
                if (recordEntity.getSeasonNumber() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, recordEntity.getSeasonNumber().intValue());
                }
                if (recordEntity.getEpisodeNumber() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, recordEntity.getEpisodeNumber().intValue());
                }
                if (recordEntity.getVideoPic() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, recordEntity.getVideoPic());
                }
                if (recordEntity.getRoleId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, recordEntity.getRoleId());
                }
                if (recordEntity.getImdbId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, recordEntity.getImdbId());
                }
                // subtitleDelay is the only field in any branch bound with bindDouble. A null
                // delay is stored as NULL, not as 0.0.
                if (recordEntity.getSubtitleDelay() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, recordEntity.getSubtitleDelay());
                }
                if (recordEntity.getHardwareDecode() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, recordEntity.getHardwareDecode().intValue());
                }
                if (recordEntity.getServerId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, recordEntity.getServerId().intValue());
                }
                // The final field returns in both arms; otherwise control would reach the
                // ServerEntity cast below and throw for a RecordEntity.
                if (recordEntity.getShowcaseId() == null) {
                    statement.bindNull(17);
                    return;
                } else {
                    statement.bindLong(17, recordEntity.getShowcaseId().intValue());
                    return;
                }
            }
            // Any kind other than 0 to 4 arrives here and treats the entity as a ServerEntity. It
            // binds 11 parameters matching the default case in createQuery.
            ServerEntity serverEntity = (ServerEntity) entity;
            if (serverEntity.getId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, serverEntity.getId().intValue());
            }
            if (serverEntity.getServerName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, serverEntity.getServerName());
            }
            if (serverEntity.getUpdateAt() == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, serverEntity.getUpdateAt().intValue());
            }
            if (serverEntity.getCreateAt() == null) {
                statement.bindNull(4);
            } else {
                statement.bindLong(4, serverEntity.getCreateAt().intValue());
            }
            if (serverEntity.getRootPath() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, serverEntity.getRootPath());
            }
            if (serverEntity.getBaseUrl() == null) {
                statement.bindNull(6);
            } else {
                statement.bindText(6, serverEntity.getBaseUrl());
            }
            if (serverEntity.getUsername() == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, serverEntity.getUsername());
            }
            if (serverEntity.getPassword() == null) {
                statement.bindNull(8);
            } else {
                statement.bindText(8, serverEntity.getPassword());
            }
            if (serverEntity.getServerType() == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, serverEntity.getServerType().intValue());
            }
            if (serverEntity.getPathId() == null) {
                statement.bindNull(10);
            } else {
                statement.bindText(10, serverEntity.getPathId());
            }
            // The last parameter returns in both arms, which stops control from reaching the
            // EpgEntity cast after the outer block.
            if (serverEntity.getVisible() == null) {
                statement.bindNull(11);
                return;
            } else {
                statement.bindLong(11, serverEntity.getVisible().intValue());
                return;
            }
        }
        // Kind 0 treats the entity as an EpgEntity and binds 9 parameters matching case 0. No
        // return is needed because the method ends after index 9.
        EpgEntity epgEntity = (EpgEntity) entity;
        if (epgEntity.getEpgId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, epgEntity.getEpgId().intValue());
        }
        if (epgEntity.getUniKey() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, epgEntity.getUniKey());
        }
        if (epgEntity.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, epgEntity.getTitle());
        }
        if (epgEntity.getDescription() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, epgEntity.getDescription());
        }
        // startTime, endTime and date are strings, so they are bound with bindText, unlike the
        // integer timestamps in the other tables.
        if (epgEntity.getStartTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, epgEntity.getStartTime());
        }
        if (epgEntity.getEndTime() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, epgEntity.getEndTime());
        }
        if (epgEntity.getChannelId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, epgEntity.getChannelId().intValue());
        }
        if (epgEntity.getDate() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, epgEntity.getDate());
        }
        if (epgEntity.getLanguage() == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, epgEntity.getLanguage());
        }
    }

    /**
     * Table and column names are backtick-quoted. The conflict clause differs by table and decides
     * what a duplicate key or other constraint violation does.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // With OR IGNORE, a row that violates a constraint is skipped without error and
                // the statement carries on, so inserting the same epg rows again leaves the stored
                // ones unchanged.
                return "INSERT OR IGNORE INTO `epg_entity` (`epg_id`,`uni_key`,`title`,`description`,`start_time`,`end_time`,`channel_id`,`date`,`language`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 1:
                // OR ABORT is SQLite's default. A conflicting row undoes only the current
                // statement and raises an error to the caller, while earlier changes in the same
                // transaction are kept.
                return "INSERT OR ABORT INTO `live_history` (`id`,`channel_id`,`tvg_name`,`tvg_logo`,`group_id`,`group_title`,`extra`,`region`,`url`,`updated_at`,`role_id`,`update_date`,`is_premium`,`protocol`,`is_iptv`,`content_rating`,`backup_turbo_url`,`epg_url`,`category_property`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Lists is_iptv before protocol, the reverse of live_history, which is why bind
                // swaps indexes 14 and 15 for kind 2.
                return "INSERT OR ABORT INTO `live_favorite` (`id`,`channel_id`,`tvg_name`,`tvg_logo`,`group_id`,`group_title`,`extra`,`region`,`url`,`updated_at`,`role_id`,`update_date`,`is_premium`,`is_iptv`,`protocol`,`content_rating`,`backup_turbo_url`,`epg_url`,`category_property`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // With OR REPLACE, a row that clashes with an existing unique or primary key
                // deletes the old row first, so saving the same entry again overwrites it instead
                // of failing.
                return "INSERT OR REPLACE INTO `my_list` (`videoId`,`videoPic`,`backdropPath`,`wideBackdropPath`,`voteAverage`,`sourceType`,`title`,`updateTime`,`roleId`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 4:
                // Seventeen columns and seventeen placeholders, which bind fills in this order for
                // kind 4.
                return "INSERT OR ABORT INTO `play_record` (`id`,`video_id`,`series_id`,`title`,`play_time`,`source_type`,`update_date`,`total_time`,`season_number`,`episode_number`,`video_pic`,`role_id`,`imdb_id`,`subtitle_delay`,`hardware_decode`,`server_id`,`showcase_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // The default case covers every kind other than 0 to 4, matching the ServerEntity
                // fall-through in bind, with eleven columns.
                return "INSERT OR ABORT INTO `server_entity` (`id`,`server_name`,`update_at`,`create_at`,`root_path`,`base_url`,`username`,`password`,`server_type`,`path_id`,`visible`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
