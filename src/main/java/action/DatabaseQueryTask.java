/*
 * Runs one of several fixed SQLite statements against the SQLiteConnection passed to invoke. The
 * statement is chosen by queryType and filled from intParam and stringParam, which are set at
 * construction. Cases 0 through 5 each prepare a statement, bind the two parameters, step it, and
 * close it on both the success and failure paths. The delete returns null, the single-row lookups
 * return an entity or null, and the list lookups return an ArrayList of RecordEntity; any other
 * queryType is handed to FileInfoDao_Impl.updateStateTransaction. Every throwable leaves through
 * rethrow unchanged, so checked exceptions reach the caller of invoke as they are.
 */
package action;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.download.db.FileInfoDao_Impl;

/**
 * Implements Kotlin's Function1 so it can be passed where a one-argument function is expected.
 * Every branch casts the argument to SQLiteConnection, so any other argument type fails with
 * ClassCastException, which is then passed on by the outer catch like any other error.
 */
public final class DatabaseQueryTask implements kotlin.jvm.functions.Function1 {
    /** Selects which query {@link #invoke} runs. */
    public final int queryType;
    /**
     * Integer bound into the query: channel_id for cases 0 to 2, series_id for 3, source_type for
     * 4 and video_id for 5, and the first argument to updateStateTransaction otherwise. It is
     * bound with bindLong, so it widens to long without loss.
     */
    public final int intParam;
    /**
     * String bound into the query: the upper bound for date in case 0, and role_id in cases 1 to
     * 5. A null value is bound as SQL NULL, and because a comparison with NULL is never true, such
     * a task deletes or matches no rows.
     */
    public final String stringParam;

    /**
     * General constructor. The argument order puts intParam before queryType, so new
     * DatabaseQueryTask(7, 3, "r1") looks up play_record rows with series_id 7 and role_id "r1".
     */
    public DatabaseQueryTask(int intParam, int queryType, String stringParam) {
        this.queryType = queryType;
        this.intParam = intParam;
        this.stringParam = stringParam;
    }

    /**
     * Shortcut for the role-and-source-type query. queryType is fixed at 4, so the string is bound
     * as role_id and the int as source_type.
     */
    public DatabaseQueryTask(String stringParam, int intParam) {
        this.queryType = 4;
        this.intParam = intParam;
        this.stringParam = stringParam;
    }

    /**
     * Runs the branch selected by queryType on the given connection. The result is null for case
     * 0, a LiveFavorite or null for case 1, a LiveHistory or null for case 2, and an ArrayList of
     * RecordEntity for cases 3 and 4 (possibly empty, never null). Case 5 returns a RecordEntity
     * or null, and any other value returns whatever updateStateTransaction returns.
     */
    @Override
    public final Object invoke(Object obj) {
        // This outer try exists only to route every throwable through rethrow; nothing is caught
        // and swallowed here.
        try {
            switch (this.queryType) {
                case 0: {
                    // Deletes the epg_entity rows for one channel whose date is less than
                    // stringParam. Nothing is read back, so step is called once just to execute
                    // the statement.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM epg_entity WHERE channel_id = ? AND date < ?");
                    try {
                        // Parameter indexes start at 1, so index 1 is the channel_id placeholder
                        // and index 2 is the date placeholder.
                        statement.bindLong(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, this.stringParam);
                        }
                        // step executes the delete; its boolean result is ignored because a DELETE
                        // yields no rows.
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Looks up the favorite for one channel and role. Several rows may match, but
                    // ORDER BY update_date DESC puts the one with the greatest update_date first,
                    // and only that row is read.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM live_favorite WHERE channel_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.bindLong(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, this.stringParam);
                        }
                        // Columns are found by name rather than position, so the column order
                        // returned by SELECT * does not matter. If a column is missing,
                        // getColumnIndexOrThrow throws before any row is read, and the catch below
                        // still closes the statement.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
                        int tvgNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvg_name");
                        int tvgLogoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvg_logo");
                        int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_id");
                        int groupTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_title");
                        int extraIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra");
                        int regionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "region");
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                        int roleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role_id");
                        int updateDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_date");
                        int isPremiumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_premium");
                        int isIptvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_iptv");
                        int protocolIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "protocol");
                        int contentRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_rating");
                        int backupTurboUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backup_turbo_url");
                        int epgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_url");
                        int categoryPropertyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_property");
                        // Stays null when no row matches, which is what the caller receives in
                        // that case.
                        LiveFavorite liveFavorite = null;
                        // A single step reads at most the first row; any further matching rows are
                        // left unread and are discarded when the statement closes.
                        if (statement.step()) {
                            // Each column is checked with isNull before it is read, so SQL NULL
                            // becomes a Java null rather than 0 or an empty string. Integer
                            // columns are read as long and narrowed with an int cast, which keeps
                            // only the low 32 bits; a stored 4294967297 would become 1.
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer channelId = statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex));
                            String tvgName = statement.isNull(tvgNameIndex) ? null : statement.getText(tvgNameIndex);
                            String tvgLogo = statement.isNull(tvgLogoIndex) ? null : statement.getText(tvgLogoIndex);
                            Integer groupId = statement.isNull(groupIdIndex) ? null : Integer.valueOf((int) statement.getLong(groupIdIndex));
                            String groupTitle = statement.isNull(groupTitleIndex) ? null : statement.getText(groupTitleIndex);
                            String extra = statement.isNull(extraIndex) ? null : statement.getText(extraIndex);
                            String region = statement.isNull(regionIndex) ? null : statement.getText(regionIndex);
                            String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                            Integer updatedAt = statement.isNull(updatedAtIndex) ? null : Integer.valueOf((int) statement.getLong(updatedAtIndex));
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex);
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex);
                            Integer isPremium = statement.isNull(isPremiumIndex) ? null : Integer.valueOf((int) statement.getLong(isPremiumIndex));
                            Integer isIptv = statement.isNull(isIptvIndex) ? null : Integer.valueOf((int) statement.getLong(isIptvIndex));
                            Integer protocol = statement.isNull(protocolIndex) ? null : Integer.valueOf((int) statement.getLong(protocolIndex));
                            String contentRating = statement.isNull(contentRatingIndex) ? null : statement.getText(contentRatingIndex);
                            String backupTurboUrl = statement.isNull(backupTurboUrlIndex) ? null : statement.getText(backupTurboUrlIndex);
                            String epgUrl = statement.isNull(epgUrlIndex) ? null : statement.getText(epgUrlIndex);
                            String categoryProperty = statement.isNull(categoryPropertyIndex) ? null : statement.getText(categoryPropertyIndex);
                            // The argument order here differs from the order the columns are read
                            // in. protocol is read between is_iptv and content_rating but passed
                            // after epgUrl, so when a column is added or moved, its position in
                            // this call must follow the LiveFavorite constructor, not the SELECT.
                            liveFavorite = new LiveFavorite(id, channelId, tvgName, tvgLogo, groupId, groupTitle, extra, region, url, updatedAt, roleId, updateDate, isPremium, isIptv, contentRating, backupTurboUrl, epgUrl, protocol, categoryProperty);
                        }
                        // The statement is closed explicitly on the success path before returning,
                        // because the catch below closes it only when an exception escapes; this
                        // branch has no finally block.
                        statement.close();
                        return liveFavorite;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                case 2: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Same shape as the favorite lookup but against live_history. The first row by
                    // descending update_date is returned as a LiveHistory, or null when no row
                    // matches.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM live_history WHERE channel_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.bindLong(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, this.stringParam);
                        }
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
                        int tvgNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvg_name");
                        int tvgLogoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvg_logo");
                        int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_id");
                        int groupTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_title");
                        int extraIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra");
                        int regionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "region");
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                        int roleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role_id");
                        int updateDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_date");
                        int isPremiumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_premium");
                        // Here the protocol index is resolved before is_iptv, the reverse of the
                        // favorite branch. This order does not matter, because every index is
                        // looked up by name.
                        int protocolIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "protocol");
                        int isIptvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_iptv");
                        int contentRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_rating");
                        int backupTurboUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backup_turbo_url");
                        int epgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_url");
                        int categoryPropertyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_property");
                        LiveHistory liveHistory = null;
                        // As in the favorite branch, only the first row in update_date order is
                        // read.
                        if (statement.step()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer channelId = statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex));
                            String tvgName = statement.isNull(tvgNameIndex) ? null : statement.getText(tvgNameIndex);
                            String tvgLogo = statement.isNull(tvgLogoIndex) ? null : statement.getText(tvgLogoIndex);
                            Integer groupId = statement.isNull(groupIdIndex) ? null : Integer.valueOf((int) statement.getLong(groupIdIndex));
                            String groupTitle = statement.isNull(groupTitleIndex) ? null : statement.getText(groupTitleIndex);
                            String extra = statement.isNull(extraIndex) ? null : statement.getText(extraIndex);
                            String region = statement.isNull(regionIndex) ? null : statement.getText(regionIndex);
                            String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                            Integer updatedAt = statement.isNull(updatedAtIndex) ? null : Integer.valueOf((int) statement.getLong(updatedAtIndex));
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex);
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex);
                            Integer isPremium = statement.isNull(isPremiumIndex) ? null : Integer.valueOf((int) statement.getLong(isPremiumIndex));
                            Integer protocol = statement.isNull(protocolIndex) ? null : Integer.valueOf((int) statement.getLong(protocolIndex));
                            Integer isIptv = statement.isNull(isIptvIndex) ? null : Integer.valueOf((int) statement.getLong(isIptvIndex));
                            String contentRating = statement.isNull(contentRatingIndex) ? null : statement.getText(contentRatingIndex);
                            String backupTurboUrl = statement.isNull(backupTurboUrlIndex) ? null : statement.getText(backupTurboUrlIndex);
                            String epgUrl = statement.isNull(epgUrlIndex) ? null : statement.getText(epgUrlIndex);
                            String categoryProperty = statement.isNull(categoryPropertyIndex) ? null : statement.getText(categoryPropertyIndex);
                            // Arguments are passed in the same order as the LiveFavorite call,
                            // with isIptv before contentRating and protocol after epgUrl.
                            liveHistory = new LiveHistory(id, channelId, tvgName, tvgLogo, groupId, groupTitle, extra, region, url, updatedAt, roleId, updateDate, isPremium, isIptv, contentRating, backupTurboUrl, epgUrl, protocol, categoryProperty);
                        }
                        statement.close();
                        return liveHistory;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                case 3: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Collects every play_record for one series and role, newest update_date
                    // first, instead of a single row.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM play_record WHERE series_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        // intParam is bound as series_id here, though the same field stands for
                        // channel_id in the branches above.
                        statement.bindLong(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, this.stringParam);
                        }
                        // The seventeen column indexes are resolved once before the loop, so the
                        // name lookups are not repeated for each row.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int videoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "video_id");
                        int seriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_id");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int playTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "play_time");
                        int sourceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_type");
                        int updateDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_date");
                        int totalTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_time");
                        int seasonNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "season_number");
                        int episodeNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "episode_number");
                        int videoPicIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "video_pic");
                        int roleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role_id");
                        int imdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imdb_id");
                        int subtitleDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle_delay");
                        int hardwareDecodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hardware_decode");
                        int serverIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "server_id");
                        int showcaseIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showcase_id");
                        // The list is returned even when empty, so callers get an empty list
                        // rather than null when nothing matches.
                        ArrayList records = new ArrayList();
                        // step returns false after the last row, which ends the loop. Rows arrive
                        // in ORDER BY sequence, so the list runs from the greatest to the smallest
                        // update_date.
                        while (statement.step()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer videoId = statement.isNull(videoIdIndex) ? null : Integer.valueOf((int) statement.getLong(videoIdIndex));
                            Integer seriesId = statement.isNull(seriesIdIndex) ? null : Integer.valueOf((int) statement.getLong(seriesIdIndex));
                            String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                            Integer playTime = statement.isNull(playTimeIndex) ? null : Integer.valueOf((int) statement.getLong(playTimeIndex));
                            Integer sourceType = statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex));
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex);
                            Integer totalTime = statement.isNull(totalTimeIndex) ? null : Integer.valueOf((int) statement.getLong(totalTimeIndex));
                            Integer seasonNumber = statement.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) statement.getLong(seasonNumberIndex));
                            Integer episodeNumber = statement.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) statement.getLong(episodeNumberIndex));
                            String videoPic = statement.isNull(videoPicIndex) ? null : statement.getText(videoPicIndex);
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex);
                            String imdbId = statement.isNull(imdbIdIndex) ? null : statement.getText(imdbIdIndex);
                            // subtitle_delay is the only column read as a double, so its
                            // fractional part is kept; 1.5 stays 1.5 instead of being cut to 1.
                            Double subtitleDelay = statement.isNull(subtitleDelayIndex) ? null : Double.valueOf(statement.getDouble(subtitleDelayIndex));
                            Integer hardwareDecode = statement.isNull(hardwareDecodeIndex) ? null : Integer.valueOf((int) statement.getLong(hardwareDecodeIndex));
                            Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                            Integer showcaseId = statement.isNull(showcaseIdIndex) ? null : Integer.valueOf((int) statement.getLong(showcaseIdIndex));
                            // RecordEntity takes title before videoId and sourceType after roleId,
                            // so the argument order here differs from the order the columns are
                            // read in.
                            records.add(new RecordEntity(id, title, videoId, seriesId, playTime, updateDate, totalTime, videoPic, roleId, sourceType, imdbId, subtitleDelay, seasonNumber, episodeNumber, hardwareDecode, serverId, showcaseId));
                        }
                        // Same close-then-return pattern as the single-row branches; the catch
                        // below handles the failure path.
                        statement.close();
                        return records;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                case 4: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Lists play_record rows for one role and source type. Unlike the other
                    // queries, the string placeholder comes first and the int placeholder second.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM play_record WHERE role_id = ? AND source_type = ? ORDER BY update_date DESC ");
                    try {
                        // stringParam fills placeholder 1 (role_id) here, so the null handling
                        // applies to the first parameter rather than the second.
                        if (this.stringParam == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, this.stringParam);
                        }
                        // intParam is bound as source_type in placeholder 2.
                        statement.bindLong(2, this.intParam);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int videoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "video_id");
                        int seriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_id");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int playTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "play_time");
                        int sourceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_type");
                        int updateDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_date");
                        int totalTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_time");
                        int seasonNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "season_number");
                        int episodeNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "episode_number");
                        int videoPicIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "video_pic");
                        int roleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role_id");
                        int imdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imdb_id");
                        int subtitleDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle_delay");
                        int hardwareDecodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hardware_decode");
                        int serverIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "server_id");
                        int showcaseIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showcase_id");
                        // Rows are mapped exactly as in the series branch. A change to the
                        // RecordEntity mapping has to be made in cases 3, 4 and 5 alike.
                        ArrayList records = new ArrayList();
                        while (statement.step()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer videoId = statement.isNull(videoIdIndex) ? null : Integer.valueOf((int) statement.getLong(videoIdIndex));
                            Integer seriesId = statement.isNull(seriesIdIndex) ? null : Integer.valueOf((int) statement.getLong(seriesIdIndex));
                            String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                            Integer playTime = statement.isNull(playTimeIndex) ? null : Integer.valueOf((int) statement.getLong(playTimeIndex));
                            Integer sourceType = statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex));
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex);
                            Integer totalTime = statement.isNull(totalTimeIndex) ? null : Integer.valueOf((int) statement.getLong(totalTimeIndex));
                            Integer seasonNumber = statement.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) statement.getLong(seasonNumberIndex));
                            Integer episodeNumber = statement.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) statement.getLong(episodeNumberIndex));
                            String videoPic = statement.isNull(videoPicIndex) ? null : statement.getText(videoPicIndex);
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex);
                            String imdbId = statement.isNull(imdbIdIndex) ? null : statement.getText(imdbIdIndex);
                            Double subtitleDelay = statement.isNull(subtitleDelayIndex) ? null : Double.valueOf(statement.getDouble(subtitleDelayIndex));
                            Integer hardwareDecode = statement.isNull(hardwareDecodeIndex) ? null : Integer.valueOf((int) statement.getLong(hardwareDecodeIndex));
                            Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                            Integer showcaseId = statement.isNull(showcaseIdIndex) ? null : Integer.valueOf((int) statement.getLong(showcaseIdIndex));
                            records.add(new RecordEntity(id, title, videoId, seriesId, playTime, updateDate, totalTime, videoPic, roleId, sourceType, imdbId, subtitleDelay, seasonNumber, episodeNumber, hardwareDecode, serverId, showcaseId));
                        }
                        statement.close();
                        return records;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                case 5: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Looks up the play record for one video and role. Only the row with the
                    // greatest update_date is mapped, and null is returned when no row matches.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM play_record WHERE video_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.bindLong(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, this.stringParam);
                        }
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int videoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "video_id");
                        int seriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_id");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int playTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "play_time");
                        int sourceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_type");
                        int updateDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_date");
                        int totalTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_time");
                        int seasonNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "season_number");
                        int episodeNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "episode_number");
                        int videoPicIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "video_pic");
                        int roleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role_id");
                        int imdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imdb_id");
                        int subtitleDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle_delay");
                        int hardwareDecodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hardware_decode");
                        int serverIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "server_id");
                        int showcaseIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showcase_id");
                        // Stays null when no row matches.
                        RecordEntity recordEntity = null;
                        // This uses if rather than while, so at most one record is built, unlike
                        // the list branches.
                        if (statement.step()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer videoId = statement.isNull(videoIdIndex) ? null : Integer.valueOf((int) statement.getLong(videoIdIndex));
                            Integer seriesId = statement.isNull(seriesIdIndex) ? null : Integer.valueOf((int) statement.getLong(seriesIdIndex));
                            String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                            Integer playTime = statement.isNull(playTimeIndex) ? null : Integer.valueOf((int) statement.getLong(playTimeIndex));
                            Integer sourceType = statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex));
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex);
                            Integer totalTime = statement.isNull(totalTimeIndex) ? null : Integer.valueOf((int) statement.getLong(totalTimeIndex));
                            Integer seasonNumber = statement.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) statement.getLong(seasonNumberIndex));
                            Integer episodeNumber = statement.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) statement.getLong(episodeNumberIndex));
                            String videoPic = statement.isNull(videoPicIndex) ? null : statement.getText(videoPicIndex);
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex);
                            String imdbId = statement.isNull(imdbIdIndex) ? null : statement.getText(imdbIdIndex);
                            Double subtitleDelay = statement.isNull(subtitleDelayIndex) ? null : Double.valueOf(statement.getDouble(subtitleDelayIndex));
                            Integer hardwareDecode = statement.isNull(hardwareDecodeIndex) ? null : Integer.valueOf((int) statement.getLong(hardwareDecodeIndex));
                            Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                            Integer showcaseId = statement.isNull(showcaseIdIndex) ? null : Integer.valueOf((int) statement.getLong(showcaseIdIndex));
                            recordEntity = new RecordEntity(id, title, videoId, seriesId, playTime, updateDate, totalTime, videoPic, roleId, sourceType, imdbId, subtitleDelay, seasonNumber, episodeNumber, hardwareDecode, serverId, showcaseId);
                        }
                        statement.close();
                        return recordEntity;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                // Any queryType outside 0 to 5 ends up here, including negative values.
                default:
                    // Passes both fields and the connection to updateStateTransaction and returns
                    // its result as is. Errors from that call reach the outer catch like those of
                    // the other branches.
                    return FileInfoDao_Impl.updateStateTransaction(this.intParam, this.stringParam, (SQLiteConnection) obj);
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally. Writing throw in front of it tells the compiler this
            // path ends, so no return statement is needed after the catch.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased at run time, so the original
        // throwable is thrown as it is, never wrapped. The RuntimeException return type exists
        // only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
