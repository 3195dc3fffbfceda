/*
 * Defines a fixed SQLite schema of twelve app tables for the Room database held by
 * AppDatabase_Impl, in three forms that a schema change has to keep in step: the CREATE statements
 * in createAllTables, the DROP statements in dropAllTables, and the expected column and index
 * descriptions in onValidateSchema. createAllTables and dropAllTables each run a fixed sequence of
 * SqlExecutor.execute calls on the connection they are given. onValidateSchema checks the tables
 * in the same order as the CREATE statements. For each table it compares an expected description
 * with what k_2.b returns, and it stops at the first difference. onOpen passes the opened
 * connection on to the object in the db field, which is the only state this class keeps.
 */
package xyz.dortavo.api.database;

import androidx.room.g0_2;
import androidx.room.h0_2;
import androidx.room.util.DBUtil;
import androidx.room.util.h_2;
import androidx.room.util.j_2;
import androidx.room.util.k_2;

import connection.SupportDatabase;
import executor.SqlExecutor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Every override takes the SupportDatabase connection to act on as its argument, and none of them
 * stores it; all SQL here is run through SqlExecutor.execute.
 */
public final class AppDatabaseCallback extends h0_2 {
   /**
    * Set once in the constructor and read only by onOpen.
    */
   public final AppDatabase_Impl db;

   /**
    * Stores impl without a null check, so a null impl fails only later, with a
    * NullPointerException when onOpen calls through db.
    */
   public AppDatabaseCallback(AppDatabase_Impl impl) {
      // Passes 23 and two hash strings to h0_2. The first string is the same text that
      // createAllTables writes into room_master_table as identity_hash, so changing one without
      // the other leaves them out of step.
      super(23, "3d85c0be66322f4f2aaa305b5dc14bd1", "2703ea7593cb76272654fad9e00a420a");
      this.db = impl;
   }

   /**
    * Creates the twelve tables, the epg_entity index and room_master_table in a fixed order. Every
    * CREATE uses IF NOT EXISTS, so running this over tables that already exist leaves them and
    * their rows as they are. It also does not alter an existing table whose columns differ from
    * the text here; only the comparison in onValidateSchema would show such a difference.
    */
   @Override
   public final void createAllTables(SupportDatabase _db) {
      // play_record's 17 columns are the ones onValidateSchema expects for it. AUTOINCREMENT makes
      // SQLite hand out ids for rows inserted without one, and an id is not reused after its row
      // is deleted.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `play_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `video_id` INTEGER, `series_id` INTEGER, `title` TEXT, `play_time` INTEGER, `source_type` INTEGER, `update_date` TEXT, `total_time` INTEGER, `season_number` INTEGER, `episode_number` INTEGER, `video_pic` TEXT, `role_id` TEXT, `imdb_id` TEXT, `subtitle_delay` REAL, `hardware_decode` INTEGER, `server_id` INTEGER, `showcase_id` INTEGER)", _db);
      // live_history and live_favorite declare the same 19 column names. is_premium, protocol and
      // is_iptv get 0 when an insert leaves them out, and every other column gets NULL.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `live_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `tvg_name` TEXT, `tvg_logo` TEXT, `group_id` INTEGER, `group_title` TEXT, `extra` TEXT, `region` TEXT, `url` TEXT, `updated_at` INTEGER, `role_id` TEXT, `update_date` TEXT, `is_premium` INTEGER DEFAULT 0, `protocol` INTEGER DEFAULT 0, `is_iptv` INTEGER DEFAULT 0, `content_rating` TEXT, `backup_turbo_url` TEXT, `epg_url` TEXT, `category_property` TEXT)", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `live_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `tvg_name` TEXT, `tvg_logo` TEXT, `group_id` INTEGER, `group_title` TEXT, `extra` TEXT, `region` TEXT, `url` TEXT, `updated_at` INTEGER, `role_id` TEXT, `update_date` TEXT, `is_premium` INTEGER DEFAULT 0, `is_iptv` INTEGER DEFAULT 0, `protocol` INTEGER DEFAULT 0, `content_rating` TEXT, `backup_turbo_url` TEXT, `epg_url` TEXT, `category_property` TEXT)", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `server_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `server_name` TEXT, `update_at` INTEGER, `create_at` INTEGER, `root_path` TEXT, `base_url` TEXT, `username` TEXT, `password` TEXT, `server_type` INTEGER, `path_id` TEXT, `visible` INTEGER)", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `iptv_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `logo` TEXT, `url` TEXT, `group_title` TEXT, `extra` TEXT, `server_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER)", _db);
      // uni_key is the only NOT NULL column here and is the text primary key; epg_id is an
      // ordinary nullable INTEGER. This matches onValidateSchema, which gives uni_key, not epg_id,
      // a first h_2 argument of 1 and a fifth of true.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `epg_entity` (`epg_id` INTEGER, `uni_key` TEXT NOT NULL, `title` TEXT, `description` TEXT, `start_time` TEXT, `end_time` TEXT, `channel_id` INTEGER, `date` TEXT, `language` TEXT, PRIMARY KEY(`uni_key`))", _db);
      // This has to run after the epg_entity CREATE, because SQLite rejects an index on a table
      // that does not exist yet. Its name, its columns and their order are repeated in the j_2
      // built in onValidateSchema.
      SqlExecutor.execute("CREATE INDEX IF NOT EXISTS `index_epg_channel_date_language_start` ON `epg_entity` (`channel_id`, `date`, `language`, `start_time`)", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `resource_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `extension` TEXT, `update_at` INTEGER, `season_number` INTEGER, `episode_number` INTEGER, `tmdb_id` INTEGER, `resource_type` TEXT, `path` TEXT, `url` TEXT, `server_id` INTEGER, `showcase_id` INTEGER, `size` INTEGER)", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `showcase_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `poster_path` TEXT, `backdrop_path` TEXT, `update_at` INTEGER, `cms_updated_at` INTEGER, `source_type` INTEGER, `seasons` TEXT, `season_count` INTEGER, `play_count` INTEGER, `tmdb_id` INTEGER, `release_date` TEXT, `scratch_name` TEXT, `path` TEXT, `server_id` INTEGER)", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `movie_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tmdb_id` INTEGER, `locale` TEXT, `backdrop_path` TEXT, `genres` TEXT, `imdb_id` TEXT, `original_language` TEXT, `original_country` TEXT, `original_title` TEXT, `overview` TEXT, `poster_path` TEXT, `release_date` TEXT, `video_source` TEXT, `audios_type` TEXT, `subtitle_type` TEXT, `subtitle` TEXT, `cms_updated_at` INTEGER, `title` TEXT, `runtime` INTEGER, `vote_average` REAL, `certification` TEXT, `cast` TEXT, `crew` TEXT, `logo` TEXT, `logo_aspect_ratio` REAL, `play_count` INTEGER, `tags` TEXT)", _db);
      // episode_detail is the one table whose integer id is a primary key without AUTOINCREMENT.
      // When a row is inserted without an id, SQLite picks one above the current largest, so the
      // id of a deleted last row can come back.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `episode_detail` (`id` INTEGER, `season_id` INTEGER, `locale` TEXT, `series_id` INTEGER, `episode_number` INTEGER, `season_name` TEXT, `season_number` INTEGER, `air_date` TEXT, `name` TEXT, `overview` TEXT, `still_path` TEXT, `video_source` TEXT, `subtitle_type` TEXT, `subtitle` TEXT, `vote_average` REAL, `runtime` INTEGER, PRIMARY KEY(`id`))", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `series_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tmdb_id` INTEGER, `locale` TEXT, `backdrop_path` TEXT, `genres` TEXT, `imdb_id` TEXT, `original_language` TEXT, `original_country` TEXT, `original_title` TEXT, `overview` TEXT, `poster_path` TEXT, `release_date` TEXT, `title` TEXT, `runtime` INTEGER, `vote_average` REAL, `certification` TEXT, `cast` TEXT, `crew` TEXT, `logo` TEXT, `logo_aspect_ratio` REAL, `cms_updated_at` INTEGER, `play_count` INTEGER, `tags` TEXT)", _db);
      // my_list spells its column names in camelCase, unlike the other tables, and
      // onValidateSchema keys its map by exactly these spellings.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `my_list` (`videoId` INTEGER NOT NULL, `videoPic` TEXT, `backdropPath` TEXT, `wideBackdropPath` TEXT, `voteAverage` TEXT, `sourceType` INTEGER, `title` TEXT, `updateTime` INTEGER, `roleId` TEXT, PRIMARY KEY(`videoId`))", _db);
      // Created with IF NOT EXISTS like the app tables, so the INSERT that follows always has a
      // table to write into.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", _db);
      // INSERT OR REPLACE on the fixed id 42 keeps a single row however many times this runs: a
      // second run replaces that row instead of adding another.
      SqlExecutor.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d85c0be66322f4f2aaa305b5dc14bd1')", _db);
   }

   /**
    * Drops the twelve app tables in the order they are created. IF EXISTS lets this succeed on a
    * database where some or all of them are missing. SQLite removes an index together with its
    * table, so dropping epg_entity also removes its index without a DROP INDEX. room_master_table
    * is not dropped here, so it and its row survive a drop followed by createAllTables.
    */
   @Override
   public final void dropAllTables(SupportDatabase _db) {
      SqlExecutor.execute("DROP TABLE IF EXISTS `play_record`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `live_history`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `live_favorite`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `server_entity`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `iptv_entity`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `epg_entity`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `resource_entity`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `showcase_items`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `movie_detail`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `episode_detail`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `series_detail`", _db);
      // No CREATE statement in this file declares a foreign key, so the drops do not depend on
      // each other and would succeed in any order.
      SqlExecutor.execute("DROP TABLE IF EXISTS `my_list`", _db);
   }

   /**
    * Has no body; all table creation for this schema is done in createAllTables.
    */
   @Override
   public final void onCreate(SupportDatabase db) {
   }

   @Override
   public final void onOpen(SupportDatabase _db) {
      // The connection is handed over as given, and this callback keeps no reference to it after
      // the call returns.
      this.db.internalInitInvalidationTracker(_db);
   }

   @Override
   public final void onPreMigrate(SupportDatabase db) {
      // Hands the connection to Room's DBUtil, which removes FTS sync triggers from it; this
      // callback adds no work of its own at this point.
      DBUtil.dropFtsSyncTriggers(db);
   }

   /**
    * Has no body, so nothing in this class runs at this point.
    */
   @Override
   public final void onPostMigrate(SupportDatabase db) {
   }

   /**
    * Compares the database with the expected layout one table at a time, in createAllTables order.
    * For each table it fills a map from column name to an h_2 whose arguments mirror that column's
    * CREATE text: 1 first for the primary key, the SQL type, "0" where the column has DEFAULT 0,
    * and true fifth where it is NOT NULL. It then wraps the map with foreign keys and indices in a
    * k_2 and tests it for equality with k_2.b for the same table name.
    */
   @Override
   public final g0_2 onValidateSchema(SupportDatabase db) {
      // Initial capacity 17 equals the play_record column count. The last column goes in through
      // the ListUtils.putColumn call below rather than through put.
      HashMap recordColumns = new HashMap<>(17);
      // id is play_record's only primary key column, so only it gets 1 as the first argument.
      // Every column here is nullable without a default, so each entry passes null fourth and
      // false fifth.
      recordColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      recordColumns.put("video_id", new h_2(0, "video_id", "INTEGER", null, false, 1));
      recordColumns.put("series_id", new h_2(0, "series_id", "INTEGER", null, false, 1));
      recordColumns.put("title", new h_2(0, "title", "TEXT", null, false, 1));
      recordColumns.put("play_time", new h_2(0, "play_time", "INTEGER", null, false, 1));
      recordColumns.put("source_type", new h_2(0, "source_type", "INTEGER", null, false, 1));
      recordColumns.put("update_date", new h_2(0, "update_date", "TEXT", null, false, 1));
      recordColumns.put("total_time", new h_2(0, "total_time", "INTEGER", null, false, 1));
      recordColumns.put("season_number", new h_2(0, "season_number", "INTEGER", null, false, 1));
      recordColumns.put("episode_number", new h_2(0, "episode_number", "INTEGER", null, false, 1));
      recordColumns.put("video_pic", new h_2(0, "video_pic", "TEXT", null, false, 1));
      recordColumns.put("role_id", new h_2(0, "role_id", "TEXT", null, false, 1));
      recordColumns.put("imdb_id", new h_2(0, "imdb_id", "TEXT", null, false, 1));
      recordColumns.put("subtitle_delay", new h_2(0, "subtitle_delay", "REAL", null, false, 1));
      recordColumns.put("hardware_decode", new h_2(0, "hardware_decode", "INTEGER", null, false, 1));
      recordColumns.put("server_id", new h_2(0, "server_id", "INTEGER", null, false, 1));
      // adds the last column and returns the empty foreign key set
      HashSet recordForeignKeys = unnamed.ListUtils.putColumn(recordColumns, "showcase_id", new h_2(0, "showcase_id", "INTEGER", null, false, 1), 0);
      // play_record has no CREATE INDEX, so its expected index set stays empty; epg_entity is the
      // only table with a non-empty one.
      HashSet recordIndices = new HashSet<>(0);
      // The table name here must match the CREATE statement exactly, because the same string is
      // the name passed to k_2.b on the next line.
      k_2 recordExpected = new k_2("play_record", recordColumns, recordForeignKeys, recordIndices);
      // k_2.b is given the same table name and the connection, and its result is the other side of
      // the equality test below.
      k_2 recordFound = k_2.b("play_record", db);
      // The first difference returns at once, so later tables are not compared and the message
      // names only that table. For example, if live_history were the first table whose two values
      // differed, the result would name live_history, and the ten tables after it would not be
      // compared at all.
      if(!recordExpected.equals(recordFound)) {
         // The message parts go to ListUtils.buildMismatchMessage in the order label with table
         // and entity class, expected value, separator, found value.
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("play_record(xyz.dortavo.api.database.entity.RecordEntity).\n Expected:\n", recordExpected, "\n Found:\n", recordFound));
      }
      // Capacity 19 matches the live_history column count, with category_property added last by
      // ListUtils.putColumn.
      HashMap historyColumns = new HashMap<>(19);
      historyColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      historyColumns.put("channel_id", new h_2(0, "channel_id", "INTEGER", null, false, 1));
      historyColumns.put("tvg_name", new h_2(0, "tvg_name", "TEXT", null, false, 1));
      historyColumns.put("tvg_logo", new h_2(0, "tvg_logo", "TEXT", null, false, 1));
      historyColumns.put("group_id", new h_2(0, "group_id", "INTEGER", null, false, 1));
      historyColumns.put("group_title", new h_2(0, "group_title", "TEXT", null, false, 1));
      historyColumns.put("extra", new h_2(0, "extra", "TEXT", null, false, 1));
      historyColumns.put("region", new h_2(0, "region", "TEXT", null, false, 1));
      historyColumns.put("url", new h_2(0, "url", "TEXT", null, false, 1));
      historyColumns.put("updated_at", new h_2(0, "updated_at", "INTEGER", null, false, 1));
      historyColumns.put("role_id", new h_2(0, "role_id", "TEXT", null, false, 1));
      historyColumns.put("update_date", new h_2(0, "update_date", "TEXT", null, false, 1));
      // is_premium, protocol and is_iptv pass "0" as the fourth argument, matching their DEFAULT 0
      // in the CREATE statement; every other column of this table passes null.
      historyColumns.put("is_premium", new h_2(0, "is_premium", "INTEGER", "0", false, 1));
      historyColumns.put("protocol", new h_2(0, "protocol", "INTEGER", "0", false, 1));
      historyColumns.put("is_iptv", new h_2(0, "is_iptv", "INTEGER", "0", false, 1));
      historyColumns.put("content_rating", new h_2(0, "content_rating", "TEXT", null, false, 1));
      historyColumns.put("backup_turbo_url", new h_2(0, "backup_turbo_url", "TEXT", null, false, 1));
      historyColumns.put("epg_url", new h_2(0, "epg_url", "TEXT", null, false, 1));
      HashSet historyForeignKeys = unnamed.ListUtils.putColumn(historyColumns, "category_property", new h_2(0, "category_property", "TEXT", null, false, 1), 0);
      HashSet historyIndices = new HashSet<>(0);
      k_2 historyExpected = new k_2("live_history", historyColumns, historyForeignKeys, historyIndices);
      k_2 historyFound = k_2.b("live_history", db);
      if(!historyExpected.equals(historyFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("live_history(xyz.dortavo.api.database.entity.LiveHistory).\n Expected:\n", historyExpected, "\n Found:\n", historyFound));
      }
      // live_favorite repeats the 19-column live_history layout, but its CREATE lists is_iptv
      // before protocol. Columns are keyed by name in a HashMap, so the order of the puts here has
      // no effect.
      HashMap favoriteColumns = new HashMap<>(19);
      favoriteColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      favoriteColumns.put("channel_id", new h_2(0, "channel_id", "INTEGER", null, false, 1));
      favoriteColumns.put("tvg_name", new h_2(0, "tvg_name", "TEXT", null, false, 1));
      favoriteColumns.put("tvg_logo", new h_2(0, "tvg_logo", "TEXT", null, false, 1));
      favoriteColumns.put("group_id", new h_2(0, "group_id", "INTEGER", null, false, 1));
      favoriteColumns.put("group_title", new h_2(0, "group_title", "TEXT", null, false, 1));
      favoriteColumns.put("extra", new h_2(0, "extra", "TEXT", null, false, 1));
      favoriteColumns.put("region", new h_2(0, "region", "TEXT", null, false, 1));
      favoriteColumns.put("url", new h_2(0, "url", "TEXT", null, false, 1));
      favoriteColumns.put("updated_at", new h_2(0, "updated_at", "INTEGER", null, false, 1));
      favoriteColumns.put("role_id", new h_2(0, "role_id", "TEXT", null, false, 1));
      favoriteColumns.put("update_date", new h_2(0, "update_date", "TEXT", null, false, 1));
      favoriteColumns.put("is_premium", new h_2(0, "is_premium", "INTEGER", "0", false, 1));
      favoriteColumns.put("is_iptv", new h_2(0, "is_iptv", "INTEGER", "0", false, 1));
      favoriteColumns.put("protocol", new h_2(0, "protocol", "INTEGER", "0", false, 1));
      favoriteColumns.put("content_rating", new h_2(0, "content_rating", "TEXT", null, false, 1));
      favoriteColumns.put("backup_turbo_url", new h_2(0, "backup_turbo_url", "TEXT", null, false, 1));
      favoriteColumns.put("epg_url", new h_2(0, "epg_url", "TEXT", null, false, 1));
      HashSet favoriteForeignKeys = unnamed.ListUtils.putColumn(favoriteColumns, "category_property", new h_2(0, "category_property", "TEXT", null, false, 1), 0);
      HashSet favoriteIndices = new HashSet<>(0);
      k_2 favoriteExpected = new k_2("live_favorite", favoriteColumns, favoriteForeignKeys, favoriteIndices);
      k_2 favoriteFound = k_2.b("live_favorite", db);
      if(!favoriteExpected.equals(favoriteFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("live_favorite(xyz.dortavo.api.database.entity.LiveFavorite).\n Expected:\n", favoriteExpected, "\n Found:\n", favoriteFound));
      }
      // Capacity 11 for server_entity. visible is the column added by ListUtils.putColumn below.
      HashMap serverColumns = new HashMap<>(11);
      // server_entity has no default and no NOT NULL column, so only id differs from the other
      // entries, by its first argument of 1.
      serverColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      serverColumns.put("server_name", new h_2(0, "server_name", "TEXT", null, false, 1));
      serverColumns.put("update_at", new h_2(0, "update_at", "INTEGER", null, false, 1));
      serverColumns.put("create_at", new h_2(0, "create_at", "INTEGER", null, false, 1));
      serverColumns.put("root_path", new h_2(0, "root_path", "TEXT", null, false, 1));
      serverColumns.put("base_url", new h_2(0, "base_url", "TEXT", null, false, 1));
      serverColumns.put("username", new h_2(0, "username", "TEXT", null, false, 1));
      serverColumns.put("password", new h_2(0, "password", "TEXT", null, false, 1));
      serverColumns.put("server_type", new h_2(0, "server_type", "INTEGER", null, false, 1));
      serverColumns.put("path_id", new h_2(0, "path_id", "TEXT", null, false, 1));
      HashSet serverForeignKeys = unnamed.ListUtils.putColumn(serverColumns, "visible", new h_2(0, "visible", "INTEGER", null, false, 1), 0);
      HashSet serverIndices = new HashSet<>(0);
      k_2 serverExpected = new k_2("server_entity", serverColumns, serverForeignKeys, serverIndices);
      k_2 serverFound = k_2.b("server_entity", db);
      if(!serverExpected.equals(serverFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("server_entity(xyz.dortavo.api.database.entity.ServerEntity).\n Expected:\n", serverExpected, "\n Found:\n", serverFound));
      }
      // Capacity 9 matches iptv_entity's nine columns: eight put here, and updated_at added
      // through ListUtils.putColumn.
      HashMap iptvColumns = new HashMap<>(9);
      iptvColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      iptvColumns.put("name", new h_2(0, "name", "TEXT", null, false, 1));
      iptvColumns.put("logo", new h_2(0, "logo", "TEXT", null, false, 1));
      iptvColumns.put("url", new h_2(0, "url", "TEXT", null, false, 1));
      iptvColumns.put("group_title", new h_2(0, "group_title", "TEXT", null, false, 1));
      iptvColumns.put("extra", new h_2(0, "extra", "TEXT", null, false, 1));
      iptvColumns.put("server_id", new h_2(0, "server_id", "INTEGER", null, false, 1));
      iptvColumns.put("created_at", new h_2(0, "created_at", "INTEGER", null, false, 1));
      HashSet iptvForeignKeys = unnamed.ListUtils.putColumn(iptvColumns, "updated_at", new h_2(0, "updated_at", "INTEGER", null, false, 1), 0);
      HashSet iptvIndices = new HashSet<>(0);
      k_2 iptvExpected = new k_2("iptv_entity", iptvColumns, iptvForeignKeys, iptvIndices);
      k_2 iptvFound = k_2.b("iptv_entity", db);
      if(!iptvExpected.equals(iptvFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("iptv_entity(xyz.dortavo.api.database.entity.IptvEntity).\n Expected:\n", iptvExpected, "\n Found:\n", iptvFound));
      }
      // Capacity 9 covers eight columns put here plus language. This table is the only one checked
      // with a text primary key and a non-empty index set.
      HashMap epgColumns = new HashMap<>(9);
      // epg_id gets 0 first even though it is the first column, because the CREATE makes uni_key
      // the primary key.
      epgColumns.put("epg_id", new h_2(0, "epg_id", "INTEGER", null, false, 1));
      // uni_key is the only column of this table whose fifth argument is true, matching its TEXT
      // NOT NULL declaration.
      epgColumns.put("uni_key", new h_2(1, "uni_key", "TEXT", null, true, 1));
      epgColumns.put("title", new h_2(0, "title", "TEXT", null, false, 1));
      epgColumns.put("description", new h_2(0, "description", "TEXT", null, false, 1));
      epgColumns.put("start_time", new h_2(0, "start_time", "TEXT", null, false, 1));
      epgColumns.put("end_time", new h_2(0, "end_time", "TEXT", null, false, 1));
      epgColumns.put("channel_id", new h_2(0, "channel_id", "INTEGER", null, false, 1));
      epgColumns.put("date", new h_2(0, "date", "TEXT", null, false, 1));
      HashSet epgForeignKeys = unnamed.ListUtils.putColumn(epgColumns, "language", new h_2(0, "language", "TEXT", null, false, 1), 0);
      // Capacity 1, for the single index that createAllTables creates on this table.
      HashSet epgIndices = new HashSet<>(1);
      // The name, the column list and the four ASC orders mirror the CREATE INDEX statement. The
      // second argument is false, and that CREATE INDEX has no UNIQUE.
      epgIndices.add(new j_2("index_epg_channel_date_language_start", false,
            Arrays.asList(new String[]{"channel_id", "date", "language", "start_time"}),
            Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC"})));
      k_2 epgExpected = new k_2("epg_entity", epgColumns, epgForeignKeys, epgIndices);
      k_2 epgFound = k_2.b("epg_entity", db);
      if(!epgExpected.equals(epgFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("epg_entity(xyz.dortavo.api.database.entity.EpgEntity).\n Expected:\n", epgExpected, "\n Found:\n", epgFound));
      }
      // Capacity 13: twelve columns put here, and size added last through ListUtils.putColumn.
      HashMap resourceColumns = new HashMap<>(13);
      resourceColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      resourceColumns.put("name", new h_2(0, "name", "TEXT", null, false, 1));
      resourceColumns.put("extension", new h_2(0, "extension", "TEXT", null, false, 1));
      resourceColumns.put("update_at", new h_2(0, "update_at", "INTEGER", null, false, 1));
      resourceColumns.put("season_number", new h_2(0, "season_number", "INTEGER", null, false, 1));
      resourceColumns.put("episode_number", new h_2(0, "episode_number", "INTEGER", null, false, 1));
      resourceColumns.put("tmdb_id", new h_2(0, "tmdb_id", "INTEGER", null, false, 1));
      resourceColumns.put("resource_type", new h_2(0, "resource_type", "TEXT", null, false, 1));
      resourceColumns.put("path", new h_2(0, "path", "TEXT", null, false, 1));
      resourceColumns.put("url", new h_2(0, "url", "TEXT", null, false, 1));
      resourceColumns.put("server_id", new h_2(0, "server_id", "INTEGER", null, false, 1));
      resourceColumns.put("showcase_id", new h_2(0, "showcase_id", "INTEGER", null, false, 1));
      HashSet resourceForeignKeys = unnamed.ListUtils.putColumn(resourceColumns, "size", new h_2(0, "size", "INTEGER", null, false, 1), 0);
      HashSet resourceIndices = new HashSet<>(0);
      k_2 resourceExpected = new k_2("resource_entity", resourceColumns, resourceForeignKeys, resourceIndices);
      k_2 resourceFound = k_2.b("resource_entity", db);
      if(!resourceExpected.equals(resourceFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("resource_entity(xyz.dortavo.api.database.entity.ResourceEntity).\n Expected:\n", resourceExpected, "\n Found:\n", resourceFound));
      }
      // Capacity 15: fourteen columns put here, and server_id added through ListUtils.putColumn.
      HashMap showcaseColumns = new HashMap<>(15);
      showcaseColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      showcaseColumns.put("title", new h_2(0, "title", "TEXT", null, false, 1));
      showcaseColumns.put("poster_path", new h_2(0, "poster_path", "TEXT", null, false, 1));
      showcaseColumns.put("backdrop_path", new h_2(0, "backdrop_path", "TEXT", null, false, 1));
      showcaseColumns.put("update_at", new h_2(0, "update_at", "INTEGER", null, false, 1));
      showcaseColumns.put("cms_updated_at", new h_2(0, "cms_updated_at", "INTEGER", null, false, 1));
      showcaseColumns.put("source_type", new h_2(0, "source_type", "INTEGER", null, false, 1));
      showcaseColumns.put("seasons", new h_2(0, "seasons", "TEXT", null, false, 1));
      showcaseColumns.put("season_count", new h_2(0, "season_count", "INTEGER", null, false, 1));
      showcaseColumns.put("play_count", new h_2(0, "play_count", "INTEGER", null, false, 1));
      showcaseColumns.put("tmdb_id", new h_2(0, "tmdb_id", "INTEGER", null, false, 1));
      showcaseColumns.put("release_date", new h_2(0, "release_date", "TEXT", null, false, 1));
      showcaseColumns.put("scratch_name", new h_2(0, "scratch_name", "TEXT", null, false, 1));
      showcaseColumns.put("path", new h_2(0, "path", "TEXT", null, false, 1));
      HashSet showcaseForeignKeys = unnamed.ListUtils.putColumn(showcaseColumns, "server_id", new h_2(0, "server_id", "INTEGER", null, false, 1), 0);
      HashSet showcaseIndices = new HashSet<>(0);
      k_2 showcaseExpected = new k_2("showcase_items", showcaseColumns, showcaseForeignKeys, showcaseIndices);
      k_2 showcaseFound = k_2.b("showcase_items", db);
      if(!showcaseExpected.equals(showcaseFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("showcase_items(xyz.dortavo.api.database.entity.ShowcaseItems).\n Expected:\n", showcaseExpected, "\n Found:\n", showcaseFound));
      }
      // Capacity 27: twenty-six columns put here, plus tags. movie_detail has every series_detail
      // column and adds video_source, audios_type, subtitle_type and subtitle.
      HashMap movieColumns = new HashMap<>(27);
      movieColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      movieColumns.put("tmdb_id", new h_2(0, "tmdb_id", "INTEGER", null, false, 1));
      movieColumns.put("locale", new h_2(0, "locale", "TEXT", null, false, 1));
      movieColumns.put("backdrop_path", new h_2(0, "backdrop_path", "TEXT", null, false, 1));
      movieColumns.put("genres", new h_2(0, "genres", "TEXT", null, false, 1));
      movieColumns.put("imdb_id", new h_2(0, "imdb_id", "TEXT", null, false, 1));
      movieColumns.put("original_language", new h_2(0, "original_language", "TEXT", null, false, 1));
      movieColumns.put("original_country", new h_2(0, "original_country", "TEXT", null, false, 1));
      movieColumns.put("original_title", new h_2(0, "original_title", "TEXT", null, false, 1));
      movieColumns.put("overview", new h_2(0, "overview", "TEXT", null, false, 1));
      movieColumns.put("poster_path", new h_2(0, "poster_path", "TEXT", null, false, 1));
      movieColumns.put("release_date", new h_2(0, "release_date", "TEXT", null, false, 1));
      movieColumns.put("video_source", new h_2(0, "video_source", "TEXT", null, false, 1));
      movieColumns.put("audios_type", new h_2(0, "audios_type", "TEXT", null, false, 1));
      movieColumns.put("subtitle_type", new h_2(0, "subtitle_type", "TEXT", null, false, 1));
      movieColumns.put("subtitle", new h_2(0, "subtitle", "TEXT", null, false, 1));
      movieColumns.put("cms_updated_at", new h_2(0, "cms_updated_at", "INTEGER", null, false, 1));
      movieColumns.put("title", new h_2(0, "title", "TEXT", null, false, 1));
      movieColumns.put("runtime", new h_2(0, "runtime", "INTEGER", null, false, 1));
      movieColumns.put("vote_average", new h_2(0, "vote_average", "REAL", null, false, 1));
      movieColumns.put("certification", new h_2(0, "certification", "TEXT", null, false, 1));
      // cast is an SQL keyword. The CREATE statement can still use it as a column name because it
      // backquotes every name, while here it is only a string key.
      movieColumns.put("cast", new h_2(0, "cast", "TEXT", null, false, 1));
      movieColumns.put("crew", new h_2(0, "crew", "TEXT", null, false, 1));
      movieColumns.put("logo", new h_2(0, "logo", "TEXT", null, false, 1));
      movieColumns.put("logo_aspect_ratio", new h_2(0, "logo_aspect_ratio", "REAL", null, false, 1));
      movieColumns.put("play_count", new h_2(0, "play_count", "INTEGER", null, false, 1));
      HashSet movieForeignKeys = unnamed.ListUtils.putColumn(movieColumns, "tags", new h_2(0, "tags", "TEXT", null, false, 1), 0);
      HashSet movieIndices = new HashSet<>(0);
      k_2 movieExpected = new k_2("movie_detail", movieColumns, movieForeignKeys, movieIndices);
      k_2 movieFound = k_2.b("movie_detail", db);
      if(!movieExpected.equals(movieFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("movie_detail(xyz.dortavo.api.database.entity.MovieDetail).\n Expected:\n", movieExpected, "\n Found:\n", movieFound));
      }
      // Capacity 16: fifteen columns put here, plus runtime. episode_detail's id has no
      // AUTOINCREMENT, yet it also gets 1 first because it is the PRIMARY KEY column.
      HashMap episodeColumns = new HashMap<>(16);
      episodeColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      episodeColumns.put("season_id", new h_2(0, "season_id", "INTEGER", null, false, 1));
      episodeColumns.put("locale", new h_2(0, "locale", "TEXT", null, false, 1));
      episodeColumns.put("series_id", new h_2(0, "series_id", "INTEGER", null, false, 1));
      episodeColumns.put("episode_number", new h_2(0, "episode_number", "INTEGER", null, false, 1));
      episodeColumns.put("season_name", new h_2(0, "season_name", "TEXT", null, false, 1));
      episodeColumns.put("season_number", new h_2(0, "season_number", "INTEGER", null, false, 1));
      episodeColumns.put("air_date", new h_2(0, "air_date", "TEXT", null, false, 1));
      episodeColumns.put("name", new h_2(0, "name", "TEXT", null, false, 1));
      episodeColumns.put("overview", new h_2(0, "overview", "TEXT", null, false, 1));
      episodeColumns.put("still_path", new h_2(0, "still_path", "TEXT", null, false, 1));
      episodeColumns.put("video_source", new h_2(0, "video_source", "TEXT", null, false, 1));
      episodeColumns.put("subtitle_type", new h_2(0, "subtitle_type", "TEXT", null, false, 1));
      episodeColumns.put("subtitle", new h_2(0, "subtitle", "TEXT", null, false, 1));
      episodeColumns.put("vote_average", new h_2(0, "vote_average", "REAL", null, false, 1));
      HashSet episodeForeignKeys = unnamed.ListUtils.putColumn(episodeColumns, "runtime", new h_2(0, "runtime", "INTEGER", null, false, 1), 0);
      HashSet episodeIndices = new HashSet<>(0);
      k_2 episodeExpected = new k_2("episode_detail", episodeColumns, episodeForeignKeys, episodeIndices);
      k_2 episodeFound = k_2.b("episode_detail", db);
      if(!episodeExpected.equals(episodeFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("episode_detail(xyz.dortavo.api.database.entity.EpisodeDetail).\n Expected:\n", episodeExpected, "\n Found:\n", episodeFound));
      }
      // Capacity 23: twenty-two columns put here, plus tags through ListUtils.putColumn.
      HashMap seriesColumns = new HashMap<>(23);
      seriesColumns.put("id", new h_2(1, "id", "INTEGER", null, false, 1));
      seriesColumns.put("tmdb_id", new h_2(0, "tmdb_id", "INTEGER", null, false, 1));
      seriesColumns.put("locale", new h_2(0, "locale", "TEXT", null, false, 1));
      seriesColumns.put("backdrop_path", new h_2(0, "backdrop_path", "TEXT", null, false, 1));
      seriesColumns.put("genres", new h_2(0, "genres", "TEXT", null, false, 1));
      seriesColumns.put("imdb_id", new h_2(0, "imdb_id", "TEXT", null, false, 1));
      seriesColumns.put("original_language", new h_2(0, "original_language", "TEXT", null, false, 1));
      seriesColumns.put("original_country", new h_2(0, "original_country", "TEXT", null, false, 1));
      seriesColumns.put("original_title", new h_2(0, "original_title", "TEXT", null, false, 1));
      seriesColumns.put("overview", new h_2(0, "overview", "TEXT", null, false, 1));
      seriesColumns.put("poster_path", new h_2(0, "poster_path", "TEXT", null, false, 1));
      seriesColumns.put("release_date", new h_2(0, "release_date", "TEXT", null, false, 1));
      seriesColumns.put("title", new h_2(0, "title", "TEXT", null, false, 1));
      seriesColumns.put("runtime", new h_2(0, "runtime", "INTEGER", null, false, 1));
      seriesColumns.put("vote_average", new h_2(0, "vote_average", "REAL", null, false, 1));
      seriesColumns.put("certification", new h_2(0, "certification", "TEXT", null, false, 1));
      seriesColumns.put("cast", new h_2(0, "cast", "TEXT", null, false, 1));
      seriesColumns.put("crew", new h_2(0, "crew", "TEXT", null, false, 1));
      seriesColumns.put("logo", new h_2(0, "logo", "TEXT", null, false, 1));
      seriesColumns.put("logo_aspect_ratio", new h_2(0, "logo_aspect_ratio", "REAL", null, false, 1));
      seriesColumns.put("cms_updated_at", new h_2(0, "cms_updated_at", "INTEGER", null, false, 1));
      seriesColumns.put("play_count", new h_2(0, "play_count", "INTEGER", null, false, 1));
      HashSet seriesForeignKeys = unnamed.ListUtils.putColumn(seriesColumns, "tags", new h_2(0, "tags", "TEXT", null, false, 1), 0);
      HashSet seriesIndices = new HashSet<>(0);
      k_2 seriesExpected = new k_2("series_detail", seriesColumns, seriesForeignKeys, seriesIndices);
      k_2 seriesFound = k_2.b("series_detail", db);
      if(!seriesExpected.equals(seriesFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("series_detail(xyz.dortavo.api.database.entity.SeriesDetail).\n Expected:\n", seriesExpected, "\n Found:\n", seriesFound));
      }
      // Capacity 9: eight columns put here, plus roleId. The keys use the camelCase spellings of
      // the my_list CREATE statement.
      HashMap myListColumns = new HashMap<>(9);
      // videoId is both the primary key and NOT NULL, so it is the one column in this table with 1
      // first and true fifth.
      myListColumns.put("videoId", new h_2(1, "videoId", "INTEGER", null, true, 1));
      myListColumns.put("videoPic", new h_2(0, "videoPic", "TEXT", null, false, 1));
      myListColumns.put("backdropPath", new h_2(0, "backdropPath", "TEXT", null, false, 1));
      myListColumns.put("wideBackdropPath", new h_2(0, "wideBackdropPath", "TEXT", null, false, 1));
      myListColumns.put("voteAverage", new h_2(0, "voteAverage", "TEXT", null, false, 1));
      myListColumns.put("sourceType", new h_2(0, "sourceType", "INTEGER", null, false, 1));
      myListColumns.put("title", new h_2(0, "title", "TEXT", null, false, 1));
      myListColumns.put("updateTime", new h_2(0, "updateTime", "INTEGER", null, false, 1));
      HashSet myListForeignKeys = unnamed.ListUtils.putColumn(myListColumns, "roleId", new h_2(0, "roleId", "TEXT", null, false, 1), 0);
      HashSet myListIndices = new HashSet<>(0);
      k_2 myListExpected = new k_2("my_list", myListColumns, myListForeignKeys, myListIndices);
      k_2 myListFound = k_2.b("my_list", db);
      // my_list is checked last, so a mismatch here is reported only when all eleven tables before
      // it compared equal.
      if(!myListExpected.equals(myListFound)) {
         return new g0_2(false, unnamed.ListUtils.buildMismatchMessage("my_list(xyz.dortavo.api.database.entity.MyListEntity).\n Expected:\n", myListExpected, "\n Found:\n", myListFound));
      }
      // Reached only when all twelve comparisons found equal values; null takes the place of the
      // message because there is nothing to report.
      return new g0_2(true, null);
   }
}
