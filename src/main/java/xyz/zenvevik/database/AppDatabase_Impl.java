/*
 * Defines the database class that owns eleven SQLite tables and the objects used to reach them. q
 * returns a callback whose methods create those tables plus room_master_table, drop the eleven,
 * pass db on to K and v3.b_2.a, and compare each table with an expected column layout, stopping at
 * the first table that differs. p builds an InvalidationTracker over the same eleven table names.
 * D maps ten DAO interfaces to what their implementation classes report from
 * getRequiredConverters, and A and u return new empty collections. Five volatile fields cache DAO
 * objects, which the getters create on first use under this object's lock and hand back on every
 * later call.
 */
package xyz.zenvevik.database;

import androidx.room.InvalidationTracker;
import androidx.room.i_2;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mg.ChannelDao;
import mg.ChannelDao_Impl;
import mg.EpgDao;
import mg.EpgDao_Impl;
import mg.EpisodeDao;
import mg.EpisodeDao_Impl;
import mg.IptvDao;
import mg.IptvDao2;
import mg.IptvDao_Impl;
import mg.LiveDao;
import mg.MovieDao_Impl;
import mg.RecordDao;
import mg.RecordDao_Impl;
import mg.ResourceDao_Impl;
import mg.SeriesDao;
import mg.SeriesDao_Impl;
import mg.ServerDao;
import mg.ServerDao_Impl;
import mg.ShowcaseDao;
import mg.ShowcaseDao_Impl;

/**
 * Every method here that builds a collection or callback makes a new one per call, so the five DAO
 * fields are the only state kept between calls.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stays null until getRecordDao first runs, then holds the RecordDao_Impl it built. The field is
   * volatile so that the getter's unlocked read sees the object only after its constructor has
   * finished; double-checked locking depends on that guarantee.
   */
  public volatile RecordDao _recordDao;

  /**
   * Written only by getLiveDao, which stores a ResourceDao_Impl built on this database here. Every
   * call after the first reads it without taking the lock.
   */
  public volatile LiveDao _liveDao;

  /**
   * Declared as IptvDao2. getIptvDao fills it with a MovieDao_Impl on first use and returns that
   * same object afterwards.
   */
  public volatile IptvDao2 _iptvDao;

  /**
   * Declared as ChannelDao and written only by getServerDao, which stores a ChannelDao_Impl here.
   */
  public volatile ChannelDao _serverDao;

  /**
   * Caches the ShowcaseDao_Impl from getShowcaseDao. Like the other four fields, it is written
   * inside synchronized(this) and read outside it.
   */
  public volatile ShowcaseDao _showcaseDao;

  @Override
  public androidx.room.i_2 q() {
    // The second constructor argument repeats the string that a() inserts into room_master_table,
    // and this file keeps the two literals identical.
    final androidx.room.i_2 _openCallback = new androidx.room.i_2(21, "792479fe08bedee78c19fcb2d660811d", "de203312237c1366917d58add37d926e") {
      @Override
      public void a(final y3.b_2 db) {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never hands out the id of a deleted
        // row again. Every other column is nullable, which matches the false third argument used
        // for play_record in j().
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `play_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `video_id` INTEGER, `series_id` INTEGER, `title` TEXT, `play_time` INTEGER, `source_type` INTEGER, `update_date` TEXT, `total_time` INTEGER, `season_number` INTEGER, `episode_number` INTEGER, `video_pic` TEXT, `role_id` TEXT, `imdb_id` TEXT, `subtitle_delay` REAL, `hardware_decode` INTEGER, `server_id` INTEGER, `showcase_id` INTEGER)");
        // live_history and live_favorite declare the same nineteen columns, but is_iptv and
        // protocol come in opposite order in the two statements. The three DEFAULT 0 columns get 0
        // whenever an insert leaves them out.
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `live_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `tvg_name` TEXT, `tvg_logo` TEXT, `group_id` INTEGER, `group_title` TEXT, `extra` TEXT, `region` TEXT, `url` TEXT, `updated_at` INTEGER, `role_id` TEXT, `update_date` TEXT, `is_premium` INTEGER DEFAULT 0, `protocol` INTEGER DEFAULT 0, `is_iptv` INTEGER DEFAULT 0, `content_rating` TEXT, `backup_turbo_url` TEXT, `epg_url` TEXT, `category_property` TEXT)");
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `live_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `tvg_name` TEXT, `tvg_logo` TEXT, `group_id` INTEGER, `group_title` TEXT, `extra` TEXT, `region` TEXT, `url` TEXT, `updated_at` INTEGER, `role_id` TEXT, `update_date` TEXT, `is_premium` INTEGER DEFAULT 0, `is_iptv` INTEGER DEFAULT 0, `protocol` INTEGER DEFAULT 0, `content_rating` TEXT, `backup_turbo_url` TEXT, `epg_url` TEXT, `category_property` TEXT)");
        // No table declares a foreign key to server_entity, so rows elsewhere that carry a
        // server_id are linked by value only. Deleting a server row leaves those rows in place.
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `server_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `server_name` TEXT, `update_at` INTEGER, `create_at` INTEGER, `root_path` TEXT, `base_url` TEXT, `username` TEXT, `password` TEXT, `server_type` INTEGER, `path_id` TEXT, `visible` INTEGER)");
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `iptv_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `logo` TEXT, `url` TEXT, `group_title` TEXT, `extra` TEXT, `server_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER)");
        // This is the one entity table without an integer id key. uni_key is TEXT NOT NULL and is
        // the primary key, so every insert must supply it. epg_id is an ordinary nullable column.
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `epg_entity` (`epg_id` INTEGER, `uni_key` TEXT NOT NULL, `title` TEXT, `description` TEXT, `start_time` TEXT, `end_time` TEXT, `channel_id` INTEGER, `date` TEXT, `language` TEXT, PRIMARY KEY(`uni_key`))");
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `resource_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `extension` TEXT, `update_at` INTEGER, `season_number` INTEGER, `episode_number` INTEGER, `tmdb_id` INTEGER, `resource_type` TEXT, `path` TEXT, `url` TEXT, `server_id` INTEGER, `showcase_id` INTEGER, `size` INTEGER)");
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `showcase_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `poster_path` TEXT, `backdrop_path` TEXT, `update_at` INTEGER, `cms_updated_at` INTEGER, `source_type` INTEGER, `seasons` TEXT, `season_count` INTEGER, `play_count` INTEGER, `tmdb_id` INTEGER, `release_date` TEXT, `scratch_name` TEXT, `path` TEXT, `server_id` INTEGER)");
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `movie_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tmdb_id` INTEGER, `locale` TEXT, `backdrop_path` TEXT, `genres` TEXT, `imdb_id` TEXT, `original_language` TEXT, `original_country` TEXT, `original_title` TEXT, `overview` TEXT, `poster_path` TEXT, `release_date` TEXT, `video_source` TEXT, `audios_type` TEXT, `subtitle_type` TEXT, `subtitle` TEXT, `cms_updated_at` INTEGER, `title` TEXT, `runtime` INTEGER, `vote_average` REAL, `certification` TEXT, `cast` TEXT, `crew` TEXT, `logo` TEXT, `logo_aspect_ratio` REAL, `play_count` INTEGER, `tags` TEXT)");
        // id is declared INTEGER with PRIMARY KEY(`id`) but no AUTOINCREMENT. SQLite still fills
        // in a null id, but unlike the AUTOINCREMENT tables it may reuse the id of a deleted
        // highest row.
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `episode_detail` (`id` INTEGER, `season_id` INTEGER, `locale` TEXT, `series_id` INTEGER, `episode_number` INTEGER, `season_name` TEXT, `season_number` INTEGER, `air_date` TEXT, `name` TEXT, `overview` TEXT, `still_path` TEXT, `video_source` TEXT, `subtitle_type` TEXT, `subtitle` TEXT, `vote_average` REAL, `runtime` INTEGER, PRIMARY KEY(`id`))");
        // series_detail matches movie_detail except that it lacks video_source, audios_type,
        // subtitle_type and subtitle. That is why it has 23 columns against movie_detail's 27.
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `series_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tmdb_id` INTEGER, `locale` TEXT, `backdrop_path` TEXT, `genres` TEXT, `imdb_id` TEXT, `original_language` TEXT, `original_country` TEXT, `original_title` TEXT, `overview` TEXT, `poster_path` TEXT, `release_date` TEXT, `title` TEXT, `runtime` INTEGER, `vote_average` REAL, `certification` TEXT, `cast` TEXT, `crew` TEXT, `logo` TEXT, `logo_aspect_ratio` REAL, `cms_updated_at` INTEGER, `play_count` INTEGER, `tags` TEXT)");
        // room_master_table is created last. It is not among the tables that b() drops or that p()
        // passes to the tracker.
        y3.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the table at one row under key 42. Running a() again overwrites
        // that row instead of failing on the duplicate primary key.
        y3.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '792479fe08bedee78c19fcb2d660811d')");
      }

      @Override
      public void b(final y3.b_2 db) {
        y3.a_2.a(db, "DROP TABLE IF EXISTS `play_record`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `live_history`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `live_favorite`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `server_entity`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `iptv_entity`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `epg_entity`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `resource_entity`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `showcase_items`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `movie_detail`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `episode_detail`");
        y3.a_2.a(db, "DROP TABLE IF EXISTS `series_detail`");
      }

      @Override
      public void f(final y3.b_2 db) {
      }

      @Override
      public void g(final y3.b_2 db) {
        AppDatabase_Impl.this.K(db);
      }

      @Override
      public void h(final y3.b_2 db) {
      }

      @Override
      public void i(final y3.b_2 db) {
        v3.b_2.a(db);
      }

      // Compares each table found in the database with the layout its entity expects.
      @Override
      public i_2.a_2 j(final y3.b_2 db) {
        // Keys are column names. A capacity of 17 equals the column count; HashMap rounds it up to
        // 32 buckets with a resize threshold of 24 at the default load factor, so all 17 puts fit
        // without a rehash.
        final HashMap<String, TableInfo.a_2> _columnsPlayRecord = new HashMap<String, TableInfo.a_2>(17);

        // Read against the CREATE statement, the arguments are: the column name, its SQL type,
        // false because id is not declared NOT NULL, 1 for id's position in the primary key (every
        // non-key column passes 0), and null for no default.
        _columnsPlayRecord.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("video_id", new TableInfo.a_2("video_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("series_id", new TableInfo.a_2("series_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("title", new TableInfo.a_2("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("play_time", new TableInfo.a_2("play_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("source_type", new TableInfo.a_2("source_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("update_date", new TableInfo.a_2("update_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("total_time", new TableInfo.a_2("total_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("season_number", new TableInfo.a_2("season_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("episode_number", new TableInfo.a_2("episode_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("video_pic", new TableInfo.a_2("video_pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("role_id", new TableInfo.a_2("role_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("imdb_id", new TableInfo.a_2("imdb_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("subtitle_delay", new TableInfo.a_2("subtitle_delay", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("hardware_decode", new TableInfo.a_2("hardware_decode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("server_id", new TableInfo.a_2("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsPlayRecord.put("showcase_id", new TableInfo.a_2("showcase_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        // These sets are empty because play_record's CREATE statement declares no foreign keys and
        // no indices. The same holds for all ten tables below.
        final HashSet _foreignKeysPlayRecord = new HashSet<>(0);

        final HashSet _indicesPlayRecord = new HashSet<>(0);

        final TableInfo _infoPlayRecord = new TableInfo("play_record", _columnsPlayRecord, _foreignKeysPlayRecord, _indicesPlayRecord);

        // The same literal table name goes to the TableInfo constructor and to TableInfo.a, so
        // renaming a table means changing both strings, along with those in a(), b() and p().
        final TableInfo _existingPlayRecord = TableInfo.a(db, "play_record");

        // A mismatch returns at once, so the ten tables after play_record go unchecked in that
        // call. The caller only ever learns about the first table that differs.
        if (!_infoPlayRecord.equals(_existingPlayRecord)) {
          // The message gives the table name, then the entity class in parentheses, then the
          // expected and found layouts, each on its own lines, taken from the two TableInfo
          // objects' toString.
          return new i_2.a_2(false, "play_record(xyz.zenvevik.database.entity.RecordEntity).\n"
                  + " Expected:\n" + _infoPlayRecord + "\n"
                  + " Found:\n" + _existingPlayRecord);
        }

        // A capacity of 19 rounds up to 32 buckets with threshold 24, so the nineteen puts below
        // never resize the map.
        final HashMap<String, TableInfo.a_2> _columnsLiveHistory = new HashMap<String, TableInfo.a_2>(19);

        _columnsLiveHistory.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("channel_id", new TableInfo.a_2("channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("tvg_name", new TableInfo.a_2("tvg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("tvg_logo", new TableInfo.a_2("tvg_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("group_id", new TableInfo.a_2("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("group_title", new TableInfo.a_2("group_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("extra", new TableInfo.a_2("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("region", new TableInfo.a_2("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("url", new TableInfo.a_2("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("updated_at", new TableInfo.a_2("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("role_id", new TableInfo.a_2("role_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("update_date", new TableInfo.a_2("update_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        // The fifth argument "0" mirrors DEFAULT 0 in live_history's CREATE statement. Columns
        // declared without a DEFAULT pass null in that position instead.
        _columnsLiveHistory.put("is_premium", new TableInfo.a_2("is_premium", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("protocol", new TableInfo.a_2("protocol", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("is_iptv", new TableInfo.a_2("is_iptv", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("content_rating", new TableInfo.a_2("content_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("backup_turbo_url", new TableInfo.a_2("backup_turbo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("epg_url", new TableInfo.a_2("epg_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveHistory.put("category_property", new TableInfo.a_2("category_property", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysLiveHistory = new HashSet<>(0);

        final HashSet _indicesLiveHistory = new HashSet<>(0);

        final TableInfo _infoLiveHistory = new TableInfo("live_history", _columnsLiveHistory, _foreignKeysLiveHistory, _indicesLiveHistory);

        final TableInfo _existingLiveHistory = TableInfo.a(db, "live_history");

        // The same first-mismatch rule applies: if this comparison fails, the remaining nine
        // tables are not compared.
        if (!_infoLiveHistory.equals(_existingLiveHistory)) {
          return new i_2.a_2(false, "live_history(xyz.zenvevik.database.entity.LiveHistory).\n"
                  + " Expected:\n" + _infoLiveHistory + "\n"
                  + " Found:\n" + _existingLiveHistory);
        }

        // live_favorite's expected layout matches live_history's column for column. Only the order
        // of the is_iptv and protocol puts differs, and a HashMap keyed by name does not keep
        // insertion order.
        final HashMap<String, TableInfo.a_2> _columnsLiveFavorite = new HashMap<String, TableInfo.a_2>(19);

        _columnsLiveFavorite.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("channel_id", new TableInfo.a_2("channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("tvg_name", new TableInfo.a_2("tvg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("tvg_logo", new TableInfo.a_2("tvg_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("group_id", new TableInfo.a_2("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("group_title", new TableInfo.a_2("group_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("extra", new TableInfo.a_2("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("region", new TableInfo.a_2("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("url", new TableInfo.a_2("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("updated_at", new TableInfo.a_2("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("role_id", new TableInfo.a_2("role_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("update_date", new TableInfo.a_2("update_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("is_premium", new TableInfo.a_2("is_premium", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("is_iptv", new TableInfo.a_2("is_iptv", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("protocol", new TableInfo.a_2("protocol", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("content_rating", new TableInfo.a_2("content_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("backup_turbo_url", new TableInfo.a_2("backup_turbo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("epg_url", new TableInfo.a_2("epg_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsLiveFavorite.put("category_property", new TableInfo.a_2("category_property", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysLiveFavorite = new HashSet<>(0);

        final HashSet _indicesLiveFavorite = new HashSet<>(0);

        final TableInfo _infoLiveFavorite = new TableInfo("live_favorite", _columnsLiveFavorite, _foreignKeysLiveFavorite, _indicesLiveFavorite);

        final TableInfo _existingLiveFavorite = TableInfo.a(db, "live_favorite");

        if (!_infoLiveFavorite.equals(_existingLiveFavorite)) {
          return new i_2.a_2(false, "live_favorite(xyz.zenvevik.database.entity.LiveFavorite).\n"
                  + " Expected:\n" + _infoLiveFavorite + "\n"
                  + " Found:\n" + _existingLiveFavorite);
        }

        // Eleven columns round up to 16 buckets with threshold 12, one more than the map needs.
        final HashMap<String, TableInfo.a_2> _columnsServerEntity = new HashMap<String, TableInfo.a_2>(11);

        _columnsServerEntity.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("server_name", new TableInfo.a_2("server_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("update_at", new TableInfo.a_2("update_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("create_at", new TableInfo.a_2("create_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("root_path", new TableInfo.a_2("root_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("base_url", new TableInfo.a_2("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("username", new TableInfo.a_2("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("password", new TableInfo.a_2("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("server_type", new TableInfo.a_2("server_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("path_id", new TableInfo.a_2("path_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsServerEntity.put("visible", new TableInfo.a_2("visible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysServerEntity = new HashSet<>(0);

        final HashSet _indicesServerEntity = new HashSet<>(0);

        final TableInfo _infoServerEntity = new TableInfo("server_entity", _columnsServerEntity, _foreignKeysServerEntity, _indicesServerEntity);

        final TableInfo _existingServerEntity = TableInfo.a(db, "server_entity");

        if (!_infoServerEntity.equals(_existingServerEntity)) {
          return new i_2.a_2(false, "server_entity(xyz.zenvevik.database.entity.ServerEntity).\n"
                  + " Expected:\n" + _infoServerEntity + "\n"
                  + " Found:\n" + _existingServerEntity);
        }

        // iptv_entity has one of the two smallest layouts, at nine columns. A capacity of 9 gives
        // 16 buckets and a threshold of 12.
        final HashMap<String, TableInfo.a_2> _columnsIptvEntity = new HashMap<String, TableInfo.a_2>(9);

        _columnsIptvEntity.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsIptvEntity.put("name", new TableInfo.a_2("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsIptvEntity.put("logo", new TableInfo.a_2("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsIptvEntity.put("url", new TableInfo.a_2("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsIptvEntity.put("group_title", new TableInfo.a_2("group_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsIptvEntity.put("extra", new TableInfo.a_2("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsIptvEntity.put("server_id", new TableInfo.a_2("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsIptvEntity.put("created_at", new TableInfo.a_2("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsIptvEntity.put("updated_at", new TableInfo.a_2("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysIptvEntity = new HashSet<>(0);

        final HashSet _indicesIptvEntity = new HashSet<>(0);

        final TableInfo _infoIptvEntity = new TableInfo("iptv_entity", _columnsIptvEntity, _foreignKeysIptvEntity, _indicesIptvEntity);

        final TableInfo _existingIptvEntity = TableInfo.a(db, "iptv_entity");

        if (!_infoIptvEntity.equals(_existingIptvEntity)) {
          return new i_2.a_2(false, "iptv_entity(xyz.zenvevik.database.entity.IptvEntity).\n"
                  + " Expected:\n" + _infoIptvEntity + "\n"
                  + " Found:\n" + _existingIptvEntity);
        }

        final HashMap<String, TableInfo.a_2> _columnsEpgEntity = new HashMap<String, TableInfo.a_2>(9);

        // epg_id passes 0 as its key position despite its name, because epg_entity's primary key
        // is uni_key.
        _columnsEpgEntity.put("epg_id", new TableInfo.a_2("epg_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        // This is the only column in the method whose third argument is true, mirroring NOT NULL
        // in epg_entity's CREATE statement. Its position of 1 follows from PRIMARY KEY(`uni_key`).
        _columnsEpgEntity.put("uni_key", new TableInfo.a_2("uni_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpgEntity.put("title", new TableInfo.a_2("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpgEntity.put("description", new TableInfo.a_2("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpgEntity.put("start_time", new TableInfo.a_2("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpgEntity.put("end_time", new TableInfo.a_2("end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpgEntity.put("channel_id", new TableInfo.a_2("channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpgEntity.put("date", new TableInfo.a_2("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpgEntity.put("language", new TableInfo.a_2("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysEpgEntity = new HashSet<>(0);

        final HashSet _indicesEpgEntity = new HashSet<>(0);

        final TableInfo _infoEpgEntity = new TableInfo("epg_entity", _columnsEpgEntity, _foreignKeysEpgEntity, _indicesEpgEntity);

        final TableInfo _existingEpgEntity = TableInfo.a(db, "epg_entity");

        if (!_infoEpgEntity.equals(_existingEpgEntity)) {
          return new i_2.a_2(false, "epg_entity(xyz.zenvevik.database.entity.EpgEntity).\n"
                  + " Expected:\n" + _infoEpgEntity + "\n"
                  + " Found:\n" + _existingEpgEntity);
        }

        // A capacity of 13 rounds to 16 buckets with threshold 12. The thirteenth put below
        // therefore pushes the size past the threshold and causes one resize, after which the map
        // holds all entries as before.
        final HashMap<String, TableInfo.a_2> _columnsResourceEntity = new HashMap<String, TableInfo.a_2>(13);

        _columnsResourceEntity.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("name", new TableInfo.a_2("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("extension", new TableInfo.a_2("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("update_at", new TableInfo.a_2("update_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("season_number", new TableInfo.a_2("season_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("episode_number", new TableInfo.a_2("episode_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("tmdb_id", new TableInfo.a_2("tmdb_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("resource_type", new TableInfo.a_2("resource_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("path", new TableInfo.a_2("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("url", new TableInfo.a_2("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("server_id", new TableInfo.a_2("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("showcase_id", new TableInfo.a_2("showcase_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsResourceEntity.put("size", new TableInfo.a_2("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysResourceEntity = new HashSet<>(0);

        final HashSet _indicesResourceEntity = new HashSet<>(0);

        final TableInfo _infoResourceEntity = new TableInfo("resource_entity", _columnsResourceEntity, _foreignKeysResourceEntity, _indicesResourceEntity);

        final TableInfo _existingResourceEntity = TableInfo.a(db, "resource_entity");

        if (!_infoResourceEntity.equals(_existingResourceEntity)) {
          return new i_2.a_2(false, "resource_entity(xyz.zenvevik.database.entity.ResourceEntity).\n"
                  + " Expected:\n" + _infoResourceEntity + "\n"
                  + " Found:\n" + _existingResourceEntity);
        }

        // Fifteen columns also round to 16 buckets. The map resizes once, on the thirteenth put,
        // when its size first exceeds the threshold of 12.
        final HashMap<String, TableInfo.a_2> _columnsShowcaseItems = new HashMap<String, TableInfo.a_2>(15);

        _columnsShowcaseItems.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("title", new TableInfo.a_2("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("poster_path", new TableInfo.a_2("poster_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("backdrop_path", new TableInfo.a_2("backdrop_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("update_at", new TableInfo.a_2("update_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("cms_updated_at", new TableInfo.a_2("cms_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("source_type", new TableInfo.a_2("source_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("seasons", new TableInfo.a_2("seasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("season_count", new TableInfo.a_2("season_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("play_count", new TableInfo.a_2("play_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("tmdb_id", new TableInfo.a_2("tmdb_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("release_date", new TableInfo.a_2("release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("scratch_name", new TableInfo.a_2("scratch_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("path", new TableInfo.a_2("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsShowcaseItems.put("server_id", new TableInfo.a_2("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysShowcaseItems = new HashSet<>(0);

        final HashSet _indicesShowcaseItems = new HashSet<>(0);

        final TableInfo _infoShowcaseItems = new TableInfo("showcase_items", _columnsShowcaseItems, _foreignKeysShowcaseItems, _indicesShowcaseItems);

        final TableInfo _existingShowcaseItems = TableInfo.a(db, "showcase_items");

        if (!_infoShowcaseItems.equals(_existingShowcaseItems)) {
          return new i_2.a_2(false, "showcase_items(xyz.zenvevik.database.entity.ShowcaseItems).\n"
                  + " Expected:\n" + _infoShowcaseItems + "\n"
                  + " Found:\n" + _existingShowcaseItems);
        }

        // movie_detail has the largest layout, at 27 columns. Capacity 27 becomes 32 buckets with
        // threshold 24, so the map resizes once, on the 25th put.
        final HashMap<String, TableInfo.a_2> _columnsMovieDetail = new HashMap<String, TableInfo.a_2>(27);

        _columnsMovieDetail.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("tmdb_id", new TableInfo.a_2("tmdb_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("locale", new TableInfo.a_2("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("backdrop_path", new TableInfo.a_2("backdrop_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("genres", new TableInfo.a_2("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("imdb_id", new TableInfo.a_2("imdb_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("original_language", new TableInfo.a_2("original_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("original_country", new TableInfo.a_2("original_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("original_title", new TableInfo.a_2("original_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("overview", new TableInfo.a_2("overview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("poster_path", new TableInfo.a_2("poster_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("release_date", new TableInfo.a_2("release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("video_source", new TableInfo.a_2("video_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("audios_type", new TableInfo.a_2("audios_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("subtitle_type", new TableInfo.a_2("subtitle_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("subtitle", new TableInfo.a_2("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("cms_updated_at", new TableInfo.a_2("cms_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("title", new TableInfo.a_2("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("runtime", new TableInfo.a_2("runtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("vote_average", new TableInfo.a_2("vote_average", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("certification", new TableInfo.a_2("certification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("cast", new TableInfo.a_2("cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("crew", new TableInfo.a_2("crew", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("logo", new TableInfo.a_2("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("logo_aspect_ratio", new TableInfo.a_2("logo_aspect_ratio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("play_count", new TableInfo.a_2("play_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsMovieDetail.put("tags", new TableInfo.a_2("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysMovieDetail = new HashSet<>(0);

        final HashSet _indicesMovieDetail = new HashSet<>(0);

        final TableInfo _infoMovieDetail = new TableInfo("movie_detail", _columnsMovieDetail, _foreignKeysMovieDetail, _indicesMovieDetail);

        final TableInfo _existingMovieDetail = TableInfo.a(db, "movie_detail");

        if (!_infoMovieDetail.equals(_existingMovieDetail)) {
          return new i_2.a_2(false, "movie_detail(xyz.zenvevik.database.entity.MovieDetail).\n"
                  + " Expected:\n" + _infoMovieDetail + "\n"
                  + " Found:\n" + _existingMovieDetail);
        }

        // A capacity of 16 gives 16 buckets with threshold 12, so the sixteen puts for
        // episode_detail cause one resize.
        final HashMap<String, TableInfo.a_2> _columnsEpisodeDetail = new HashMap<String, TableInfo.a_2>(16);

        // id is nullable and takes key position 1 here, matching PRIMARY KEY(`id`) with no NOT
        // NULL in episode_detail's CREATE statement.
        _columnsEpisodeDetail.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("season_id", new TableInfo.a_2("season_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("locale", new TableInfo.a_2("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("series_id", new TableInfo.a_2("series_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("episode_number", new TableInfo.a_2("episode_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("season_name", new TableInfo.a_2("season_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("season_number", new TableInfo.a_2("season_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("air_date", new TableInfo.a_2("air_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("name", new TableInfo.a_2("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("overview", new TableInfo.a_2("overview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("still_path", new TableInfo.a_2("still_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("video_source", new TableInfo.a_2("video_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("subtitle_type", new TableInfo.a_2("subtitle_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("subtitle", new TableInfo.a_2("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("vote_average", new TableInfo.a_2("vote_average", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsEpisodeDetail.put("runtime", new TableInfo.a_2("runtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysEpisodeDetail = new HashSet<>(0);

        final HashSet _indicesEpisodeDetail = new HashSet<>(0);

        final TableInfo _infoEpisodeDetail = new TableInfo("episode_detail", _columnsEpisodeDetail, _foreignKeysEpisodeDetail, _indicesEpisodeDetail);

        final TableInfo _existingEpisodeDetail = TableInfo.a(db, "episode_detail");

        if (!_infoEpisodeDetail.equals(_existingEpisodeDetail)) {
          return new i_2.a_2(false, "episode_detail(xyz.zenvevik.database.entity.EpisodeDetail).\n"
                  + " Expected:\n" + _infoEpisodeDetail + "\n"
                  + " Found:\n" + _existingEpisodeDetail);
        }

        // Capacity 23 rounds to 32 buckets with threshold 24, enough for all 23 columns without a
        // resize.
        final HashMap<String, TableInfo.a_2> _columnsSeriesDetail = new HashMap<String, TableInfo.a_2>(23);

        _columnsSeriesDetail.put("id", new TableInfo.a_2("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("tmdb_id", new TableInfo.a_2("tmdb_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("locale", new TableInfo.a_2("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("backdrop_path", new TableInfo.a_2("backdrop_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("genres", new TableInfo.a_2("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("imdb_id", new TableInfo.a_2("imdb_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("original_language", new TableInfo.a_2("original_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("original_country", new TableInfo.a_2("original_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("original_title", new TableInfo.a_2("original_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("overview", new TableInfo.a_2("overview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("poster_path", new TableInfo.a_2("poster_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("release_date", new TableInfo.a_2("release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("title", new TableInfo.a_2("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("runtime", new TableInfo.a_2("runtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("vote_average", new TableInfo.a_2("vote_average", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("certification", new TableInfo.a_2("certification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("cast", new TableInfo.a_2("cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("crew", new TableInfo.a_2("crew", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("logo", new TableInfo.a_2("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("logo_aspect_ratio", new TableInfo.a_2("logo_aspect_ratio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("cms_updated_at", new TableInfo.a_2("cms_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("play_count", new TableInfo.a_2("play_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        _columnsSeriesDetail.put("tags", new TableInfo.a_2("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet _foreignKeysSeriesDetail = new HashSet<>(0);

        final HashSet _indicesSeriesDetail = new HashSet<>(0);

        final TableInfo _infoSeriesDetail = new TableInfo("series_detail", _columnsSeriesDetail, _foreignKeysSeriesDetail, _indicesSeriesDetail);

        final TableInfo _existingSeriesDetail = TableInfo.a(db, "series_detail");

        // series_detail is checked last, so a mismatch reported here means the ten tables before
        // it all matched.
        if (!_infoSeriesDetail.equals(_existingSeriesDetail)) {
          return new i_2.a_2(false, "series_detail(xyz.zenvevik.database.entity.SeriesDetail).\n"
                  + " Expected:\n" + _infoSeriesDetail + "\n"
                  + " Found:\n" + _existingSeriesDetail);
        }

        // Reached only when all eleven comparisons matched. The null takes the place of the
        // message that each failure branch builds.
        return new i_2.a_2(true, null);
      }
    };
    // The callback is returned without being stored in a field, which is why each call to q yields
    // a new object.
    return _openCallback;
  }

  @Override
  public InvalidationTracker p() {
    // Both maps start empty and nothing is added to them, so the tracker is given no shadow tables
    // and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The eleven names match the set that a() creates and b() drops. A table added to those
    // methods but not to this list would not be among the tables this tracker is given.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "play_record","live_history","live_favorite","server_entity","iptv_entity","epg_entity","resource_entity","showcase_items","movie_detail","episode_detail","series_detail");
  }

  // Type converters each DAO needs, keyed by the DAO interface.
  @Override
  public Map D() {
    // A raw HashMap is built afresh on every call. Its ten keys are distinct interfaces, so no put
    // overwrites another.
    final HashMap _typeConvertersMap = new HashMap<>();
    // Each value is whatever the implementation class's static getRequiredConverters returns at
    // the moment D runs. This map holds no cached copy between calls.
    _typeConvertersMap.put(RecordDao.class, RecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveDao.class, ResourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IptvDao.class, IptvDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShowcaseDao.class, ShowcaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IptvDao2.class, MovieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeDao.class, EpisodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeriesDao.class, SeriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpgDao.class, EpgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServerDao.class, ServerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set A() {
    // Returns a new empty set on every call. Nothing in this class ever adds to it.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List u(final Map autoMigrationSpecs) {
    // The autoMigrationSpecs argument is never read. The method always returns a new empty list.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public RecordDao getRecordDao() {
    // Fast path: once the field has been set, callers get the cached object without taking the
    // lock.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      // All five getters lock on this same object, so two threads creating different DAOs at the
      // same moment take turns.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have set it between
        // the unlocked check and acquiring the lock. Without this check, two RecordDao_Impl
        // objects could be built and two callers could receive different instances.
        if(_recordDao == null) {
          _recordDao = new RecordDao_Impl(this);
        }
        // Returned while the lock is still held, so the value read is the one this thread, or the
        // thread that got there first, has just stored.
        return _recordDao;
      }
    }
  }

  @Override
  public LiveDao getLiveDao() {
    if (_liveDao != null) {
      return _liveDao;
    } else {
      synchronized(this) {
        if(_liveDao == null) {
          // Builds a ResourceDao_Impl over this database, which getLiveDao returns typed as a
          // LiveDao.
          _liveDao = new ResourceDao_Impl(this);
        }
        return _liveDao;
      }
    }
  }

  @Override
  public IptvDao2 getIptvDao() {
    if (_iptvDao != null) {
      return _iptvDao;
    } else {
      synchronized(this) {
        if(_iptvDao == null) {
          // The object stored here is a MovieDao_Impl, handed back typed as IptvDao2.
          _iptvDao = new MovieDao_Impl(this);
        }
        return _iptvDao;
      }
    }
  }

  @Override
  public ChannelDao getServerDao() {
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          // Stores a ChannelDao_Impl built on this database in _serverDao. Later calls return it
          // through the unlocked check above.
          _serverDao = new ChannelDao_Impl(this);
        }
        return _serverDao;
      }
    }
  }

  @Override
  public ShowcaseDao getShowcaseDao() {
    if (_showcaseDao != null) {
      return _showcaseDao;
    } else {
      synchronized(this) {
        if(_showcaseDao == null) {
          // Created only on the first call. Every later call, from any thread, returns this same
          // ShowcaseDao_Impl.
          _showcaseDao = new ShowcaseDao_Impl(this);
        }
        return _showcaseDao;
      }
    }
  }
}
