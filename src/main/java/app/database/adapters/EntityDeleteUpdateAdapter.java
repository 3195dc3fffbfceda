/*
 * Builds the SQL text and fills its placeholders for single-row deletes and updates on four
 * tables, with one integer code chosen at construction picking both the statement and the entity
 * class. Room's EntityDeleteOrUpdateAdapter base class prepares the text from createQuery and then
 * calls bind to fill it, so the two switches must agree case by case. Codes 0 and 1 delete from
 * live_history and live_favorite, 2 and 3 update them, 4 and 5 delete and update play_record, and
 * every other code updates server_entity. Deletes bind only the key; updates bind every column and
 * then the key again for the WHERE clause.
 */
package app.database.adapters;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ServerEntity;

public final class EntityDeleteUpdateAdapter extends EntityDeleteOrUpdateAdapter {
  // Selects which entity and which statement this adapter handles.
  public final int classId;

  /**
   * The code is stored without a range check, so for example 7 or -1 both select the server_entity
   * update and expect a ServerEntity in bind.
   */
  public EntityDeleteUpdateAdapter(final int n) {
    classId = n;
  }

  /**
   * Returns a constant string for each code. The default label comes first, but Java still matches
   * the numbered cases first, so it serves only codes other than 0 to 5.
   */
  @Override
  public final String createQuery() {
    switch (classId) {
      default:
        // UPDATE OR ABORT makes SQLite stop this statement and undo its changes on a constraint
        // conflict, unlike the OR REPLACE updates below. Eleven SET placeholders plus the WHERE
        // key make twelve, matching the default branch of bind.
        return "UPDATE OR ABORT `server_entity` SET `id` = ?,`server_name` = ?,`update_at` = ?,`create_at` = ?,`root_path` = ?,`base_url` = ?,`username` = ?,`password` = ?,`server_type` = ?,`path_id` = ?,`visible` = ? WHERE `id` = ?";
      case 1:
        return "DELETE FROM `live_favorite` WHERE `id` = ?";
      case 0:
        return "DELETE FROM `live_history` WHERE `id` = ?";
      case 3:
        // OR REPLACE lets SQLite remove any other row whose unique key would clash with the new
        // values before writing this one. Nineteen SET placeholders plus the key give twenty binds
        // in case 3.
        return "UPDATE OR REPLACE `live_favorite` SET `id` = ?,`channel_id` = ?,`tvg_name` = ?,`tvg_logo` = ?,`group_id` = ?,`group_title` = ?,`extra` = ?,`region` = ?,`url` = ?,`updated_at` = ?,`role_id` = ?,`update_date` = ?,`is_premium` = ?,`is_iptv` = ?,`protocol` = ?,`content_rating` = ?,`backup_turbo_url` = ?,`epg_url` = ?,`category_property` = ? WHERE `id` = ?";
      case 2:
        // Same columns as the favorite update except that protocol comes before is_iptv, so here
        // protocol is placeholder 14 and is_iptv is 15; case 2 of bind follows this order.
        return "UPDATE OR REPLACE `live_history` SET `id` = ?,`channel_id` = ?,`tvg_name` = ?,`tvg_logo` = ?,`group_id` = ?,`group_title` = ?,`extra` = ?,`region` = ?,`url` = ?,`updated_at` = ?,`role_id` = ?,`update_date` = ?,`is_premium` = ?,`protocol` = ?,`is_iptv` = ?,`content_rating` = ?,`backup_turbo_url` = ?,`epg_url` = ?,`category_property` = ? WHERE `id` = ?";
      case 4:
        return "DELETE FROM `play_record` WHERE `id` = ?";
      case 5:
        // Seventeen SET placeholders plus the key give the eighteen binds of case 5.
        return "UPDATE OR REPLACE `play_record` SET `id` = ?,`video_id` = ?,`series_id` = ?,`title` = ?,`play_time` = ?,`source_type` = ?,`update_date` = ?,`total_time` = ?,`season_number` = ?,`episode_number` = ?,`video_pic` = ?,`role_id` = ?,`imdb_id` = ?,`subtitle_delay` = ?,`hardware_decode` = ?,`server_id` = ?,`showcase_id` = ? WHERE `id` = ?";
    }
  }

  /**
   * Casts the object to the entity class tied to classId, so any other class throws
   * ClassCastException. Each nullable getter maps null to bindNull; otherwise numeric wrappers go
   * through intValue() into bindInt, strings into bindText, and the subtitle delay into
   * bindDouble. Indexes start at 1 and follow the column order of the matching query text.
   */
  @Override
  public final void bind(final SQLiteStatement statement, final Object object) {
    switch (classId) {
      case 1:
        final LiveFavorite entity = (LiveFavorite) object;
        // A delete binds only the key. A null id binds NULL, and since `id` = NULL is never true
        // in SQL, no row is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindInt(1, entity.getId().intValue());
        }
        break;
      // Same key-only binding as case 1, here for the live_history delete.
      case 0:
        final LiveHistory entity2 = (LiveHistory) object;
        if (entity2.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindInt(1, entity2.getId().intValue());
        }
        break;
      // Binds the nineteen SET values in query order, then the id once more at position 20 for the
      // WHERE clause.
      case 3:
        final LiveFavorite entity3 = (LiveFavorite) object;
        if (entity3.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindInt(1, entity3.getId().intValue());
        }
        if (entity3.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindInt(2, entity3.getChannelId().intValue());
        }
        if (entity3.getTvgName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity3.getTvgName());
        }
        if (entity3.getTvgLogo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity3.getTvgLogo());
        }
        if (entity3.getGroupId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindInt(5, entity3.getGroupId().intValue());
        }
        if (entity3.getGroupTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity3.getGroupTitle());
        }
        if (entity3.getExtra() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity3.getExtra());
        }
        if (entity3.getRegion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity3.getRegion());
        }
        if (entity3.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity3.getUrl());
        }
        if (entity3.getUpdatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindInt(10, entity3.getUpdatedAt().intValue());
        }
        if (entity3.getRoleId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity3.getRoleId());
        }
        if (entity3.getUpdateDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity3.getUpdateDate());
        }
        if (entity3.getIsPremium() == null) {
          statement.bindNull(13);
        } else {
          statement.bindInt(13, entity3.getIsPremium().intValue());
        }
        // is_iptv goes to 14 and protocol to 15 here, matching the live_favorite query.
        if (entity3.getIsIptv() == null) {
          statement.bindNull(14);
        } else {
          statement.bindInt(14, entity3.getIsIptv().intValue());
        }
        if (entity3.getProtocol() == null) {
          statement.bindNull(15);
        } else {
          statement.bindInt(15, entity3.getProtocol().intValue());
        }
        if (entity3.getContentRating() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity3.getContentRating());
        }
        if (entity3.getBackupTurboUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity3.getBackupTurboUrl());
        }
        if (entity3.getEpgUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity3.getEpgUrl());
        }
        if (entity3.getCategoryProperty() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity3.getCategoryProperty());
        }
        // The trailing id fills the WHERE placeholder; binding NULL here makes the update match no
        // row.
        if (entity3.getId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindInt(20, entity3.getId().intValue());
        }
        break;
      case 2:
        final LiveHistory entity4 = (LiveHistory) object;
        if (entity4.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindInt(1, entity4.getId().intValue());
        }
        if (entity4.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindInt(2, entity4.getChannelId().intValue());
        }
        if (entity4.getTvgName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity4.getTvgName());
        }
        if (entity4.getTvgLogo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity4.getTvgLogo());
        }
        if (entity4.getGroupId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindInt(5, entity4.getGroupId().intValue());
        }
        if (entity4.getGroupTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity4.getGroupTitle());
        }
        if (entity4.getExtra() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity4.getExtra());
        }
        if (entity4.getRegion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity4.getRegion());
        }
        if (entity4.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity4.getUrl());
        }
        if (entity4.getUpdatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindInt(10, entity4.getUpdatedAt().intValue());
        }
        if (entity4.getRoleId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity4.getRoleId());
        }
        if (entity4.getUpdateDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity4.getUpdateDate());
        }
        if (entity4.getIsPremium() == null) {
          statement.bindNull(13);
        } else {
          statement.bindInt(13, entity4.getIsPremium().intValue());
        }
        // Protocol is bound at 14 and is_iptv at 15, the reverse of case 3, to match the
        // live_history query's column order.
        if (entity4.getProtocol() == null) {
          statement.bindNull(14);
        } else {
          statement.bindInt(14, entity4.getProtocol().intValue());
        }
        if (entity4.getIsIptv() == null) {
          statement.bindNull(15);
        } else {
          statement.bindInt(15, entity4.getIsIptv().intValue());
        }
        if (entity4.getContentRating() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity4.getContentRating());
        }
        if (entity4.getBackupTurboUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity4.getBackupTurboUrl());
        }
        if (entity4.getEpgUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity4.getEpgUrl());
        }
        if (entity4.getCategoryProperty() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity4.getCategoryProperty());
        }
        // The key again at 20, for the WHERE clause.
        if (entity4.getId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindInt(20, entity4.getId().intValue());
        }
        break;
      // The play_record delete, keyed by id alone.
      case 4:
        final RecordEntity entity5 = (RecordEntity) object;
        if (entity5.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindInt(1, entity5.getId().intValue());
        }
        break;
      // Binds seventeen play_record columns in query order, then the key at 18.
      case 5:
        final RecordEntity entity6 = (RecordEntity) object;
        if (entity6.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindInt(1, entity6.getId().intValue());
        }
        if (entity6.getVideoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindInt(2, entity6.getVideoId().intValue());
        }
        if (entity6.getSeriesId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindInt(3, entity6.getSeriesId().intValue());
        }
        if (entity6.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity6.getTitle());
        }
        if (entity6.getPlayTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindInt(5, entity6.getPlayTime().intValue());
        }
        if (entity6.getSourceType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindInt(6, entity6.getSourceType().intValue());
        }
        if (entity6.getUpdateDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity6.getUpdateDate());
        }
        if (entity6.getTotalTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindInt(8, entity6.getTotalTime().intValue());
        }
        if (entity6.getSeasonNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindInt(9, entity6.getSeasonNumber().intValue());
        }
        if (entity6.getEpisodeNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindInt(10, entity6.getEpisodeNumber().intValue());
        }
        if (entity6.getVideoPic() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity6.getVideoPic());
        }
        if (entity6.getRoleId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity6.getRoleId());
        }
        if (entity6.getImdbId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity6.getImdbId());
        }
        // The only value in this adapter bound as a double rather than an int or text.
        if (entity6.getSubtitleDelay() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity6.getSubtitleDelay());
        }
        if (entity6.getHardwareDecode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindInt(15, entity6.getHardwareDecode().intValue());
        }
        if (entity6.getServerId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindInt(16, entity6.getServerId().intValue());
        }
        if (entity6.getShowcaseId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindInt(17, entity6.getShowcaseId().intValue());
        }
        // Position 18 repeats the key for the WHERE clause of the play_record update.
        if (entity6.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindInt(18, entity6.getId().intValue());
        }
        break;
      // Every code other than 0 to 5 lands here and expects a ServerEntity; twelve binds fill the
      // server_entity update.
      default:
        final ServerEntity entity7 = (ServerEntity) object;
        if (entity7.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindInt(1, entity7.getId().intValue());
        }
        if (entity7.getServerName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity7.getServerName());
        }
        if (entity7.getUpdateAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindInt(3, entity7.getUpdateAt().intValue());
        }
        if (entity7.getCreateAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindInt(4, entity7.getCreateAt().intValue());
        }
        if (entity7.getRootPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity7.getRootPath());
        }
        if (entity7.getBaseUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity7.getBaseUrl());
        }
        if (entity7.getUsername() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity7.getUsername());
        }
        if (entity7.getPassword() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity7.getPassword());
        }
        if (entity7.getServerType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindInt(9, entity7.getServerType().intValue());
        }
        if (entity7.getPathId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity7.getPathId());
        }
        if (entity7.getVisible() == null) {
          statement.bindNull(11);
        } else {
          statement.bindInt(11, entity7.getVisible().intValue());
        }
        // Position 12 reuses the id for WHERE; under UPDATE OR ABORT a constraint conflict stops
        // the statement instead of replacing rows.
        if (entity7.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindInt(12, entity7.getId().intValue());
        }
        break;
    }
  }
}
