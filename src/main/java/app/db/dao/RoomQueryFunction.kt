/*
 * Runs one of nine database branches picked by an integer code, with a single Int as the only
 * input every branch receives. Because the class is itself a function from Any? to Any?, a caller
 * can build an instance early and invoke it later with a SupportSQLiteDatabase for code 0 or a
 * SQLiteConnection for every other code. Each SQL branch follows the same path: prepare one
 * statement, bind the Int as its only parameter, resolve columns by name, map rows into an entity,
 * and close the statement in a finally block. The result type depends on the code: Unit, a list, a
 * nullable entity, null or an Int. The last two codes pass the Int and the connection straight to
 * the download DAO. No state is held besides the two constructor values, so an instance gives the
 * same SQL each time it is invoked.
 */
package app.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import xyz.dortavo.api.database.entity.IptvEntity
import xyz.dortavo.api.database.entity.LiveHistory
import xyz.dortavo.api.database.entity.RecordEntity
import xyz.dortavo.api.database.entity.ServerEntity
import xyz.dortavo.download.DownloadDao_Impl

/** Room query lambdas chosen by [opcode], each run with [argument] against the given database. */
public class RoomQueryFunction(
    public val argument: Int,
    public val opcode: Int,
) : (Any?) -> Any? {
    /**
     * opcode picks the statement. 0 through 7 have their own branches, and every other value,
     * negative ones included, falls through to the download delete. db is cast to the type each branch
     * needs, so passing the wrong database type throws ClassCastException before any SQL runs.
     */
    override fun invoke(db: Any?): Any? =
        when (opcode) {
            0 -> {
                (db as SupportSQLiteDatabase).version = argument
                Unit
            }
            1 -> {
                // Returns every iptv_entity row whose server_id equals argument, in ascending id
                // order. When nothing matches, the result is an empty ArrayList rather than null.
                val _stmt: SQLiteStatement = (db as SQLiteConnection).prepare("SELECT * FROM iptv_entity WHERE server_id = ? ORDER BY id ASC")
                try {
                    // Parameter indexes start at 1. The Int widens to Long with no loss, so
                    // argument 42 binds as 42L.
                    _stmt.bindLong(1, argument.toLong())
                    // Columns are looked up by name, not by position, so a reordered table still
                    // maps correctly. A column missing from the result set throws here before any
                    // row is read, and the finally block still closes the statement.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
                    val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                    val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _result: ArrayList<IptvEntity> = ArrayList<IptvEntity>()
                    // Each step() moves to the next row and returns false after the last one,
                    // which ends the loop. Every row adds exactly one IptvEntity, in query order.
                    while (_stmt.step()) {
                        val _item: IptvEntity
                        // Every text column is checked with isNull before getText, so a SQL NULL
                        // becomes a Kotlin null by an explicit branch rather than through a read.
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpLogo: String?
                        if (_stmt.isNull(_columnIndexOfLogo)) {
                            _tmpLogo = null
                        } else {
                            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        }
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        val _tmpGroup_title: String?
                        if (_stmt.isNull(_columnIndexOfGroupTitle)) {
                            _tmpGroup_title = null
                        } else {
                            _tmpGroup_title = _stmt.getText(_columnIndexOfGroupTitle)
                        }
                        val _tmpExtra: String?
                        if (_stmt.isNull(_columnIndexOfExtra)) {
                            _tmpExtra = null
                        } else {
                            _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                        }
                        val _tmpServer_id: Int?
                        if (_stmt.isNull(_columnIndexOfServerId)) {
                            _tmpServer_id = null
                        } else {
                            // Integers are read as Long and narrowed with toInt(), which keeps
                            // only the low 32 bits. A stored 4294967297 comes back as 1, and
                            // 2147483648 comes back as -2147483648.
                            _tmpServer_id = _stmt.getLong(_columnIndexOfServerId).toInt()
                        }
                        val _tmpCreated_at: Int?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreated_at = null
                        } else {
                            _tmpCreated_at = _stmt.getLong(_columnIndexOfCreatedAt).toInt()
                        }
                        val _tmpUpdated_at: Int?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdated_at = null
                        } else {
                            _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt).toInt()
                        }
                        // server_id, created_at and updated_at are passed with !!. A row with NULL
                        // in any of them throws NullPointerException and the whole call fails,
                        // with no partial list returned. The five text fields may be null.
                        _item = IptvEntity(_tmpName, _tmpLogo, _tmpUrl, _tmpGroup_title, _tmpExtra, _tmpServer_id!!, _tmpCreated_at!!, _tmpUpdated_at!!)
                        // id is not a constructor argument in this branch. It is read after the
                        // entity is built and applied through setId, and it stays null when the
                        // column is NULL.
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        _item.setId(_tmpId)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // This runs both on success and on any throw above, so the statement is
                    // released whether the list was built or a column lookup or a !! failed.
                    _stmt.close()
                }
            }
            2 -> {
                // Looks up a single live_history row by id. Only the first row that step() yields
                // is read, and when no row matches the branch returns null.
                val _stmt: SQLiteStatement = (db as SQLiteConnection).prepare("SELECT * FROM live_history WHERE id = ?")
                try {
                    _stmt.bindLong(1, argument.toLong())
                    // All nineteen columns are resolved before step() runs, so a table missing any
                    // one of them throws even when no row would match.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
                    val _columnIndexOfTvgName: Int = getColumnIndexOrThrow(_stmt, "tvg_name")
                    val _columnIndexOfTvgLogo: Int = getColumnIndexOrThrow(_stmt, "tvg_logo")
                    val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                    val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
                    val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                    val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    // This table holds both updated_at, read as an integer, and update_date, read
                    // as text. The two name strings differ by more than spelling and must not be
                    // swapped.
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "role_id")
                    val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
                    val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "is_premium")
                    val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
                    val _columnIndexOfIsIptv: Int = getColumnIndexOrThrow(_stmt, "is_iptv")
                    val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "content_rating")
                    val _columnIndexOfBackupTurboUrl: Int = getColumnIndexOrThrow(_stmt, "backup_turbo_url")
                    val _columnIndexOfEpgUrl: Int = getColumnIndexOrThrow(_stmt, "epg_url")
                    val _columnIndexOfCategoryProperty: Int = getColumnIndexOrThrow(_stmt, "category_property")
                    // The value is declared without being set and is assigned in exactly one
                    // branch of the if below, so the compiler checks that both paths give it a
                    // value.
                    val _result: LiveHistory?
                    if (_stmt.step()) {
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpChannel_id: Int?
                        if (_stmt.isNull(_columnIndexOfChannelId)) {
                            _tmpChannel_id = null
                        } else {
                            _tmpChannel_id = _stmt.getLong(_columnIndexOfChannelId).toInt()
                        }
                        val _tmpTvg_name: String?
                        if (_stmt.isNull(_columnIndexOfTvgName)) {
                            _tmpTvg_name = null
                        } else {
                            _tmpTvg_name = _stmt.getText(_columnIndexOfTvgName)
                        }
                        val _tmpTvg_logo: String?
                        if (_stmt.isNull(_columnIndexOfTvgLogo)) {
                            _tmpTvg_logo = null
                        } else {
                            _tmpTvg_logo = _stmt.getText(_columnIndexOfTvgLogo)
                        }
                        val _tmpGroup_id: Int?
                        if (_stmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroup_id = null
                        } else {
                            _tmpGroup_id = _stmt.getLong(_columnIndexOfGroupId).toInt()
                        }
                        val _tmpGroup_title: String?
                        if (_stmt.isNull(_columnIndexOfGroupTitle)) {
                            _tmpGroup_title = null
                        } else {
                            _tmpGroup_title = _stmt.getText(_columnIndexOfGroupTitle)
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
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        val _tmpUpdated_at: Int?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdated_at = null
                        } else {
                            _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt).toInt()
                        }
                        val _tmpRole_id: String?
                        if (_stmt.isNull(_columnIndexOfRoleId)) {
                            _tmpRole_id = null
                        } else {
                            _tmpRole_id = _stmt.getText(_columnIndexOfRoleId)
                        }
                        val _tmpUpdate_date: String?
                        if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                            _tmpUpdate_date = null
                        } else {
                            _tmpUpdate_date = _stmt.getText(_columnIndexOfUpdateDate)
                        }
                        // is_premium and is_iptv stay Int? rather than Boolean, so any stored
                        // number passes through unchanged; for example, 2 stays 2.
                        val _tmpIs_premium: Int?
                        if (_stmt.isNull(_columnIndexOfIsPremium)) {
                            _tmpIs_premium = null
                        } else {
                            _tmpIs_premium = _stmt.getLong(_columnIndexOfIsPremium).toInt()
                        }
                        val _tmpProtocol: Int?
                        if (_stmt.isNull(_columnIndexOfProtocol)) {
                            _tmpProtocol = null
                        } else {
                            _tmpProtocol = _stmt.getLong(_columnIndexOfProtocol).toInt()
                        }
                        val _tmpIs_iptv: Int?
                        if (_stmt.isNull(_columnIndexOfIsIptv)) {
                            _tmpIs_iptv = null
                        } else {
                            _tmpIs_iptv = _stmt.getLong(_columnIndexOfIsIptv).toInt()
                        }
                        val _tmpContent_rating: String?
                        if (_stmt.isNull(_columnIndexOfContentRating)) {
                            _tmpContent_rating = null
                        } else {
                            _tmpContent_rating = _stmt.getText(_columnIndexOfContentRating)
                        }
                        val _tmpBackup_turbo_url: String?
                        if (_stmt.isNull(_columnIndexOfBackupTurboUrl)) {
                            _tmpBackup_turbo_url = null
                        } else {
                            _tmpBackup_turbo_url = _stmt.getText(_columnIndexOfBackupTurboUrl)
                        }
                        val _tmpEpg_url: String?
                        if (_stmt.isNull(_columnIndexOfEpgUrl)) {
                            _tmpEpg_url = null
                        } else {
                            _tmpEpg_url = _stmt.getText(_columnIndexOfEpgUrl)
                        }
                        val _tmpCategory_property: String?
                        if (_stmt.isNull(_columnIndexOfCategoryProperty)) {
                            _tmpCategory_property = null
                        } else {
                            _tmpCategory_property = _stmt.getText(_columnIndexOfCategoryProperty)
                        }
                        // Arguments are passed by position, and their order differs from the order
                        // the columns are read above. is_iptv follows is_premium, and protocol is
                        // passed between epg_url and category_property. Any change to the
                        // LiveHistory constructor must be mirrored here by position. Every field,
                        // including id, may be null.
                        _result = LiveHistory(_tmpId, _tmpChannel_id, _tmpTvg_name, _tmpTvg_logo, _tmpGroup_id, _tmpGroup_title, _tmpExtra, _tmpRegion, _tmpUrl, _tmpUpdated_at, _tmpRole_id, _tmpUpdate_date, _tmpIs_premium, _tmpIs_iptv, _tmpContent_rating, _tmpBackup_turbo_url, _tmpEpg_url, _tmpProtocol, _tmpCategory_property)
                    } else {
                        // This branch is reached when the WHERE clause matches nothing, for
                        // example argument 99 when no row has id 99.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Deletes all my_list rows whose videoId equals argument. A single step() runs the
                // DELETE to completion. The branch returns null whether zero, one or many rows
                // were removed.
                val _stmt: SQLiteStatement = (db as SQLiteConnection).prepare("DELETE FROM my_list WHERE videoId = ?")
                try {
                    _stmt.bindLong(1, argument.toLong())
                    // The boolean from step() is ignored, because a DELETE produces no result rows
                    // to read.
                    _stmt.step()
                    null
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // Counts the my_list rows whose videoId equals argument and returns the count as
                // an Int. It gives 0 when none match and, for example, 2 if the same id was stored
                // twice.
                val _stmt: SQLiteStatement = (db as SQLiteConnection).prepare("SELECT COUNT(1) FROM my_list WHERE videoId = ?")
                try {
                    _stmt.bindLong(1, argument.toLong())
                    val _result: Int
                    if (_stmt.step()) {
                        // COUNT(1) produces a single column, so that column is read by position 0
                        // instead of by name.
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        // COUNT(1) without GROUP BY returns one row even when nothing matches, so
                        // a zero count normally arrives through the branch above. This branch
                        // covers a step() that yields no row at all.
                        _result = 0
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Fetches a single play_record row by id and returns a RecordEntity, or null when
                // no row matches.
                val _stmt: SQLiteStatement = (db as SQLiteConnection).prepare("SELECT * FROM play_record WHERE id = ?")
                try {
                    _stmt.bindLong(1, argument.toLong())
                    // All seventeen columns are resolved before step(), so a missing column throws
                    // even for an id that has no row.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
                    val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPlayTime: Int = getColumnIndexOrThrow(_stmt, "play_time")
                    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "source_type")
                    val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
                    val _columnIndexOfTotalTime: Int = getColumnIndexOrThrow(_stmt, "total_time")
                    val _columnIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_stmt, "season_number")
                    val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "episode_number")
                    val _columnIndexOfVideoPic: Int = getColumnIndexOrThrow(_stmt, "video_pic")
                    val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "role_id")
                    val _columnIndexOfImdbId: Int = getColumnIndexOrThrow(_stmt, "imdb_id")
                    val _columnIndexOfSubtitleDelay: Int = getColumnIndexOrThrow(_stmt, "subtitle_delay")
                    val _columnIndexOfHardwareDecode: Int = getColumnIndexOrThrow(_stmt, "hardware_decode")
                    val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                    val _columnIndexOfShowcaseId: Int = getColumnIndexOrThrow(_stmt, "showcase_id")
                    val _result: RecordEntity?
                    if (_stmt.step()) {
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpVideo_id: Int?
                        if (_stmt.isNull(_columnIndexOfVideoId)) {
                            _tmpVideo_id = null
                        } else {
                            _tmpVideo_id = _stmt.getLong(_columnIndexOfVideoId).toInt()
                        }
                        val _tmpSeries_id: Int?
                        if (_stmt.isNull(_columnIndexOfSeriesId)) {
                            _tmpSeries_id = null
                        } else {
                            _tmpSeries_id = _stmt.getLong(_columnIndexOfSeriesId).toInt()
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpPlay_time: Int?
                        if (_stmt.isNull(_columnIndexOfPlayTime)) {
                            _tmpPlay_time = null
                        } else {
                            _tmpPlay_time = _stmt.getLong(_columnIndexOfPlayTime).toInt()
                        }
                        val _tmpSource_type: Int?
                        if (_stmt.isNull(_columnIndexOfSourceType)) {
                            _tmpSource_type = null
                        } else {
                            _tmpSource_type = _stmt.getLong(_columnIndexOfSourceType).toInt()
                        }
                        val _tmpUpdate_date: String?
                        if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                            _tmpUpdate_date = null
                        } else {
                            _tmpUpdate_date = _stmt.getText(_columnIndexOfUpdateDate)
                        }
                        val _tmpTotal_time: Int?
                        if (_stmt.isNull(_columnIndexOfTotalTime)) {
                            _tmpTotal_time = null
                        } else {
                            _tmpTotal_time = _stmt.getLong(_columnIndexOfTotalTime).toInt()
                        }
                        val _tmpSeason_number: Int?
                        if (_stmt.isNull(_columnIndexOfSeasonNumber)) {
                            _tmpSeason_number = null
                        } else {
                            _tmpSeason_number = _stmt.getLong(_columnIndexOfSeasonNumber).toInt()
                        }
                        val _tmpEpisode_number: Int?
                        if (_stmt.isNull(_columnIndexOfEpisodeNumber)) {
                            _tmpEpisode_number = null
                        } else {
                            _tmpEpisode_number = _stmt.getLong(_columnIndexOfEpisodeNumber).toInt()
                        }
                        val _tmpVideo_pic: String?
                        if (_stmt.isNull(_columnIndexOfVideoPic)) {
                            _tmpVideo_pic = null
                        } else {
                            _tmpVideo_pic = _stmt.getText(_columnIndexOfVideoPic)
                        }
                        val _tmpRole_id: String?
                        if (_stmt.isNull(_columnIndexOfRoleId)) {
                            _tmpRole_id = null
                        } else {
                            _tmpRole_id = _stmt.getText(_columnIndexOfRoleId)
                        }
                        val _tmpImdb_id: String?
                        if (_stmt.isNull(_columnIndexOfImdbId)) {
                            _tmpImdb_id = null
                        } else {
                            _tmpImdb_id = _stmt.getText(_columnIndexOfImdbId)
                        }
                        val _tmpSubtitle_delay: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleDelay)) {
                            _tmpSubtitle_delay = null
                        } else {
                            // subtitle_delay is the only column in this branch read with
                            // getDouble, so fractional values such as 1.5 survive. Every other
                            // numeric column is narrowed to Int.
                            _tmpSubtitle_delay = _stmt.getDouble(_columnIndexOfSubtitleDelay)
                        }
                        val _tmpHardware_decode: Int?
                        if (_stmt.isNull(_columnIndexOfHardwareDecode)) {
                            _tmpHardware_decode = null
                        } else {
                            _tmpHardware_decode = _stmt.getLong(_columnIndexOfHardwareDecode).toInt()
                        }
                        val _tmpServer_id: Int?
                        if (_stmt.isNull(_columnIndexOfServerId)) {
                            _tmpServer_id = null
                        } else {
                            _tmpServer_id = _stmt.getLong(_columnIndexOfServerId).toInt()
                        }
                        val _tmpShowcase_id: Int?
                        if (_stmt.isNull(_columnIndexOfShowcaseId)) {
                            _tmpShowcase_id = null
                        } else {
                            _tmpShowcase_id = _stmt.getLong(_columnIndexOfShowcaseId).toInt()
                        }
                        // The positional arguments follow the constructor, not the reading order:
                        // title comes before video_id, and source_type sits after role_id, next to
                        // imdb_id. No field in this branch is forced non-null, so a row full of
                        // NULLs except the matched id still builds an entity.
                        _result = RecordEntity(_tmpId, _tmpTitle, _tmpVideo_id, _tmpSeries_id, _tmpPlay_time, _tmpUpdate_date, _tmpTotal_time, _tmpVideo_pic, _tmpRole_id, _tmpSource_type, _tmpImdb_id, _tmpSubtitle_delay, _tmpSeason_number, _tmpEpisode_number, _tmpHardware_decode, _tmpServer_id, _tmpShowcase_id)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                // Fetches a single server_entity row by id and returns a ServerEntity, or null
                // when no row matches.
                val _stmt: SQLiteStatement = (db as SQLiteConnection).prepare("SELECT * FROM server_entity WHERE id = ?")
                try {
                    _stmt.bindLong(1, argument.toLong())
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfServerName: Int = getColumnIndexOrThrow(_stmt, "server_name")
                    // This table names its timestamps update_at and create_at, unlike updated_at
                    // and created_at in iptv_entity. Each string must match its own table exactly,
                    // or getColumnIndexOrThrow throws.
                    val _columnIndexOfUpdateAt: Int = getColumnIndexOrThrow(_stmt, "update_at")
                    val _columnIndexOfCreateAt: Int = getColumnIndexOrThrow(_stmt, "create_at")
                    val _columnIndexOfRootPath: Int = getColumnIndexOrThrow(_stmt, "root_path")
                    val _columnIndexOfBaseUrl: Int = getColumnIndexOrThrow(_stmt, "base_url")
                    val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                    val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
                    val _columnIndexOfServerType: Int = getColumnIndexOrThrow(_stmt, "server_type")
                    val _columnIndexOfPathId: Int = getColumnIndexOrThrow(_stmt, "path_id")
                    val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
                    val _result: ServerEntity?
                    if (_stmt.step()) {
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpServer_name: String?
                        if (_stmt.isNull(_columnIndexOfServerName)) {
                            _tmpServer_name = null
                        } else {
                            _tmpServer_name = _stmt.getText(_columnIndexOfServerName)
                        }
                        val _tmpUpdate_at: Int?
                        if (_stmt.isNull(_columnIndexOfUpdateAt)) {
                            _tmpUpdate_at = null
                        } else {
                            _tmpUpdate_at = _stmt.getLong(_columnIndexOfUpdateAt).toInt()
                        }
                        val _tmpCreate_at: Int?
                        if (_stmt.isNull(_columnIndexOfCreateAt)) {
                            _tmpCreate_at = null
                        } else {
                            _tmpCreate_at = _stmt.getLong(_columnIndexOfCreateAt).toInt()
                        }
                        val _tmpRoot_path: String?
                        if (_stmt.isNull(_columnIndexOfRootPath)) {
                            _tmpRoot_path = null
                        } else {
                            _tmpRoot_path = _stmt.getText(_columnIndexOfRootPath)
                        }
                        val _tmpBase_url: String?
                        if (_stmt.isNull(_columnIndexOfBaseUrl)) {
                            _tmpBase_url = null
                        } else {
                            _tmpBase_url = _stmt.getText(_columnIndexOfBaseUrl)
                        }
                        val _tmpUsername: String?
                        if (_stmt.isNull(_columnIndexOfUsername)) {
                            _tmpUsername = null
                        } else {
                            _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                        }
                        val _tmpPassword: String?
                        if (_stmt.isNull(_columnIndexOfPassword)) {
                            _tmpPassword = null
                        } else {
                            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                        }
                        val _tmpServer_type: Int?
                        if (_stmt.isNull(_columnIndexOfServerType)) {
                            _tmpServer_type = null
                        } else {
                            _tmpServer_type = _stmt.getLong(_columnIndexOfServerType).toInt()
                        }
                        // path_id is read as text, although the other id-like columns in this
                        // table are read as integers.
                        val _tmpPath_id: String?
                        if (_stmt.isNull(_columnIndexOfPathId)) {
                            _tmpPath_id = null
                        } else {
                            _tmpPath_id = _stmt.getText(_columnIndexOfPathId)
                        }
                        val _tmpVisible: Int?
                        if (_stmt.isNull(_columnIndexOfVisible)) {
                            _tmpVisible = null
                        } else {
                            _tmpVisible = _stmt.getLong(_columnIndexOfVisible).toInt()
                        }
                        // id is the only value forced with !!. A row whose id is NULL cannot
                        // satisfy id = ? against a bound integer, so any row that reaches this
                        // line has a non-null id. All other fields may be null.
                        _result = ServerEntity(_tmpId!!, _tmpServer_name, _tmpUpdate_at, _tmpCreate_at, _tmpRoot_path, _tmpBase_url, _tmpUsername, _tmpPassword, _tmpServer_type, _tmpPath_id, _tmpVisible)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns whatever getDownloadTaskByVideoIdInternal returns, unchanged. Preparing,
            // binding and closing the statement for this lookup happen inside DownloadDao_Impl,
            // not in this class.
            7 -> DownloadDao_Impl.getDownloadTaskByVideoIdInternal(argument, db as SQLiteConnection)
            else -> DownloadDao_Impl.deleteDownloadTaskByDownloadIdInternal(argument, db as SQLiteConnection)
        }
}
