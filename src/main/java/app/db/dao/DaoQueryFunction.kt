/*
 * Maps an integer selector and an optional string onto a fixed set of SQLite operations on a
 * connection supplied at call time. The operations are: running raw SQL, listing live history,
 * live favorite or play record rows for a role, handing ownerless rows to a role, counting a
 * role's my_list rows, and passing file-info lookups and deletions to FileInfoDao_Impl. The two
 * fields are set once and only read, so one instance can be invoked repeatedly. Cases 1 to 6
 * prepare a fresh statement per call, bind roleId at position 1, step it and close it through use.
 * The Any? result differs per queryId: Unit, null, an entity list, an Int? count, or the
 * delegate's value.
 */
package app.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import xyz.dortavo.api.database.entity.LiveFavorite
import xyz.dortavo.api.database.entity.LiveHistory
import xyz.dortavo.api.database.entity.RecordEntity
import xyz.dortavo.download.db.FileInfoDao_Impl

/**
 * Runs one of several database operations, selected by [queryId], with [roleId] as its argument.
 */
class DaoQueryFunction(
    @JvmField val roleId: String?,
    @JvmField val queryId: Int,
) : (Any?) -> Any? {
    /**
     * p1 is the database handle for the chosen query and is cast per case. The wrong handle type
     * throws ClassCastException, and a null p1 fails the non-null casts in cases 0 to 6. Cases 7
     * and higher accept a null handle and pass it on.
     */
    override fun invoke(p1: Any?): Any? {
        // queryId picks the operation and decides how roleId is used. Case 0 runs it as SQL text,
        // cases 1 to 6 bind it as the single parameter, and the remaining cases pass it on.
        when (queryId) {
            // Here roleId carries a whole SQL statement, not a role id. It is executed as given,
            // and nothing is bound to it.
            0 -> {
                (p1 as SQLiteConnection).execSQL(roleId!!)
                // This case returns Unit, not null, while the two UPDATE cases return null. A
                // caller comparing the result with null can therefore tell case 0 apart from cases
                // 3 and 5.
                return Unit
            }
            // Rows for one role, newest first. update_date is read as text, so DESC is string
            // order, and it puts the newest first only while every stored date has the same
            // lexically sortable format.
            1 ->
                return (p1 as SQLiteConnection)
                    .prepare("SELECT * FROM live_history WHERE role_id = ? ORDER BY update_date DESC")
                    .use { _stmt ->
                        if (roleId == null) _stmt.bindNull(1) else _stmt.bindText(1, roleId)
                        // A null roleId is bound as NULL, and role_id = NULL is never true in SQL.
                        // A null role therefore yields an empty list, not the rows whose role_id
                        // is NULL.
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                        // Like the id lookup before it, every column position is found by name
                        // once, before the first step(), and reused for each row. The column order
                        // of SELECT * therefore does not matter. If a column is missing, the
                        // lookup throws before any row is read, and use still closes the
                        // statement.
                        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
                        val _columnIndexOfTvgName: Int = getColumnIndexOrThrow(_stmt, "tvg_name")
                        val _columnIndexOfTvgLogo: Int = getColumnIndexOrThrow(_stmt, "tvg_logo")
                        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                        val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
                        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                        // region is only read, never filtered on, so the WHERE on role_id alone
                        // decides which rows come back, whatever their region.
                        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                        // updated_at and update_date are separate columns. updated_at is read as a
                        // narrowed integer, while update_date is read as text and is the one the
                        // ORDER BY sorts on.
                        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "role_id")
                        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
                        val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "is_premium")
                        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
                        val _columnIndexOfIsIptv: Int = getColumnIndexOrThrow(_stmt, "is_iptv")
                        val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "content_rating")
                        // The lookup needs the backup_turbo_url column to exist even if it is NULL
                        // in every row. A missing column throws, while missing values only produce
                        // nulls.
                        val _columnIndexOfBackupTurboUrl: Int = getColumnIndexOrThrow(_stmt, "backup_turbo_url")
                        val _columnIndexOfEpgUrl: Int = getColumnIndexOrThrow(_stmt, "epg_url")
                        // category_property is the last of nineteen lookups, which match the
                        // nineteen constructor arguments below. A new column needs a lookup, a
                        // null-tested read and a constructor argument, all added together.
                        val _columnIndexOfCategoryProperty: Int =
                            getColumnIndexOrThrow(_stmt, "category_property")
                        // The list is filled in cursor order, so it keeps the ORDER BY of the
                        // query. No matching rows gives an empty list, never null.
                        val _result: MutableList<LiveHistory> = mutableListOf()
                        // step() advances one row and returns false after the last. use closes the
                        // statement even if a read or a constructor throws partway through the
                        // loop.
                        while (_stmt.step()) {
                            // _item is a val declared without a value. The compiler requires it to
                            // be assigned exactly once, by the constructor call at the end of this
                            // iteration, before it is added to the list.
                            val _item: LiveHistory
                            // Each nullable field follows the same two steps: test isNull, then
                            // read. getLong and getText return non-null values, so reading a NULL
                            // column without the test would turn a missing value into a default
                            // instead of a Kotlin null.
                            val _tmpId: Int?
                            if (_stmt.isNull(_columnIndexOfId)) {
                                // A NULL id stays null here and is not confused with id 0, so a
                                // row stored without an id gives an entity whose id is null.
                                _tmpId = null
                            } else {
                                // Integer columns are read as 64-bit and narrowed with toInt(),
                                // which keeps only the low 32 bits. For example, 4294967297
                                // becomes 1 and 2147483648 becomes -2147483648, with no error.
                                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            }
                            // channel_id gets the same null test and low-32-bit narrowing as id.
                            // For example, a stored 4294967298 becomes 2.
                            val _tmpChannelId: Int?
                            if (_stmt.isNull(_columnIndexOfChannelId)) {
                                _tmpChannelId = null
                            } else {
                                _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
                            }
                            // Text columns are read with getText and are not narrowed. An empty
                            // string stays empty and remains distinct from a NULL tvg_name, which
                            // becomes null.
                            val _tmpTvgName: String?
                            if (_stmt.isNull(_columnIndexOfTvgName)) {
                                _tmpTvgName = null
                            } else {
                                _tmpTvgName = _stmt.getText(_columnIndexOfTvgName)
                            }
                            val _tmpTvgLogo: String?
                            if (_stmt.isNull(_columnIndexOfTvgLogo)) {
                                _tmpTvgLogo = null
                            } else {
                                _tmpTvgLogo = _stmt.getText(_columnIndexOfTvgLogo)
                            }
                            // group_id is an integer and group_title is text. Each is read on its
                            // own, so a row may have one of them null and the other set.
                            val _tmpGroupId: Int?
                            if (_stmt.isNull(_columnIndexOfGroupId)) {
                                _tmpGroupId = null
                            } else {
                                _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
                            }
                            val _tmpGroupTitle: String?
                            if (_stmt.isNull(_columnIndexOfGroupTitle)) {
                                _tmpGroupTitle = null
                            } else {
                                _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
                            }
                            // extra is kept as the raw stored text. Nothing here parses or checks
                            // it before it reaches the entity.
                            val _tmpExtra: String?
                            if (_stmt.isNull(_columnIndexOfExtra)) {
                                _tmpExtra = null
                            } else {
                                _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                            }
                            val _tmpRegion: String?
                            if (_stmt.isNull(_columnIndexOfRegion)) {
                                _tmpRegion = null
                            } else {
                                _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                            }
                            // url, backup_turbo_url and epg_url are each read on their own, so a
                            // null url does not make the other two null, and no row is rejected
                            // for lacking one.
                            val _tmpUrl: String?
                            if (_stmt.isNull(_columnIndexOfUrl)) {
                                _tmpUrl = null
                            } else {
                                _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                            }
                            val _tmpUpdatedAt: Int?
                            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null
                            } else {
                                // updated_at is narrowed to Int like the ids, so any stored value
                                // above 2147483647 wraps around instead of failing.
                                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt).toInt()
                            }
                            // Every returned row passed role_id = ?, and a NULL role_id never
                            // satisfies that test. So _tmpRoleId is never null in this case, even
                            // though the uniform isNull check is still made.
                            val _tmpRoleId: String?
                            if (_stmt.isNull(_columnIndexOfRoleId)) {
                                _tmpRoleId = null
                            } else {
                                _tmpRoleId = _stmt.getText(_columnIndexOfRoleId)
                            }
                            // In SQLite, NULL sorts below every other value. With DESC, any row
                            // whose update_date is NULL therefore comes last in the list and
                            // yields a null _tmpUpdateDate here.
                            val _tmpUpdateDate: String?
                            if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                                _tmpUpdateDate = null
                            } else {
                                _tmpUpdateDate = _stmt.getText(_columnIndexOfUpdateDate)
                            }
                            val _tmpIsPremium: Int?
                            if (_stmt.isNull(_columnIndexOfIsPremium)) {
                                _tmpIsPremium = null
                            } else {
                                // is_premium and is_iptv stay Int?, not Boolean, so null, 0 and
                                // any other stored value remain distinct.
                                _tmpIsPremium = _stmt.getLong(_columnIndexOfIsPremium).toInt()
                            }
                            // protocol is read between is_premium and is_iptv but passed after
                            // epgUrl. Its local name, not its read position, decides which
                            // argument slot it fills.
                            val _tmpProtocol: Int?
                            if (_stmt.isNull(_columnIndexOfProtocol)) {
                                _tmpProtocol = null
                            } else {
                                _tmpProtocol = _stmt.getLong(_columnIndexOfProtocol).toInt()
                            }
                            val _tmpIsIptv: Int?
                            if (_stmt.isNull(_columnIndexOfIsIptv)) {
                                _tmpIsIptv = null
                            } else {
                                _tmpIsIptv = _stmt.getLong(_columnIndexOfIsIptv).toInt()
                            }
                            // content_rating is text, so no numeric range or narrowing applies to
                            // it, and its stored characters reach the entity unchanged.
                            val _tmpContentRating: String?
                            if (_stmt.isNull(_columnIndexOfContentRating)) {
                                _tmpContentRating = null
                            } else {
                                _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
                            }
                            val _tmpBackupTurboUrl: String?
                            if (_stmt.isNull(_columnIndexOfBackupTurboUrl)) {
                                _tmpBackupTurboUrl = null
                            } else {
                                _tmpBackupTurboUrl = _stmt.getText(_columnIndexOfBackupTurboUrl)
                            }
                            val _tmpEpgUrl: String?
                            if (_stmt.isNull(_columnIndexOfEpgUrl)) {
                                _tmpEpgUrl = null
                            } else {
                                _tmpEpgUrl = _stmt.getText(_columnIndexOfEpgUrl)
                            }
                            // category_property is the last value read and is passed as the final
                            // constructor argument, so both ends of the argument list line up with
                            // the read order.
                            val _tmpCategoryProperty: String?
                            if (_stmt.isNull(_columnIndexOfCategoryProperty)) {
                                _tmpCategoryProperty = null
                            } else {
                                _tmpCategoryProperty = _stmt.getText(_columnIndexOfCategoryProperty)
                            }
                            // Arguments are positional and do not follow the read order: protocol
                            // is passed after epgUrl. isPremium, isIptv and protocol are all Int?,
                            // so swapping them would still compile and silently mix the fields.
                            _item =
                                LiveHistory(
                                    _tmpId,
                                    _tmpChannelId,
                                    _tmpTvgName,
                                    _tmpTvgLogo,
                                    _tmpGroupId,
                                    _tmpGroupTitle,
                                    _tmpExtra,
                                    _tmpRegion,
                                    _tmpUrl,
                                    _tmpUpdatedAt,
                                    _tmpRoleId,
                                    _tmpUpdateDate,
                                    _tmpIsPremium,
                                    _tmpIsIptv,
                                    _tmpContentRating,
                                    _tmpBackupTurboUrl,
                                    _tmpEpgUrl,
                                    _tmpProtocol,
                                    _tmpCategoryProperty,
                                )
                            // Only a fully built entity is added. If a constructor throws, the
                            // exception leaves invoke and the rows gathered so far are dropped
                            // along with the local list.
                            _result.add(_item)
                        }
                        // This list is the value of the use block, and the return above passes it
                        // out as Any?. A caller must treat the result of queryId 1 as a list of
                        // LiveHistory.
                        _result
                    }
            // This case has the same shape as case 1 but reads live_favorite, and a null roleId
            // likewise yields an empty list. is_iptv is read before protocol here, but the
            // constructor order below matches LiveHistory.
            2 ->
                return (p1 as SQLiteConnection)
                    .prepare("SELECT * FROM live_favorite WHERE role_id = ? ORDER BY update_date DESC")
                    .use { _stmt ->
                        if (roleId == null) _stmt.bindNull(1) else _stmt.bindText(1, roleId)
                        // These lookups are by name. Looking up is_iptv before protocol, unlike
                        // case 1, gives the same indices either way, and only the constructor
                        // order below decides the fields.
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
                        val _columnIndexOfTvgName: Int = getColumnIndexOrThrow(_stmt, "tvg_name")
                        val _columnIndexOfTvgLogo: Int = getColumnIndexOrThrow(_stmt, "tvg_logo")
                        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                        val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
                        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                        // live_favorite is read with the same nineteen column names as
                        // live_history. Both tables must carry all of them for cases 1 and 2 to
                        // run.
                        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "role_id")
                        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
                        val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "is_premium")
                        val _columnIndexOfIsIptv: Int = getColumnIndexOrThrow(_stmt, "is_iptv")
                        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
                        val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "content_rating")
                        val _columnIndexOfBackupTurboUrl: Int = getColumnIndexOrThrow(_stmt, "backup_turbo_url")
                        val _columnIndexOfEpgUrl: Int = getColumnIndexOrThrow(_stmt, "epg_url")
                        val _columnIndexOfCategoryProperty: Int =
                            getColumnIndexOrThrow(_stmt, "category_property")
                        // The columns match case 1, but the rows become LiveFavorite objects. The
                        // results of queryIds 1 and 2 are therefore lists of different element
                        // types.
                        val _result: MutableList<LiveFavorite> = mutableListOf()
                        while (_stmt.step()) {
                            val _item: LiveFavorite
                            val _tmpId: Int?
                            if (_stmt.isNull(_columnIndexOfId)) {
                                _tmpId = null
                            } else {
                                // A favorite's id is narrowed as in case 1. Two stored ids that
                                // differ by a multiple of 4294967296 come out equal: 1 and
                                // 4294967297 both become 1.
                                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            }
                            val _tmpChannelId: Int?
                            if (_stmt.isNull(_columnIndexOfChannelId)) {
                                _tmpChannelId = null
                            } else {
                                _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
                            }
                            val _tmpTvgName: String?
                            if (_stmt.isNull(_columnIndexOfTvgName)) {
                                _tmpTvgName = null
                            } else {
                                _tmpTvgName = _stmt.getText(_columnIndexOfTvgName)
                            }
                            val _tmpTvgLogo: String?
                            if (_stmt.isNull(_columnIndexOfTvgLogo)) {
                                _tmpTvgLogo = null
                            } else {
                                _tmpTvgLogo = _stmt.getText(_columnIndexOfTvgLogo)
                            }
                            val _tmpGroupId: Int?
                            if (_stmt.isNull(_columnIndexOfGroupId)) {
                                _tmpGroupId = null
                            } else {
                                _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
                            }
                            val _tmpGroupTitle: String?
                            if (_stmt.isNull(_columnIndexOfGroupTitle)) {
                                _tmpGroupTitle = null
                            } else {
                                _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
                            }
                            val _tmpExtra: String?
                            if (_stmt.isNull(_columnIndexOfExtra)) {
                                _tmpExtra = null
                            } else {
                                _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                            }
                            val _tmpRegion: String?
                            if (_stmt.isNull(_columnIndexOfRegion)) {
                                _tmpRegion = null
                            } else {
                                _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                            }
                            // A favorite with a NULL url is still returned with url null. Nothing
                            // in this loop skips such a row.
                            val _tmpUrl: String?
                            if (_stmt.isNull(_columnIndexOfUrl)) {
                                _tmpUrl = null
                            } else {
                                _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                            }
                            val _tmpUpdatedAt: Int?
                            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null
                            } else {
                                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt).toInt()
                            }
                            // As in case 1, role_id = ? admits no NULL role_id, so _tmpRoleId is
                            // never null for these rows.
                            val _tmpRoleId: String?
                            if (_stmt.isNull(_columnIndexOfRoleId)) {
                                _tmpRoleId = null
                            } else {
                                _tmpRoleId = _stmt.getText(_columnIndexOfRoleId)
                            }
                            val _tmpUpdateDate: String?
                            if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                                _tmpUpdateDate = null
                            } else {
                                _tmpUpdateDate = _stmt.getText(_columnIndexOfUpdateDate)
                            }
                            val _tmpIsPremium: Int?
                            if (_stmt.isNull(_columnIndexOfIsPremium)) {
                                _tmpIsPremium = null
                            } else {
                                _tmpIsPremium = _stmt.getLong(_columnIndexOfIsPremium).toInt()
                            }
                            val _tmpIsIptv: Int?
                            if (_stmt.isNull(_columnIndexOfIsIptv)) {
                                _tmpIsIptv = null
                            } else {
                                _tmpIsIptv = _stmt.getLong(_columnIndexOfIsIptv).toInt()
                            }
                            // protocol is read after is_iptv here, yet it is still passed after
                            // epgUrl in the constructor call below.
                            val _tmpProtocol: Int?
                            if (_stmt.isNull(_columnIndexOfProtocol)) {
                                _tmpProtocol = null
                            } else {
                                _tmpProtocol = _stmt.getLong(_columnIndexOfProtocol).toInt()
                            }
                            val _tmpContentRating: String?
                            if (_stmt.isNull(_columnIndexOfContentRating)) {
                                _tmpContentRating = null
                            } else {
                                _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
                            }
                            val _tmpBackupTurboUrl: String?
                            if (_stmt.isNull(_columnIndexOfBackupTurboUrl)) {
                                _tmpBackupTurboUrl = null
                            } else {
                                _tmpBackupTurboUrl = _stmt.getText(_columnIndexOfBackupTurboUrl)
                            }
                            // epg_url may be null on its own, independent of url and
                            // backup_turbo_url.
                            val _tmpEpgUrl: String?
                            if (_stmt.isNull(_columnIndexOfEpgUrl)) {
                                _tmpEpgUrl = null
                            } else {
                                _tmpEpgUrl = _stmt.getText(_columnIndexOfEpgUrl)
                            }
                            val _tmpCategoryProperty: String?
                            if (_stmt.isNull(_columnIndexOfCategoryProperty)) {
                                _tmpCategoryProperty = null
                            } else {
                                _tmpCategoryProperty = _stmt.getText(_columnIndexOfCategoryProperty)
                            }
                            // Same positional order as LiveHistory, with protocol after epgUrl.
                            // Keep the two in step if either entity changes.
                            _item =
                                LiveFavorite(
                                    _tmpId,
                                    _tmpChannelId,
                                    _tmpTvgName,
                                    _tmpTvgLogo,
                                    _tmpGroupId,
                                    _tmpGroupTitle,
                                    _tmpExtra,
                                    _tmpRegion,
                                    _tmpUrl,
                                    _tmpUpdatedAt,
                                    _tmpRoleId,
                                    _tmpUpdateDate,
                                    _tmpIsPremium,
                                    _tmpIsIptv,
                                    _tmpContentRating,
                                    _tmpBackupTurboUrl,
                                    _tmpEpgUrl,
                                    _tmpProtocol,
                                    _tmpCategoryProperty,
                                )
                            // Entities are added in cursor order, so the favorites keep the
                            // update_date DESC order of the query.
                            _result.add(_item)
                        }
                        // The LiveFavorite list is the value of use. The statement is closed
                        // before invoke returns it as Any?.
                        _result
                    }
            // Gives ownerless my_list rows, whose roleId is NULL or empty, to this role. my_list
            // spells the column roleId, unlike role_id in the other tables, and the two names are
            // not interchangeable. With a null roleId, empty-string rows become NULL and NULL rows
            // stay NULL.
            3 -> {
                (p1 as SQLiteConnection).prepare("UPDATE my_list SET roleId = ? WHERE roleId IS NULL OR roleId = ''")
                    .use { _stmt ->
                        if (roleId == null) _stmt.bindNull(1) else _stmt.bindText(1, roleId)
                        // A single step runs the whole UPDATE. Its return value is dropped, so the
                        // number of changed rows is not reported.
                        _stmt.step()
                    }
                // Returns null whether or not any row was updated.
                return null
            }
            // Counts the my_list rows of this role. A null roleId counts 0, since roleId = NULL
            // never matches.
            4 ->
                return (p1 as SQLiteConnection)
                    .prepare("SELECT COUNT(1) FROM my_list WHERE roleId = ?")
                    .use { _stmt ->
                        if (roleId == null) _stmt.bindNull(1) else _stmt.bindText(1, roleId)
                        // COUNT(1) yields exactly one row even when nothing matches. step() then
                        // returns true, and a role with no rows gives 0, not null. The null
                        // branches below only matter if step() finds no row or the value is NULL.
                        val _result: Int?
                        if (_stmt.step()) {
                            // The count is the only result column, so it is read at index 0 rather
                            // than through a name lookup.
                            val _tmp: Int?
                            if (_stmt.isNull(0)) {
                                _tmp = null
                            } else {
                                // The 64-bit count is narrowed with toInt(), so a count above
                                // 2147483647 would wrap to a negative Int.
                                _tmp = _stmt.getLong(0).toInt()
                            }
                            // _tmp is copied into _result so both branches end in a single value
                            // for the block to return.
                            _result = _tmp
                        } else {
                            // This null is produced only when step() returns no row for the COUNT
                            // query.
                            _result = null
                        }
                        // The Int? is the value of use and is returned as Any?, so a caller
                        // receives a boxed count or null.
                        _result
                    }
            // Same claim of ownerless rows as case 3, but on the role_id column of play_record. A
            // null roleId again turns empty-string rows into NULL.
            5 -> {
                (p1 as SQLiteConnection).prepare("UPDATE play_record SET role_id = ? WHERE role_id IS NULL OR role_id = ''")
                    .use { _stmt ->
                        if (roleId == null) _stmt.bindNull(1) else _stmt.bindText(1, roleId)
                        // As in case 3, the UPDATE runs in one step(). Rows whose role_id already
                        // holds a non-empty value are left alone, so running this a second time
                        // with the same roleId changes no values.
                        _stmt.step()
                    }
                // Like case 3 and unlike case 0, this returns null rather than Unit.
                return null
            }
            // Play records of this role, newest first by the text update_date. A null roleId
            // returns an empty list.
            6 ->
                return (p1 as SQLiteConnection)
                    .prepare("SELECT * FROM play_record WHERE role_id = ? ORDER BY update_date DESC ")
                    .use { _stmt ->
                        if (roleId == null) _stmt.bindNull(1) else _stmt.bindText(1, roleId)
                        // play_record is read through seventeen name lookups, which match the
                        // seventeen RecordEntity arguments below. A missing column throws before
                        // the loop begins.
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                        // video_id and series_id are only read. The WHERE filters on role_id
                        // alone, so every video and series of the role is returned.
                        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
                        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
                        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                        // play_time and total_time are integers narrowed to Int like the ids. A
                        // stored value above 2147483647 wraps around rather than failing.
                        val _columnIndexOfPlayTime: Int = getColumnIndexOrThrow(_stmt, "play_time")
                        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "source_type")
                        // The sort uses this text column. The numeric play_time and total_time
                        // play no part in the order.
                        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
                        val _columnIndexOfTotalTime: Int = getColumnIndexOrThrow(_stmt, "total_time")
                        val _columnIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_stmt, "season_number")
                        val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "episode_number")
                        val _columnIndexOfVideoPic: Int = getColumnIndexOrThrow(_stmt, "video_pic")
                        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "role_id")
                        val _columnIndexOfImdbId: Int = getColumnIndexOrThrow(_stmt, "imdb_id")
                        val _columnIndexOfSubtitleDelay: Int = getColumnIndexOrThrow(_stmt, "subtitle_delay")
                        // hardware_decode is one of the integer columns kept as Int? rather than
                        // Boolean.
                        val _columnIndexOfHardwareDecode: Int = getColumnIndexOrThrow(_stmt, "hardware_decode")
                        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                        val _columnIndexOfShowcaseId: Int = getColumnIndexOrThrow(_stmt, "showcase_id")
                        // Elements are RecordEntity, a different type from the live lists of cases
                        // 1 and 2.
                        val _result: MutableList<RecordEntity> = mutableListOf()
                        while (_stmt.step()) {
                            // As in the live cases, _item is assigned once by the RecordEntity
                            // call and then added.
                            val _item: RecordEntity
                            // id, video_id and series_id each get their own null test and
                            // narrowing. A record can therefore carry a series_id with a null
                            // video_id, or the reverse.
                            val _tmpId: Int?
                            if (_stmt.isNull(_columnIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            }
                            val _tmpVideoId: Int?
                            if (_stmt.isNull(_columnIndexOfVideoId)) {
                                _tmpVideoId = null
                            } else {
                                _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId).toInt()
                            }
                            val _tmpSeriesId: Int?
                            if (_stmt.isNull(_columnIndexOfSeriesId)) {
                                _tmpSeriesId = null
                            } else {
                                _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
                            }
                            val _tmpTitle: String?
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                            }
                            val _tmpPlayTime: Int?
                            if (_stmt.isNull(_columnIndexOfPlayTime)) {
                                _tmpPlayTime = null
                            } else {
                                _tmpPlayTime = _stmt.getLong(_columnIndexOfPlayTime).toInt()
                            }
                            // source_type stays an Int? code. Nothing here maps it to a named
                            // type, so null, 0 and any other stored value reach the entity as
                            // read.
                            val _tmpSourceType: Int?
                            if (_stmt.isNull(_columnIndexOfSourceType)) {
                                _tmpSourceType = null
                            } else {
                                _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
                            }
                            val _tmpUpdateDate: String?
                            if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                                _tmpUpdateDate = null
                            } else {
                                _tmpUpdateDate = _stmt.getText(_columnIndexOfUpdateDate)
                            }
                            val _tmpTotalTime: Int?
                            if (_stmt.isNull(_columnIndexOfTotalTime)) {
                                _tmpTotalTime = null
                            } else {
                                _tmpTotalTime = _stmt.getLong(_columnIndexOfTotalTime).toInt()
                            }
                            // season_number and episode_number are read separately, so one may be
                            // null while the other holds a number.
                            val _tmpSeasonNumber: Int?
                            if (_stmt.isNull(_columnIndexOfSeasonNumber)) {
                                _tmpSeasonNumber = null
                            } else {
                                _tmpSeasonNumber = _stmt.getLong(_columnIndexOfSeasonNumber).toInt()
                            }
                            val _tmpEpisodeNumber: Int?
                            if (_stmt.isNull(_columnIndexOfEpisodeNumber)) {
                                _tmpEpisodeNumber = null
                            } else {
                                _tmpEpisodeNumber = _stmt.getLong(_columnIndexOfEpisodeNumber).toInt()
                            }
                            val _tmpVideoPic: String?
                            if (_stmt.isNull(_columnIndexOfVideoPic)) {
                                _tmpVideoPic = null
                            } else {
                                _tmpVideoPic = _stmt.getText(_columnIndexOfVideoPic)
                            }
                            // role_id = ? keeps NULL role_id rows out, so _tmpRoleId is never null
                            // here. Case 5 is what assigns rows with a NULL or empty role_id to a
                            // role, so they can then appear in this list.
                            val _tmpRoleId: String?
                            if (_stmt.isNull(_columnIndexOfRoleId)) {
                                _tmpRoleId = null
                            } else {
                                _tmpRoleId = _stmt.getText(_columnIndexOfRoleId)
                            }
                            // imdb_id is read as text and not narrowed, so its stored characters
                            // reach the entity unchanged.
                            val _tmpImdbId: String?
                            if (_stmt.isNull(_columnIndexOfImdbId)) {
                                _tmpImdbId = null
                            } else {
                                _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                            }
                            // subtitle_delay is the only real-valued column here, so it is read
                            // with getDouble. Reading it as a Long would drop the fraction,
                            // turning 1.5 into 1.
                            val _tmpSubtitleDelay: Double?
                            if (_stmt.isNull(_columnIndexOfSubtitleDelay)) {
                                // A NULL subtitle_delay stays null instead of becoming 0.0, so an
                                // unset delay stays distinct from a zero delay.
                                _tmpSubtitleDelay = null
                            } else {
                                _tmpSubtitleDelay = _stmt.getDouble(_columnIndexOfSubtitleDelay)
                            }
                            // hardware_decode stays Int?, so null, 0 and any other stored value
                            // remain distinct.
                            val _tmpHardwareDecode: Int?
                            if (_stmt.isNull(_columnIndexOfHardwareDecode)) {
                                _tmpHardwareDecode = null
                            } else {
                                _tmpHardwareDecode = _stmt.getLong(_columnIndexOfHardwareDecode).toInt()
                            }
                            // server_id and showcase_id are narrowed like the other ids and are
                            // the last two constructor arguments.
                            val _tmpServerId: Int?
                            if (_stmt.isNull(_columnIndexOfServerId)) {
                                _tmpServerId = null
                            } else {
                                _tmpServerId = _stmt.getLong(_columnIndexOfServerId).toInt()
                            }
                            val _tmpShowcaseId: Int?
                            if (_stmt.isNull(_columnIndexOfShowcaseId)) {
                                _tmpShowcaseId = null
                            } else {
                                _tmpShowcaseId = _stmt.getLong(_columnIndexOfShowcaseId).toInt()
                            }
                            // RecordEntity takes title second, before videoId and seriesId, and
                            // sourceType after roleId, which differs from the read order. Many
                            // fields are Int?, so a misplaced argument compiles and quietly swaps
                            // values.
                            _item =
                                RecordEntity(
                                    _tmpId,
                                    _tmpTitle,
                                    _tmpVideoId,
                                    _tmpSeriesId,
                                    _tmpPlayTime,
                                    _tmpUpdateDate,
                                    _tmpTotalTime,
                                    _tmpVideoPic,
                                    _tmpRoleId,
                                    _tmpSourceType,
                                    _tmpImdbId,
                                    _tmpSubtitleDelay,
                                    _tmpSeasonNumber,
                                    _tmpEpisodeNumber,
                                    _tmpHardwareDecode,
                                    _tmpServerId,
                                    _tmpShowcaseId,
                                )
                            // Records are added in cursor order, so this list keeps the
                            // update_date DESC order of the query.
                            _result.add(_item)
                        }
                        // This list is the value of use, which invoke returns as Any?. The
                        // statement is closed before the caller sees the list.
                        _result
                    }
            // Cases 7 and above delegate with roleId as the argument. Every queryId other than 0
            // to 7, including negatives, reaches the delete branch.
            7 -> return FileInfoDao_Impl.getByIdTransaction(roleId, p1 as SQLiteConnection?)
            else -> return FileInfoDao_Impl.deleteByIdTransaction(roleId, p1 as SQLiteConnection?)
        }
    }
}
