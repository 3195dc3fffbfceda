/*
 * Runs one of several fixed database operations, chosen by an integer code, as a one-argument
 * function. invoke switches on opType. Codes 0 to 4 prepare a SQL statement on the
 * SQLiteConnection argument and bind numericArg and the string argument. They then delete rows or
 * map result rows into LiveHistory, LiveFavorite or RecordEntity objects. Code 5 hands the
 * connection to FileInfoDao_Impl.updateStateTransaction, and any other code inserts a collection
 * into the list argument. The three fields are final and set once, so each invoke on one instance
 * repeats the same operation with the same arguments.
 */
package app.database.adapters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.download.db.FileInfoDao_Impl;

// opType selects the operation; numericArg is bound to parameter 1, stringArg to parameter 2.
public final class DbQueryTask implements kotlin.jvm.functions.Function1 {
    /**
     * Code 0 deletes old epg_entity rows, 1 reads the latest live_history row and 2 the latest
     * live_favorite row. Code 3 reads all play_record rows for a series, 4 reads the latest
     * play_record for a video, and 5 delegates. Any other value, negative ones included, falls to
     * the list-insert default.
     */
    public final int opType;
    /**
     * Used as a channel id (codes 0 to 2), a series id (3) or a video id (4), forwarded unchanged
     * (5), or used as the insertion index into the list (default).
     */
    public final int numericArg;
    /**
     * Declared as Object because the default case reads it as a Collection while codes 0 to 5 cast
     * it to String. For the SQL cases a null value is bound as SQL NULL rather than rejected.
     */
    public final Object stringArg;

    /**
     * The parameter order is numericArg, opType, stringArg, which differs from the field order, so
     * callers must pass the operation code second.
     */
    public DbQueryTask(int numericArg, int opType, Object stringArg) {
        this.opType = opType;
        this.numericArg = numericArg;
        this.stringArg = stringArg;
    }

    /**
     * Codes 0 to 4 return null, a single entity or a list. Code 5 returns whatever
     * updateStateTransaction returns, and the default returns the Boolean from List.addAll.
     */
    @Override
    public final Object invoke(Object obj) {
        // Each case interprets obj, numericArg and stringArg differently. Cases 0 to 5 need obj to
        // be a SQLiteConnection. The default case needs obj to be a List and stringArg to be a
        // Collection. A mismatch fails with a ClassCastException before any query runs.
        switch (this.opType) {
            // Deletes every row for the channel whose date compares below the bound value. If
            // stringArg is null, "date < NULL" is never true in SQL, so nothing is deleted.
            case 0: {
                int channelId = this.numericArg;
                String date = (String) this.stringArg;
                // The outer try sends every throwable through rethrowUnchecked, so checked
                // exceptions from prepare or step escape invoke unwrapped.
                try {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("DELETE FROM epg_entity WHERE channel_id = ? AND date < ?");
                    // This case closes the statement on both paths by hand instead of using
                    // finally. Success closes it before returning null, and failure closes it and
                    // then rethrows the same throwable.
                    try {
                        statement.bindLong(1, channelId);
                        if (date == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, date);
                        }
                        // Executes the DELETE. Its boolean result is ignored because a DELETE
                        // yields no result row.
                        statement.step();
                        statement.close();
                        return null;
                    } catch (Throwable e) {
                        statement.close();
                        // Passes the original throwable on to the outer catch after the statement
                        // is closed.
                        throw e;
                    }
                } catch (Throwable e) {
                    throw rethrowUnchecked(e);
                }
            }
            // Returns the most recent live_history row for the channel and role by update_date, or
            // null when no row matches.
            case 1: {
                int channelId = this.numericArg;
                String roleId = (String) this.stringArg;
                try {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("SELECT * FROM live_history WHERE channel_id = ? AND role_id = ? ORDER BY update_date DESC LIMIT 1");
                    try {
                        statement.bindLong(1, channelId);
                        // A null role binds NULL, and "role_id = NULL" never matches in SQL, so a
                        // null role always yields null here.
                        if (roleId == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, roleId);
                        }
                        // Indexes are looked up by column name before stepping, so the order of
                        // columns from SELECT * does not matter. A missing column throws and is
                        // rethrown unchanged.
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
                        int protocolIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "protocol");
                        int isIptvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_iptv");
                        int contentRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_rating");
                        int backupTurboUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backup_turbo_url");
                        int epgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_url");
                        int categoryPropertyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_property");
                        LiveHistory liveHistory = null;
                        // LIMIT 1 allows at most one row, so a single step decides the result, and
                        // a false step leaves liveHistory null.
                        if (statement.step()) {
                            // Each NULL column becomes a Java null. Integer columns are narrowed
                            // from long with an (int) cast, so 4294967297 would arrive as 1. The
                            // constructor takes protocol after epg_url, not in the order the
                            // indexes were looked up.
                            liveHistory = new LiveHistory(statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex)), statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex)), statement.isNull(tvgNameIndex) ? null : statement.getText(tvgNameIndex), statement.isNull(tvgLogoIndex) ? null : statement.getText(tvgLogoIndex), statement.isNull(groupIdIndex) ? null : Integer.valueOf((int) statement.getLong(groupIdIndex)), statement.isNull(groupTitleIndex) ? null : statement.getText(groupTitleIndex), statement.isNull(extraIndex) ? null : statement.getText(extraIndex), statement.isNull(regionIndex) ? null : statement.getText(regionIndex), statement.isNull(urlIndex) ? null : statement.getText(urlIndex), statement.isNull(updatedAtIndex) ? null : Integer.valueOf((int) statement.getLong(updatedAtIndex)), statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex), statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex), statement.isNull(isPremiumIndex) ? null : Integer.valueOf((int) statement.getLong(isPremiumIndex)), statement.isNull(isIptvIndex) ? null : Integer.valueOf((int) statement.getLong(isIptvIndex)), statement.isNull(contentRatingIndex) ? null : statement.getText(contentRatingIndex), statement.isNull(backupTurboUrlIndex) ? null : statement.getText(backupTurboUrlIndex), statement.isNull(epgUrlIndex) ? null : statement.getText(epgUrlIndex), statement.isNull(protocolIndex) ? null : Integer.valueOf((int) statement.getLong(protocolIndex)), statement.isNull(categoryPropertyIndex) ? null : statement.getText(categoryPropertyIndex));
                        }
                        // The return value is computed before the finally block closes the
                        // statement, so the mapped object outlives the statement.
                        return liveHistory;
                    } finally {
                        // The finally block closes the statement whether mapping succeeds or
                        // throws, including when getColumnIndexOrThrow fails.
                        statement.close();
                    }
                } catch (Throwable e) {
                    // Rethrows unchanged, as in case 0.
                    throw rethrowUnchecked(e);
                }
            }
            // Mirrors case 1 against live_favorite and returns the newest matching favorite or
            // null, with the same null-role behaviour.
            case 2: {
                int channelId = this.numericArg;
                String roleId = (String) this.stringArg;
                try {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("SELECT * FROM live_favorite WHERE channel_id = ? AND role_id = ? ORDER BY update_date DESC LIMIT 1");
                    try {
                        statement.bindLong(1, channelId);
                        if (roleId == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, roleId);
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
                        // The is_iptv and protocol lookups are swapped relative to case 1, which
                        // has no effect because each index is found by name.
                        int isIptvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_iptv");
                        int protocolIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "protocol");
                        int contentRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_rating");
                        int backupTurboUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backup_turbo_url");
                        int epgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_url");
                        int categoryPropertyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_property");
                        LiveFavorite liveFavorite = null;
                        if (statement.step()) {
                            // Uses the same argument order as case 1, with protocol passed after
                            // epg_url.
                            liveFavorite = new LiveFavorite(statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex)), statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex)), statement.isNull(tvgNameIndex) ? null : statement.getText(tvgNameIndex), statement.isNull(tvgLogoIndex) ? null : statement.getText(tvgLogoIndex), statement.isNull(groupIdIndex) ? null : Integer.valueOf((int) statement.getLong(groupIdIndex)), statement.isNull(groupTitleIndex) ? null : statement.getText(groupTitleIndex), statement.isNull(extraIndex) ? null : statement.getText(extraIndex), statement.isNull(regionIndex) ? null : statement.getText(regionIndex), statement.isNull(urlIndex) ? null : statement.getText(urlIndex), statement.isNull(updatedAtIndex) ? null : Integer.valueOf((int) statement.getLong(updatedAtIndex)), statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex), statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex), statement.isNull(isPremiumIndex) ? null : Integer.valueOf((int) statement.getLong(isPremiumIndex)), statement.isNull(isIptvIndex) ? null : Integer.valueOf((int) statement.getLong(isIptvIndex)), statement.isNull(contentRatingIndex) ? null : statement.getText(contentRatingIndex), statement.isNull(backupTurboUrlIndex) ? null : statement.getText(backupTurboUrlIndex), statement.isNull(epgUrlIndex) ? null : statement.getText(epgUrlIndex), statement.isNull(protocolIndex) ? null : Integer.valueOf((int) statement.getLong(protocolIndex)), statement.isNull(categoryPropertyIndex) ? null : statement.getText(categoryPropertyIndex));
                        }
                        return liveFavorite;
                    } finally {
                        statement.close();
                    }
                } catch (Throwable e) {
                    // Rethrows unchanged.
                    throw rethrowUnchecked(e);
                }
            }
            // Returns every play_record row for the series and role, newest update_date first. The
            // result is an empty list, never null, when nothing matches.
            case 3: {
                int seriesId = this.numericArg;
                String roleId = (String) this.stringArg;
                try {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("SELECT * FROM play_record WHERE series_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.bindLong(1, seriesId);
                        if (roleId == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, roleId);
                        }
                        // The same seventeen columns are resolved in case 4, so a change to one
                        // case's mapping usually needs the same change in the other.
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
                        ArrayList arrayList = new ArrayList();
                        // Steps until SQLite reports no more rows and appends one RecordEntity for
                        // each row in query order.
                        while (statement.step()) {
                            // The RecordEntity argument order differs from the index lookup order:
                            // title comes second, before video_id. subtitle_delay is the only
                            // column read with getDouble.
                            arrayList.add(new RecordEntity(statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex)), statement.isNull(titleIndex) ? null : statement.getText(titleIndex), statement.isNull(videoIdIndex) ? null : Integer.valueOf((int) statement.getLong(videoIdIndex)), statement.isNull(seriesIdIndex) ? null : Integer.valueOf((int) statement.getLong(seriesIdIndex)), statement.isNull(playTimeIndex) ? null : Integer.valueOf((int) statement.getLong(playTimeIndex)), statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex), statement.isNull(totalTimeIndex) ? null : Integer.valueOf((int) statement.getLong(totalTimeIndex)), statement.isNull(videoPicIndex) ? null : statement.getText(videoPicIndex), statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex), statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex)), statement.isNull(imdbIdIndex) ? null : statement.getText(imdbIdIndex), statement.isNull(subtitleDelayIndex) ? null : Double.valueOf(statement.getDouble(subtitleDelayIndex)), statement.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) statement.getLong(seasonNumberIndex)), statement.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) statement.getLong(episodeNumberIndex)), statement.isNull(hardwareDecodeIndex) ? null : Integer.valueOf((int) statement.getLong(hardwareDecodeIndex)), statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex)), statement.isNull(showcaseIdIndex) ? null : Integer.valueOf((int) statement.getLong(showcaseIdIndex))));
                        }
                        // The list is returned after the finally block closes the statement, and
                        // all row data has already been copied into entities.
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                } catch (Throwable e) {
                    throw rethrowUnchecked(e);
                }
            }
            // Returns the newest play_record for the video and role. The query has no LIMIT, but
            // only the first row, which is the latest by update_date, is read.
            case 4: {
                int videoId = this.numericArg;
                String roleId = (String) this.stringArg;
                try {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("SELECT * FROM play_record WHERE video_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.bindLong(1, videoId);
                        if (roleId == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, roleId);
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
                        RecordEntity recordEntity = null;
                        // Only one step is taken, so any older matching rows are never read, and
                        // no match leaves recordEntity null.
                        if (statement.step()) {
                            recordEntity = new RecordEntity(statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex)), statement.isNull(titleIndex) ? null : statement.getText(titleIndex), statement.isNull(videoIdIndex) ? null : Integer.valueOf((int) statement.getLong(videoIdIndex)), statement.isNull(seriesIdIndex) ? null : Integer.valueOf((int) statement.getLong(seriesIdIndex)), statement.isNull(playTimeIndex) ? null : Integer.valueOf((int) statement.getLong(playTimeIndex)), statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex), statement.isNull(totalTimeIndex) ? null : Integer.valueOf((int) statement.getLong(totalTimeIndex)), statement.isNull(videoPicIndex) ? null : statement.getText(videoPicIndex), statement.isNull(roleIdIndex) ? null : statement.getText(roleIdIndex), statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex)), statement.isNull(imdbIdIndex) ? null : statement.getText(imdbIdIndex), statement.isNull(subtitleDelayIndex) ? null : Double.valueOf(statement.getDouble(subtitleDelayIndex)), statement.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) statement.getLong(seasonNumberIndex)), statement.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) statement.getLong(episodeNumberIndex)), statement.isNull(hardwareDecodeIndex) ? null : Integer.valueOf((int) statement.getLong(hardwareDecodeIndex)), statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex)), statement.isNull(showcaseIdIndex) ? null : Integer.valueOf((int) statement.getLong(showcaseIdIndex)));
                        }
                        return recordEntity;
                    } finally {
                        // Closing here also ends the unread remainder of the result set.
                        statement.close();
                    }
                } catch (Throwable e) {
                    // Rethrows unchanged.
                    throw rethrowUnchecked(e);
                }
            }
            // Case 5 prepares no statement and passes its arguments straight through with the
            // connection last. Exceptions from updateStateTransaction are not routed through
            // rethrowUnchecked.
            case 5: {
                String text = (String) this.stringArg;
                return FileInfoDao_Impl.updateStateTransaction(this.numericArg, text, (SQLiteConnection) obj);
            }
            // obj must be a List and stringArg a Collection. The elements are inserted at index
            // and later elements shift right. For example, with [a, b], index 1 and [x], the list
            // becomes [a, x, b] and the call returns true. An index outside 0 to size throws
            // IndexOutOfBoundsException under the List contract, and an empty collection leaves
            // the list unchanged and returns false.
            default: {
                int index = this.numericArg;
                Collection collection = (Collection) this.stringArg;
                return ((List) obj).addAll(index, collection);
            }
        }
    }

    // Rethrows any throwable as-is without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is erased, so the
        // original throwable, checked or not, is thrown unchanged. The RuntimeException return
        // type only lets callers write "throw rethrowUnchecked(e)" so the compiler sees that
        // branch end, and the method never returns normally.
        throw (T) thrown;
    }
}
