/*
 * Creates, checks and drops the SQLite schema of twelve app tables for Room's open delegate. Room
 * calls these overrides while it opens a connection. On a fresh database, createAllTables runs one
 * CREATE statement per table plus one index, then writes the identity hash into room_master_table.
 * On later opens, onValidateSchema rebuilds each table's expected layout by hand, compares it with
 * the layout read from the database and reports the first mismatch. The CREATE strings and the
 * expected column maps must stay in step, because a database built from one is validated against
 * the other.
 */
package xyz.dortavo.api.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import helpers.AppUtils;
import androidx.sqlite.SQLiteConnection;
import unnamed.ListUtils;

/**
 * Final subclass of Room's RoomOpenDelegate. Its only state is the database reference, so each
 * override works on the connection it is passed and on nothing else.
 */
public final class AppDatabaseSchemaDelegate extends RoomOpenDelegate {
    /**
     * Read only by onOpen, which passes each opened connection to it. The create, drop, migrate
     * and validate overrides never touch it.
     */
    public final AppDatabase_Impl database;

    /**
     * Builds the delegate around the Room database implementation that onOpen will call back into.
     */
    public AppDatabaseSchemaDelegate(AppDatabase_Impl database) {
        // Following RoomOpenDelegate's constructor, the arguments are the schema version, the
        // identity hash and the legacy identity hash. The first hash must match, character for
        // character, the literal that createAllTables inserts into room_master_table. If the two
        // drift apart, the stored hash no longer matches the expected one when Room compares them
        // on a later open.
        super(23, "3d85c0be66322f4f2aaa305b5dc14bd1", "2703ea7593cb76272654fad9e00a420a");
        this.database = database;
    }

    /**
     * Drops all twelve app tables. DROP TABLE IF EXISTS skips a table that is already gone instead
     * of failing, so calling this twice in a row is harmless. room_master_table is not dropped
     * here. The epg index has no statement of its own because SQLite removes a table's indices
     * together with the table.
     */
    @Override
    public final void dropAllTables(SQLiteConnection db) {
        // Tables are dropped in the same order createAllTables creates them. A table added to
        // createAllTables needs a matching line here, or it would survive a drop-and-recreate with
        // its old shape and data.
        AppUtils.execSql("DROP TABLE IF EXISTS `play_record`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `live_history`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `live_favorite`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `server_entity`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `iptv_entity`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `epg_entity`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `resource_entity`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `showcase_items`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `movie_detail`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `episode_detail`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `series_detail`", db);
        AppUtils.execSql("DROP TABLE IF EXISTS `my_list`", db);
    }

    /**
     * Left empty on purpose. All tables and the master row come from createAllTables, so nothing
     * more has to run once a new database exists.
     */
    @Override
    public final void onCreate(SQLiteConnection db) {
    }

    /**
     * Runs on each open, after any creation or migration. It passes the live connection to the
     * database object through initInvalidationTracker, which is the only use of the stored
     * reference.
     */
    @Override
    public final void onOpen(SQLiteConnection db) {
        this.database.initInvalidationTracker(db);
    }

    /**
     * Removes Room's FTS content-sync triggers before any migration step runs, so migrations start
     * on tables without them.
     */
    @Override
    public final void onPreMigrate(SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Empty: no extra work follows a migration. The migrated tables still have to pass
     * onValidateSchema, which is what catches a migration that left a table in the wrong shape.
     */
    @Override
    public final void onPostMigrate(SQLiteConnection db) {
    }

    /**
     * Checks the twelve tables in a fixed order and returns at the first one that differs. That
     * result is invalid and carries an expected-versus-found message naming the table and its
     * entity class. Tables after the first mismatch are never read. Only when all twelve match
     * does it return a valid result with a null message. Each block follows the same steps: fill a
     * column map, obtain a foreign-key set and an index set, wrap them in a TableInfo under the
     * table name, then compare it with what TableInfo.read returns.
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // Each table's expected layout is compared with the one read from the database
        Map hashMap = new HashMap(17);
        // Column arguments follow TableInfo.Column's order: name, declared type, not-null flag,
        // primary-key position and default value. So id is nullable, is column 1 of the primary
        // key and has no default, matching `id` INTEGER PRIMARY KEY AUTOINCREMENT in the CREATE
        // statement. Every other column here has position 0, meaning it is outside the key.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap.put("video_id", new TableInfo.Column("video_id", "INTEGER", false, 0, null, 1));
        hashMap.put("series_id", new TableInfo.Column("series_id", "INTEGER", false, 0, null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap.put("play_time", new TableInfo.Column("play_time", "INTEGER", false, 0, null, 1));
        hashMap.put("source_type", new TableInfo.Column("source_type", "INTEGER", false, 0, null, 1));
        hashMap.put("update_date", new TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        hashMap.put("total_time", new TableInfo.Column("total_time", "INTEGER", false, 0, null, 1));
        hashMap.put("season_number", new TableInfo.Column("season_number", "INTEGER", false, 0, null, 1));
        hashMap.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", false, 0, null, 1));
        hashMap.put("video_pic", new TableInfo.Column("video_pic", "TEXT", false, 0, null, 1));
        hashMap.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, 1));
        hashMap.put("imdb_id", new TableInfo.Column("imdb_id", "TEXT", false, 0, null, 1));
        // subtitle_delay is the only REAL column in play_record. The declared type string must
        // match the REAL in the CREATE statement, or this column fails the comparison.
        hashMap.put("subtitle_delay", new TableInfo.Column("subtitle_delay", "REAL", false, 0, null, 1));
        hashMap.put("hardware_decode", new TableInfo.Column("hardware_decode", "INTEGER", false, 0, null, 1));
        hashMap.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, 1));
        // Each table's last column goes to putColumn together with the map, rather than through a
        // direct put. The set putColumn returns becomes the foreign-key set passed to the
        // TableInfo constructor below.
        Set foreignKeys = ListUtils.putColumn(hashMap, "showcase_id", new TableInfo.Column("showcase_id", "INTEGER", false, 0, null, 1), 0);
        // play_record expects no index, so it gets an empty set of capacity 0.
        Set indices = new HashSet(0);
        TableInfo tableInfo = new TableInfo("play_record", hashMap, foreignKeys, indices);
        // Reads the table's present columns, foreign keys and indices through the connection. If
        // the table does not exist, the result has no columns, so the comparison fails and the
        // message names this table.
        TableInfo read = TableInfo.read(db, "play_record");
        // Compared with TableInfo.equals, so the order of puts into the map does not matter;
        // columns are matched by name and their attributes.
        if (!tableInfo.equals(read)) {
            // The message is built from the table and entity label, the expected layout, a
            // separator and the layout that was found. That is what Room reports when it rejects
            // the schema.
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("play_record(xyz.dortavo.api.database.entity.RecordEntity).\n Expected:\n", tableInfo, "\n Found:\n", read));
        }
        // live_history has 19 columns: eighteen puts plus category_property through putColumn.
        Map hashMap2 = new HashMap(19);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap2.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", false, 0, null, 1));
        hashMap2.put("tvg_name", new TableInfo.Column("tvg_name", "TEXT", false, 0, null, 1));
        hashMap2.put("tvg_logo", new TableInfo.Column("tvg_logo", "TEXT", false, 0, null, 1));
        hashMap2.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, 1));
        hashMap2.put("group_title", new TableInfo.Column("group_title", "TEXT", false, 0, null, 1));
        hashMap2.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        hashMap2.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        hashMap2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        hashMap2.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, 1));
        hashMap2.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, 1));
        hashMap2.put("update_date", new TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        // is_premium, protocol and is_iptv carry a default of "0", mirroring DEFAULT 0 in
        // live_history's CREATE statement. A table built from that statement therefore reads back
        // with the same default. All other columns here expect no default.
        hashMap2.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", false, 0, "0", 1));
        hashMap2.put("protocol", new TableInfo.Column("protocol", "INTEGER", false, 0, "0", 1));
        hashMap2.put("is_iptv", new TableInfo.Column("is_iptv", "INTEGER", false, 0, "0", 1));
        hashMap2.put("content_rating", new TableInfo.Column("content_rating", "TEXT", false, 0, null, 1));
        hashMap2.put("backup_turbo_url", new TableInfo.Column("backup_turbo_url", "TEXT", false, 0, null, 1));
        hashMap2.put("epg_url", new TableInfo.Column("epg_url", "TEXT", false, 0, null, 1));
        Set foreignKeys2 = ListUtils.putColumn(hashMap2, "category_property", new TableInfo.Column("category_property", "TEXT", false, 0, null, 1), 0);
        Set indices2 = new HashSet(0);
        // The table name given here must equal the one passed to TableInfo.read on the next line.
        // Otherwise the two TableInfo objects differ by name alone.
        TableInfo tableInfo2 = new TableInfo("live_history", hashMap2, foreignKeys2, indices2);
        TableInfo read2 = TableInfo.read(db, "live_history");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("live_history(xyz.dortavo.api.database.entity.LiveHistory).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
        }
        // live_favorite expects the same 19 columns as live_history. is_iptv and protocol swap
        // places both here and in its CREATE statement. That swap has no effect, because the map
        // and the comparison match columns by name.
        Map hashMap3 = new HashMap(19);
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap3.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", false, 0, null, 1));
        hashMap3.put("tvg_name", new TableInfo.Column("tvg_name", "TEXT", false, 0, null, 1));
        hashMap3.put("tvg_logo", new TableInfo.Column("tvg_logo", "TEXT", false, 0, null, 1));
        hashMap3.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, 1));
        hashMap3.put("group_title", new TableInfo.Column("group_title", "TEXT", false, 0, null, 1));
        hashMap3.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        hashMap3.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        hashMap3.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        hashMap3.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, 1));
        hashMap3.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, 1));
        hashMap3.put("update_date", new TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        hashMap3.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", false, 0, "0", 1));
        hashMap3.put("is_iptv", new TableInfo.Column("is_iptv", "INTEGER", false, 0, "0", 1));
        hashMap3.put("protocol", new TableInfo.Column("protocol", "INTEGER", false, 0, "0", 1));
        hashMap3.put("content_rating", new TableInfo.Column("content_rating", "TEXT", false, 0, null, 1));
        hashMap3.put("backup_turbo_url", new TableInfo.Column("backup_turbo_url", "TEXT", false, 0, null, 1));
        hashMap3.put("epg_url", new TableInfo.Column("epg_url", "TEXT", false, 0, null, 1));
        Set foreignKeys3 = ListUtils.putColumn(hashMap3, "category_property", new TableInfo.Column("category_property", "TEXT", false, 0, null, 1), 0);
        Set indices3 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("live_favorite", hashMap3, foreignKeys3, indices3);
        TableInfo read3 = TableInfo.read(db, "live_favorite");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("live_favorite(xyz.dortavo.api.database.entity.LiveFavorite).\n Expected:\n", tableInfo3, "\n Found:\n", read3));
        }
        // server_entity has 11 columns: ten puts plus visible.
        Map hashMap4 = new HashMap(11);
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap4.put("server_name", new TableInfo.Column("server_name", "TEXT", false, 0, null, 1));
        hashMap4.put("update_at", new TableInfo.Column("update_at", "INTEGER", false, 0, null, 1));
        hashMap4.put("create_at", new TableInfo.Column("create_at", "INTEGER", false, 0, null, 1));
        hashMap4.put("root_path", new TableInfo.Column("root_path", "TEXT", false, 0, null, 1));
        hashMap4.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, 1));
        hashMap4.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        // password is a plain nullable TEXT column like the others. Validation checks only its
        // name, type, nullability, key position and default.
        hashMap4.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        hashMap4.put("server_type", new TableInfo.Column("server_type", "INTEGER", false, 0, null, 1));
        hashMap4.put("path_id", new TableInfo.Column("path_id", "TEXT", false, 0, null, 1));
        Set foreignKeys4 = ListUtils.putColumn(hashMap4, "visible", new TableInfo.Column("visible", "INTEGER", false, 0, null, 1), 0);
        Set indices4 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("server_entity", hashMap4, foreignKeys4, indices4);
        TableInfo read4 = TableInfo.read(db, "server_entity");
        if (!tableInfo4.equals(read4)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("server_entity(xyz.dortavo.api.database.entity.ServerEntity).\n Expected:\n", tableInfo4, "\n Found:\n", read4));
        }
        // iptv_entity has 9 columns: eight puts plus updated_at.
        Map hashMap5 = new HashMap(9);
        hashMap5.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap5.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap5.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        hashMap5.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        hashMap5.put("group_title", new TableInfo.Column("group_title", "TEXT", false, 0, null, 1));
        hashMap5.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        hashMap5.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, 1));
        hashMap5.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        Set foreignKeys5 = ListUtils.putColumn(hashMap5, "updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, 1), 0);
        Set indices5 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("iptv_entity", hashMap5, foreignKeys5, indices5);
        TableInfo read5 = TableInfo.read(db, "iptv_entity");
        if (!tableInfo5.equals(read5)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("iptv_entity(xyz.dortavo.api.database.entity.IptvEntity).\n Expected:\n", tableInfo5, "\n Found:\n", read5));
        }
        // epg_entity has no integer id key; its 9 columns are keyed by uni_key instead.
        Map hashMap6 = new HashMap(9);
        // epg_id is neither in the key nor NOT NULL, matching the plain `epg_id` INTEGER in the
        // CREATE statement.
        hashMap6.put("epg_id", new TableInfo.Column("epg_id", "INTEGER", false, 0, null, 1));
        // uni_key is the only not-null column in this table and is column 1 of the primary key.
        // This mirrors `uni_key` TEXT NOT NULL and the trailing PRIMARY KEY(`uni_key`) clause.
        // Changing either side alone breaks validation.
        hashMap6.put("uni_key", new TableInfo.Column("uni_key", "TEXT", true, 1, null, 1));
        hashMap6.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap6.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        hashMap6.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        hashMap6.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
        hashMap6.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", false, 0, null, 1));
        hashMap6.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        Set foreignKeys6 = ListUtils.putColumn(hashMap6, "language", new TableInfo.Column("language", "TEXT", false, 0, null, 1), 0);
        // epg_entity is the only table whose index set is not empty. It holds exactly one expected
        // index.
        Set indices6 = new HashSet(1);
        // Index arguments are the name, the unique flag, the column list and one sort order per
        // column. They must line up with the CREATE INDEX statement in createAllTables: same name,
        // non-unique, columns channel_id, date, language, start_time in that order. That statement
        // gives no order keyword, so each column sorts ascending, matching the four ASC entries.
        indices6.add(new TableInfo.Index("index_epg_channel_date_language_start", false, Arrays.asList(new String[]{"channel_id", "date", "language", "start_time"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC"})));
        TableInfo tableInfo6 = new TableInfo("epg_entity", hashMap6, foreignKeys6, indices6);
        TableInfo read6 = TableInfo.read(db, "epg_entity");
        if (!tableInfo6.equals(read6)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("epg_entity(xyz.dortavo.api.database.entity.EpgEntity).\n Expected:\n", tableInfo6, "\n Found:\n", read6));
        }
        // resource_entity has 13 columns: twelve puts plus size.
        Map hashMap7 = new HashMap(13);
        hashMap7.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap7.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap7.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, 1));
        hashMap7.put("update_at", new TableInfo.Column("update_at", "INTEGER", false, 0, null, 1));
        hashMap7.put("season_number", new TableInfo.Column("season_number", "INTEGER", false, 0, null, 1));
        hashMap7.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", false, 0, null, 1));
        hashMap7.put("tmdb_id", new TableInfo.Column("tmdb_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("resource_type", new TableInfo.Column("resource_type", "TEXT", false, 0, null, 1));
        hashMap7.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        hashMap7.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        hashMap7.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("showcase_id", new TableInfo.Column("showcase_id", "INTEGER", false, 0, null, 1));
        // size is declared INTEGER both here and in the CREATE statement, and the two must agree
        // for validation to pass.
        Set foreignKeys7 = ListUtils.putColumn(hashMap7, "size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1), 0);
        Set indices7 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("resource_entity", hashMap7, foreignKeys7, indices7);
        TableInfo read7 = TableInfo.read(db, "resource_entity");
        if (!tableInfo7.equals(read7)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("resource_entity(xyz.dortavo.api.database.entity.ResourceEntity).\n Expected:\n", tableInfo7, "\n Found:\n", read7));
        }
        // showcase_items has 15 columns: fourteen puts plus server_id.
        Map hashMap8 = new HashMap(15);
        hashMap8.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap8.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap8.put("poster_path", new TableInfo.Column("poster_path", "TEXT", false, 0, null, 1));
        hashMap8.put("backdrop_path", new TableInfo.Column("backdrop_path", "TEXT", false, 0, null, 1));
        hashMap8.put("update_at", new TableInfo.Column("update_at", "INTEGER", false, 0, null, 1));
        hashMap8.put("cms_updated_at", new TableInfo.Column("cms_updated_at", "INTEGER", false, 0, null, 1));
        hashMap8.put("source_type", new TableInfo.Column("source_type", "INTEGER", false, 0, null, 1));
        hashMap8.put("seasons", new TableInfo.Column("seasons", "TEXT", false, 0, null, 1));
        hashMap8.put("season_count", new TableInfo.Column("season_count", "INTEGER", false, 0, null, 1));
        hashMap8.put("play_count", new TableInfo.Column("play_count", "INTEGER", false, 0, null, 1));
        hashMap8.put("tmdb_id", new TableInfo.Column("tmdb_id", "INTEGER", false, 0, null, 1));
        hashMap8.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, 1));
        hashMap8.put("scratch_name", new TableInfo.Column("scratch_name", "TEXT", false, 0, null, 1));
        hashMap8.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        Set foreignKeys8 = ListUtils.putColumn(hashMap8, "server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, 1), 0);
        Set indices8 = new HashSet(0);
        TableInfo tableInfo8 = new TableInfo("showcase_items", hashMap8, foreignKeys8, indices8);
        TableInfo read8 = TableInfo.read(db, "showcase_items");
        if (!tableInfo8.equals(read8)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("showcase_items(xyz.dortavo.api.database.entity.ShowcaseItems).\n Expected:\n", tableInfo8, "\n Found:\n", read8));
        }
        // movie_detail has 27 columns: twenty-six puts plus tags.
        Map hashMap9 = new HashMap(27);
        hashMap9.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap9.put("tmdb_id", new TableInfo.Column("tmdb_id", "INTEGER", false, 0, null, 1));
        hashMap9.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        hashMap9.put("backdrop_path", new TableInfo.Column("backdrop_path", "TEXT", false, 0, null, 1));
        hashMap9.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        hashMap9.put("imdb_id", new TableInfo.Column("imdb_id", "TEXT", false, 0, null, 1));
        hashMap9.put("original_language", new TableInfo.Column("original_language", "TEXT", false, 0, null, 1));
        hashMap9.put("original_country", new TableInfo.Column("original_country", "TEXT", false, 0, null, 1));
        hashMap9.put("original_title", new TableInfo.Column("original_title", "TEXT", false, 0, null, 1));
        hashMap9.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
        hashMap9.put("poster_path", new TableInfo.Column("poster_path", "TEXT", false, 0, null, 1));
        hashMap9.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, 1));
        hashMap9.put("video_source", new TableInfo.Column("video_source", "TEXT", false, 0, null, 1));
        hashMap9.put("audios_type", new TableInfo.Column("audios_type", "TEXT", false, 0, null, 1));
        hashMap9.put("subtitle_type", new TableInfo.Column("subtitle_type", "TEXT", false, 0, null, 1));
        hashMap9.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        hashMap9.put("cms_updated_at", new TableInfo.Column("cms_updated_at", "INTEGER", false, 0, null, 1));
        hashMap9.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap9.put("runtime", new TableInfo.Column("runtime", "INTEGER", false, 0, null, 1));
        // vote_average and logo_aspect_ratio are the REAL columns of movie_detail. Every other
        // column here is TEXT or INTEGER, and each type must match its declaration in the CREATE
        // statement.
        hashMap9.put("vote_average", new TableInfo.Column("vote_average", "REAL", false, 0, null, 1));
        hashMap9.put("certification", new TableInfo.Column("certification", "TEXT", false, 0, null, 1));
        hashMap9.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        hashMap9.put("crew", new TableInfo.Column("crew", "TEXT", false, 0, null, 1));
        hashMap9.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        hashMap9.put("logo_aspect_ratio", new TableInfo.Column("logo_aspect_ratio", "REAL", false, 0, null, 1));
        hashMap9.put("play_count", new TableInfo.Column("play_count", "INTEGER", false, 0, null, 1));
        Set foreignKeys9 = ListUtils.putColumn(hashMap9, "tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1), 0);
        Set indices9 = new HashSet(0);
        TableInfo tableInfo9 = new TableInfo("movie_detail", hashMap9, foreignKeys9, indices9);
        TableInfo read9 = TableInfo.read(db, "movie_detail");
        if (!tableInfo9.equals(read9)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("movie_detail(xyz.dortavo.api.database.entity.MovieDetail).\n Expected:\n", tableInfo9, "\n Found:\n", read9));
        }
        // episode_detail has 16 columns: fifteen puts plus runtime.
        Map hashMap10 = new HashMap(16);
        // In episode_detail's CREATE statement, id is a plain INTEGER with a trailing PRIMARY
        // KEY(`id`) and no AUTOINCREMENT. Even so, its expected Column is built exactly like the
        // AUTOINCREMENT ids in the other tables. A Column records no autoincrement setting, so the
        // two forms validate the same way.
        hashMap10.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap10.put("season_id", new TableInfo.Column("season_id", "INTEGER", false, 0, null, 1));
        hashMap10.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        hashMap10.put("series_id", new TableInfo.Column("series_id", "INTEGER", false, 0, null, 1));
        hashMap10.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", false, 0, null, 1));
        hashMap10.put("season_name", new TableInfo.Column("season_name", "TEXT", false, 0, null, 1));
        hashMap10.put("season_number", new TableInfo.Column("season_number", "INTEGER", false, 0, null, 1));
        hashMap10.put("air_date", new TableInfo.Column("air_date", "TEXT", false, 0, null, 1));
        hashMap10.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap10.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
        hashMap10.put("still_path", new TableInfo.Column("still_path", "TEXT", false, 0, null, 1));
        hashMap10.put("video_source", new TableInfo.Column("video_source", "TEXT", false, 0, null, 1));
        hashMap10.put("subtitle_type", new TableInfo.Column("subtitle_type", "TEXT", false, 0, null, 1));
        hashMap10.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        hashMap10.put("vote_average", new TableInfo.Column("vote_average", "REAL", false, 0, null, 1));
        Set foreignKeys10 = ListUtils.putColumn(hashMap10, "runtime", new TableInfo.Column("runtime", "INTEGER", false, 0, null, 1), 0);
        Set indices10 = new HashSet(0);
        TableInfo tableInfo10 = new TableInfo("episode_detail", hashMap10, foreignKeys10, indices10);
        TableInfo read10 = TableInfo.read(db, "episode_detail");
        if (!tableInfo10.equals(read10)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("episode_detail(xyz.dortavo.api.database.entity.EpisodeDetail).\n Expected:\n", tableInfo10, "\n Found:\n", read10));
        }
        // series_detail has 23 columns. It is movie_detail without video_source, audios_type,
        // subtitle_type and subtitle, with its remaining columns in a different order; only names
        // and attributes are compared.
        Map hashMap11 = new HashMap(23);
        hashMap11.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap11.put("tmdb_id", new TableInfo.Column("tmdb_id", "INTEGER", false, 0, null, 1));
        hashMap11.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        hashMap11.put("backdrop_path", new TableInfo.Column("backdrop_path", "TEXT", false, 0, null, 1));
        hashMap11.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        hashMap11.put("imdb_id", new TableInfo.Column("imdb_id", "TEXT", false, 0, null, 1));
        hashMap11.put("original_language", new TableInfo.Column("original_language", "TEXT", false, 0, null, 1));
        hashMap11.put("original_country", new TableInfo.Column("original_country", "TEXT", false, 0, null, 1));
        hashMap11.put("original_title", new TableInfo.Column("original_title", "TEXT", false, 0, null, 1));
        hashMap11.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
        hashMap11.put("poster_path", new TableInfo.Column("poster_path", "TEXT", false, 0, null, 1));
        hashMap11.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, 1));
        hashMap11.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap11.put("runtime", new TableInfo.Column("runtime", "INTEGER", false, 0, null, 1));
        hashMap11.put("vote_average", new TableInfo.Column("vote_average", "REAL", false, 0, null, 1));
        hashMap11.put("certification", new TableInfo.Column("certification", "TEXT", false, 0, null, 1));
        hashMap11.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        hashMap11.put("crew", new TableInfo.Column("crew", "TEXT", false, 0, null, 1));
        hashMap11.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        hashMap11.put("logo_aspect_ratio", new TableInfo.Column("logo_aspect_ratio", "REAL", false, 0, null, 1));
        hashMap11.put("cms_updated_at", new TableInfo.Column("cms_updated_at", "INTEGER", false, 0, null, 1));
        hashMap11.put("play_count", new TableInfo.Column("play_count", "INTEGER", false, 0, null, 1));
        Set foreignKeys11 = ListUtils.putColumn(hashMap11, "tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1), 0);
        Set indices11 = new HashSet(0);
        TableInfo tableInfo11 = new TableInfo("series_detail", hashMap11, foreignKeys11, indices11);
        TableInfo read11 = TableInfo.read(db, "series_detail");
        if (!tableInfo11.equals(read11)) {
            return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("series_detail(xyz.dortavo.api.database.entity.SeriesDetail).\n Expected:\n", tableInfo11, "\n Found:\n", read11));
        }
        // my_list has 9 columns: eight puts plus roleId. Its column names are camelCase, unlike
        // the snake_case names elsewhere, and the CREATE statement uses the same spellings.
        Map hashMap12 = new HashMap(9);
        // videoId is not null and is the only primary-key column, matching `videoId` INTEGER NOT
        // NULL with PRIMARY KEY(`videoId`).
        hashMap12.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1, null, 1));
        hashMap12.put("videoPic", new TableInfo.Column("videoPic", "TEXT", false, 0, null, 1));
        hashMap12.put("backdropPath", new TableInfo.Column("backdropPath", "TEXT", false, 0, null, 1));
        hashMap12.put("wideBackdropPath", new TableInfo.Column("wideBackdropPath", "TEXT", false, 0, null, 1));
        // voteAverage is TEXT here, while the detail tables store vote_average as REAL. my_list's
        // CREATE statement also says TEXT, so the two sides agree.
        hashMap12.put("voteAverage", new TableInfo.Column("voteAverage", "TEXT", false, 0, null, 1));
        hashMap12.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", false, 0, null, 1));
        hashMap12.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap12.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
        Set foreignKeys12 = ListUtils.putColumn(hashMap12, "roleId", new TableInfo.Column("roleId", "TEXT", false, 0, null, 1), 0);
        Set indices12 = new HashSet(0);
        TableInfo tableInfo12 = new TableInfo("my_list", hashMap12, foreignKeys12, indices12);
        TableInfo read12 = TableInfo.read(db, "my_list");
        // The test is inverted for this last table. A match reaches the method's only success
        // result, and that point is reached only after all eleven earlier checks have passed.
        if (tableInfo12.equals(read12)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        // Same failure shape as the earlier tables, here naming my_list and its entity class.
        return new RoomOpenDelegate.ValidationResult(false, ListUtils.buildMismatchMessage("my_list(xyz.dortavo.api.database.entity.MyListEntity).\n Expected:\n", tableInfo12, "\n Found:\n", read12));
    }

    /**
     * Runs CREATE TABLE IF NOT EXISTS for every table, in order, on the given connection. An
     * existing table is left untouched even if its shape differs; that difference is reported
     * later by onValidateSchema. The column lists here are the source of the layouts that
     * onValidateSchema expects, so an edit to one side needs the same edit on the other.
     */
    @Override
    public final void createAllTables(SQLiteConnection db) {
        // A column declared with just a type, like `video_id` INTEGER, allows NULL and has no
        // default. That is why the matching expected Column uses false for not-null and null for
        // the default.
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `play_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `video_id` INTEGER, `series_id` INTEGER, `title` TEXT, `play_time` INTEGER, `source_type` INTEGER, `update_date` TEXT, `total_time` INTEGER, `season_number` INTEGER, `episode_number` INTEGER, `video_pic` TEXT, `role_id` TEXT, `imdb_id` TEXT, `subtitle_delay` REAL, `hardware_decode` INTEGER, `server_id` INTEGER, `showcase_id` INTEGER)", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `live_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `tvg_name` TEXT, `tvg_logo` TEXT, `group_id` INTEGER, `group_title` TEXT, `extra` TEXT, `region` TEXT, `url` TEXT, `updated_at` INTEGER, `role_id` TEXT, `update_date` TEXT, `is_premium` INTEGER DEFAULT 0, `protocol` INTEGER DEFAULT 0, `is_iptv` INTEGER DEFAULT 0, `content_rating` TEXT, `backup_turbo_url` TEXT, `epg_url` TEXT, `category_property` TEXT)", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `live_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `tvg_name` TEXT, `tvg_logo` TEXT, `group_id` INTEGER, `group_title` TEXT, `extra` TEXT, `region` TEXT, `url` TEXT, `updated_at` INTEGER, `role_id` TEXT, `update_date` TEXT, `is_premium` INTEGER DEFAULT 0, `is_iptv` INTEGER DEFAULT 0, `protocol` INTEGER DEFAULT 0, `content_rating` TEXT, `backup_turbo_url` TEXT, `epg_url` TEXT, `category_property` TEXT)", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `server_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `server_name` TEXT, `update_at` INTEGER, `create_at` INTEGER, `root_path` TEXT, `base_url` TEXT, `username` TEXT, `password` TEXT, `server_type` INTEGER, `path_id` TEXT, `visible` INTEGER)", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `iptv_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `logo` TEXT, `url` TEXT, `group_title` TEXT, `extra` TEXT, `server_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER)", db);
        // epg_entity places its key in a separate PRIMARY KEY clause rather than on the column,
        // because the key is a TEXT column and not an autoincrementing integer.
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `epg_entity` (`epg_id` INTEGER, `uni_key` TEXT NOT NULL, `title` TEXT, `description` TEXT, `start_time` TEXT, `end_time` TEXT, `channel_id` INTEGER, `date` TEXT, `language` TEXT, PRIMARY KEY(`uni_key`))", db);
        // The index runs right after epg_entity is created, because it refers to that table. IF
        // NOT EXISTS lets this statement run again without error once the index exists.
        AppUtils.execSql("CREATE INDEX IF NOT EXISTS `index_epg_channel_date_language_start` ON `epg_entity` (`channel_id`, `date`, `language`, `start_time`)", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `resource_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `extension` TEXT, `update_at` INTEGER, `season_number` INTEGER, `episode_number` INTEGER, `tmdb_id` INTEGER, `resource_type` TEXT, `path` TEXT, `url` TEXT, `server_id` INTEGER, `showcase_id` INTEGER, `size` INTEGER)", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `showcase_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `poster_path` TEXT, `backdrop_path` TEXT, `update_at` INTEGER, `cms_updated_at` INTEGER, `source_type` INTEGER, `seasons` TEXT, `season_count` INTEGER, `play_count` INTEGER, `tmdb_id` INTEGER, `release_date` TEXT, `scratch_name` TEXT, `path` TEXT, `server_id` INTEGER)", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `movie_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tmdb_id` INTEGER, `locale` TEXT, `backdrop_path` TEXT, `genres` TEXT, `imdb_id` TEXT, `original_language` TEXT, `original_country` TEXT, `original_title` TEXT, `overview` TEXT, `poster_path` TEXT, `release_date` TEXT, `video_source` TEXT, `audios_type` TEXT, `subtitle_type` TEXT, `subtitle` TEXT, `cms_updated_at` INTEGER, `title` TEXT, `runtime` INTEGER, `vote_average` REAL, `certification` TEXT, `cast` TEXT, `crew` TEXT, `logo` TEXT, `logo_aspect_ratio` REAL, `play_count` INTEGER, `tags` TEXT)", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `episode_detail` (`id` INTEGER, `season_id` INTEGER, `locale` TEXT, `series_id` INTEGER, `episode_number` INTEGER, `season_name` TEXT, `season_number` INTEGER, `air_date` TEXT, `name` TEXT, `overview` TEXT, `still_path` TEXT, `video_source` TEXT, `subtitle_type` TEXT, `subtitle` TEXT, `vote_average` REAL, `runtime` INTEGER, PRIMARY KEY(`id`))", db);
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `series_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tmdb_id` INTEGER, `locale` TEXT, `backdrop_path` TEXT, `genres` TEXT, `imdb_id` TEXT, `original_language` TEXT, `original_country` TEXT, `original_title` TEXT, `overview` TEXT, `poster_path` TEXT, `release_date` TEXT, `title` TEXT, `runtime` INTEGER, `vote_average` REAL, `certification` TEXT, `cast` TEXT, `crew` TEXT, `logo` TEXT, `logo_aspect_ratio` REAL, `cms_updated_at` INTEGER, `play_count` INTEGER, `tags` TEXT)", db);
        // my_list has no AUTOINCREMENT id; rows are keyed by the caller-supplied videoId, which
        // must be non-null.
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS `my_list` (`videoId` INTEGER NOT NULL, `videoPic` TEXT, `backdropPath` TEXT, `wideBackdropPath` TEXT, `voteAverage` TEXT, `sourceType` INTEGER, `title` TEXT, `updateTime` INTEGER, `roleId` TEXT, PRIMARY KEY(`videoId`))", db);
        // room_master_table stores the identity hash that Room reads back and compares on later
        // opens.
        AppUtils.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        // Because the row id is fixed, INSERT OR REPLACE overwrites the same single row on every
        // run instead of adding another. The hash literal is the same string passed first to super
        // in the constructor, and both must change together.
        AppUtils.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d85c0be66322f4f2aaa305b5dc14bd1')", db);
    }
}
