/*
 * Defines the Room database that holds the app's local tables, together with the chain of
 * hand-written schema migrations from version 1 up to 21. getDatabase registers every migration on
 * the builder. When the file on disk is older than the declared version, Room runs the matching
 * steps in order, each turning version n into n + 1. The migrations only issue SQL; the resulting
 * tables must still match the entity classes listed in the annotation, because Room checks the
 * schema against them after upgrading.
 */
package xyz.zenvevik.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import mg.ChannelDao;
import mg.IptvDao2;
import mg.LiveDao;
import mg.RecordDao;
import mg.ShowcaseDao;

import xyz.zenvevik.database.entity.EpgEntity;
import xyz.zenvevik.database.entity.EpisodeDetail;
import xyz.zenvevik.database.entity.IptvEntity;
import xyz.zenvevik.database.entity.LiveFavorite;
import xyz.zenvevik.database.entity.LiveHistory;
import xyz.zenvevik.database.entity.MovieDetail;
import xyz.zenvevik.database.entity.RecordEntity;
import xyz.zenvevik.database.entity.ResourceEntity;
import xyz.zenvevik.database.entity.SeriesDetail;
import xyz.zenvevik.database.entity.ServerEntity;
import xyz.zenvevik.database.entity.ShowcaseItems;

/**
 * version must equal the end point of the newest migration registered in getDatabase. If it is
 * raised without a matching Migration, Room finds no upgrade path for existing installs and fails
 * when opening the database. With exportSchema false, no schema JSON is written at build time, so
 * the SQL strings below are the only record here of past layouts.
 */
@Database(
        entities = {
                RecordEntity.class, LiveHistory.class, LiveFavorite.class, ServerEntity.class, IptvEntity.class,
                EpgEntity.class, ResourceEntity.class, ShowcaseItems.class, MovieDetail.class, EpisodeDetail.class, SeriesDetail.class
        },
        version = 21,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {
    // Room generates the subclass that implements these abstract DAO getters; each returns the
    // query object for the tables that DAO type covers.
    public abstract RecordDao getRecordDao();

    public abstract LiveDao getLiveDao();

    public abstract IptvDao2 getIptvDao();

    // The declared return type is ChannelDao even though the getter name mentions servers.
    public abstract ChannelDao getServerDao();

    public abstract ShowcaseDao getShowcaseDao();

    // Each Migration is keyed by its start and end version, and Room chains the ones leading from
    // the installed version to the current one. An install on version 1 runs all twenty steps in
    // order, while one on version 19 runs only 19→20 and then 20→21.
    public static Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加新列 title
            database.execSQL("ALTER TABLE play_record ADD COLUMN title TEXT");
        }
    };

    public static Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加新列 role_id
            database.execSQL("ALTER TABLE play_record ADD COLUMN role_id TEXT");
        }
    };

    public static Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加新列 imdb_id
            database.execSQL("ALTER TABLE play_record ADD COLUMN imdb_id TEXT");
        }
    };

    public static Migration migration4To5 = new Migration(4, 5) {
        // DEFAULT 0 gives every existing play_record row source_type 0 instead of NULL, so records
        // made before version 5 read as 0.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加新列 source_type
            database.execSQL("ALTER TABLE play_record ADD COLUMN source_type INTEGER DEFAULT 0");
        }
    };

    public static Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes the statement a no-op when live_history is already present, and
            // that table then keeps whatever columns it had. AUTOINCREMENT stops SQLite from
            // reusing the id of a deleted row.
            String CREATE_LIVE_HISTORY = "CREATE TABLE IF NOT EXISTS live_history " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "channel_id INTEGER, " +
                    "tvg_name TEXT, " +
                    "tvg_logo TEXT, " +
                    "group_id INTEGER, " +
                    "group_title TEXT, " +
                    "extra TEXT, " +
                    "region TEXT, " +
                    "url TEXT, " +
                    "updated_at INTEGER, " +
                    "role_id TEXT" +
                    ")";
            database.execSQL(CREATE_LIVE_HISTORY);
        }
    };

    public static Migration migration6To7 = new Migration(6, 7) {
        // update_date is added to live_history here, and live_favorite, created in the next step,
        // includes it from the start, so both tables carry the same columns from version 8 on.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加新列 update_date
            database.execSQL("ALTER TABLE live_history ADD COLUMN update_date TEXT");
        }
    };

    public static Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column list repeats live_history as it stands after 6→7. Later steps (14→15 and
            // 17→18 through 20→21) alter both tables together, which keeps them parallel.
            String CREATE_LIVE_FAVORITE = "CREATE TABLE IF NOT EXISTS live_favorite " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "channel_id INTEGER, " +
                    "tvg_name TEXT, " +
                    "tvg_logo TEXT, " +
                    "group_id INTEGER, " +
                    "group_title TEXT, " +
                    "extra TEXT, " +
                    "region TEXT, " +
                    "url TEXT, " +
                    "updated_at INTEGER, " +
                    "role_id TEXT, " +
                    "update_date TEXT" +
                    ")";
            database.execSQL(CREATE_LIVE_FAVORITE);
        }
    };

    public static Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing records get NULL for subtitle_delay because no default is given.
            database.execSQL("ALTER TABLE play_record ADD COLUMN subtitle_delay REAL");
        }
    };

    public static Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // These are two statements because SQLite's ALTER TABLE adds one column per statement.
            database.execSQL("ALTER TABLE play_record ADD COLUMN season_number INTEGER");
            database.execSQL("ALTER TABLE play_record ADD COLUMN episode_number INTEGER");
        }
    };

    public static Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows get hardware_decode 1, unlike the flags elsewhere in this file, which
            // default to 0.
            database.execSQL("ALTER TABLE play_record ADD COLUMN hardware_decode INTEGER DEFAULT 1");
        }
    };

    public static Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String CREATE_SERVER_ENTITY = "CREATE TABLE IF NOT EXISTS server_entity " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "server_name TEXT, " +
                    "update_at INTEGER, " +
                    "create_at INTEGER, " +
                    "root_path TEXT, " +
                    "base_url TEXT, " +
                    "username TEXT, " +
                    "password TEXT, " +
                    "server_type INTEGER, " +
                    "path_id TEXT, " +
                    "visible INTEGER" +
                    ")";
            database.execSQL(CREATE_SERVER_ENTITY);

            // iptv_entity has a server_id column, but no FOREIGN KEY is declared, so SQLite
            // enforces no link between it and server_entity.
            String CREATE_IPTV_ENTITY = "CREATE TABLE IF NOT EXISTS iptv_entity " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name TEXT, " +
                    "logo TEXT, " +
                    "url TEXT, " +
                    "group_title TEXT, " +
                    "extra TEXT, " +
                    "server_id INTEGER, " +
                    "created_at INTEGER, " +
                    "updated_at INTEGER" +
                    ")";
            database.execSQL(CREATE_IPTV_ENTITY);
        }
    };

    public static Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // epg_entity first appears here with an autoincrement id; the next two steps (13→14
            // and 16→17) rebuild it with different primary keys.
            String CREATE_EPG_ENTITY = "CREATE TABLE IF NOT EXISTS epg_entity " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "epg_id INTEGER, " +
                    "title TEXT, " +
                    "description TEXT, " +
                    "start_time TEXT, " +
                    "end_time TEXT, " +
                    "channel_id INTEGER, " +
                    "date TEXT, " +
                    "language TEXT" +
                    ")";
            database.execSQL(CREATE_EPG_ENTITY);
        }
    };

    public static Migration migration13To14 = new Migration(13, 14) {
        // SQLite cannot change a primary key in place, so the table is rebuilt: create the new
        // shape, drop the old table, then rename. No INSERT copies rows across, so EPG entries
        // stored before version 14 are gone after this step, and the id column disappears. epg_id,
        // declared INTEGER PRIMARY KEY, becomes the rowid alias.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建新表，epg_id 为主键
            String CREATE_EPG_NEW = "CREATE TABLE IF NOT EXISTS `epg_entity_new` " +
                    "(" +
                    "`epg_id` INTEGER PRIMARY KEY, " +
                    "`title` TEXT, " +
                    "`description` TEXT, " +
                    "`start_time` TEXT, " +
                    "`end_time` TEXT, " +
                    "`channel_id` INTEGER, " +
                    "`date` TEXT, " +
                    "`language` TEXT" +
                    ")";
            // The order matters: the new table must exist before the old one is dropped, and the
            // drop must come before the rename, because RENAME fails while a table named
            // epg_entity still exists.
            database.execSQL(CREATE_EPG_NEW);

            // 删除旧表
            database.execSQL("DROP TABLE IF EXISTS `epg_entity`");

            // 重命名新表
            database.execSQL("ALTER TABLE `epg_entity_new` RENAME TO `epg_entity`");
        }
    };

    public static Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both live tables get DEFAULT 0, so existing history and favorite rows read
            // is_premium as 0.
            database.execSQL("ALTER TABLE live_history ADD COLUMN is_premium INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE live_favorite ADD COLUMN is_premium INTEGER DEFAULT 0");
        }
    };

    public static Migration migration15To16 = new Migration(15, 16) {
        // Creates five tables and then adds two play_record columns in one step. episode_detail
        // declares id INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns a rowid when no
        // id is given and may reuse the id of a deleted highest row. The other four tables use
        // AUTOINCREMENT.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // episode_detail 表
            database.execSQL("CREATE TABLE IF NOT EXISTS episode_detail (" +
                    "id INTEGER PRIMARY KEY, " +
                    "season_id INTEGER, " +
                    "locale TEXT, " +
                    "series_id INTEGER, " +
                    "episode_number INTEGER, " +
                    "season_name TEXT, " +
                    "season_number INTEGER, " +
                    "air_date TEXT, " +
                    "name TEXT, " +
                    "overview TEXT, " +
                    "still_path TEXT, " +
                    "video_source TEXT, " +
                    "subtitle_type TEXT, " +
                    "subtitle TEXT, " +
                    "vote_average REAL, " +
                    "runtime INTEGER" +
                    ")");

            // resource_entity 表
            database.execSQL("CREATE TABLE IF NOT EXISTS resource_entity (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name TEXT, " +
                    "extension TEXT, " +
                    "update_at INTEGER, " +
                    "season_number INTEGER, " +
                    "episode_number INTEGER, " +
                    "tmdb_id INTEGER, " +
                    "resource_type TEXT, " +
                    "path TEXT, " +
                    "url TEXT, " +
                    "server_id INTEGER, " +
                    "showcase_id INTEGER, " +
                    "size INTEGER" +
                    ")");

            // showcase_items 表
            database.execSQL("CREATE TABLE IF NOT EXISTS showcase_items (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "title TEXT, " +
                    "poster_path TEXT, " +
                    "backdrop_path TEXT, " +
                    "update_at INTEGER, " +
                    "cms_updated_at INTEGER, " +
                    "source_type INTEGER, " +
                    "seasons TEXT, " +
                    "season_count INTEGER, " +
                    "play_count INTEGER, " +
                    "tmdb_id INTEGER, " +
                    "release_date TEXT, " +
                    "scratch_name TEXT, " +
                    "path TEXT, " +
                    "server_id INTEGER" +
                    ")");

            // movie_detail 表
            database.execSQL("CREATE TABLE IF NOT EXISTS movie_detail (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "tmdb_id INTEGER, " +
                    "locale TEXT, " +
                    "backdrop_path TEXT, " +
                    "genres TEXT, " +
                    "imdb_id TEXT, " +
                    "original_language TEXT, " +
                    "original_country TEXT, " +
                    "original_title TEXT, " +
                    "overview TEXT, " +
                    "poster_path TEXT, " +
                    "release_date TEXT, " +
                    "video_source TEXT, " +
                    "audios_type TEXT, " +
                    "subtitle_type TEXT, " +
                    "subtitle TEXT, " +
                    "cms_updated_at INTEGER, " +
                    "title TEXT, " +
                    "runtime INTEGER, " +
                    "vote_average REAL, " +
                    "certification TEXT, " +
                    "`cast` TEXT, " + // cast 是 SQL 关键字，需要用反引号包裹
                    "crew TEXT, " +
                    "logo TEXT, " +
                    "logo_aspect_ratio REAL, " +
                    "play_count INTEGER, " +
                    "tags TEXT" +
                    ")");

            // series_detail 表
            database.execSQL("CREATE TABLE IF NOT EXISTS series_detail (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "tmdb_id INTEGER, " +
                    "locale TEXT, " +
                    "backdrop_path TEXT, " +
                    "genres TEXT, " +
                    "imdb_id TEXT, " +
                    "original_language TEXT, " +
                    "original_country TEXT, " +
                    "original_title TEXT, " +
                    "overview TEXT, " +
                    "poster_path TEXT, " +
                    "release_date TEXT, " +
                    "title TEXT, " +
                    "runtime INTEGER, " +
                    "vote_average REAL, " +
                    "certification TEXT, " +
                    "`cast` TEXT, " + // cast 是 SQL 关键字，需要用反引号包裹
                    "crew TEXT, " +
                    "logo TEXT, " +
                    "logo_aspect_ratio REAL, " +
                    "cms_updated_at INTEGER, " +
                    "play_count INTEGER, " +
                    "tags TEXT" +
                    ")");

            // play_record 表添加新字段
            database.execSQL("ALTER TABLE play_record ADD COLUMN server_id INTEGER");
            // Existing play records receive NULL in both server_id and showcase_id.
            database.execSQL("ALTER TABLE play_record ADD COLUMN showcase_id INTEGER");
        }
    };

    public static Migration migration16To17 = new Migration(16, 17) {
        // Rebuilds epg_entity a second time, now keyed by a TEXT uni_key, and unlike 13→14 this
        // step copies the rows. NOT NULL is written out because SQLite allows NULL in a primary
        // key that is not INTEGER PRIMARY KEY unless the column says otherwise.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建新表，使用 uni_key 作为主键
            String CREATE_EPG_NEW = "CREATE TABLE IF NOT EXISTS epg_entity_new " +
                    "(" +
                    "uni_key TEXT NOT NULL PRIMARY KEY, " +
                    "epg_id INTEGER, " +
                    "title TEXT, " +
                    "description TEXT, " +
                    "start_time TEXT, " +
                    "end_time TEXT, " +
                    "channel_id INTEGER, " +
                    "date TEXT, " +
                    "language TEXT" +
                    ")";
            // Each old row gets its uni_key from printf('%d', epg_id), the integer rendered as
            // text, so epg_id 4821 becomes '4821'. INSERT OR IGNORE skips a row whose key already
            // exists in the new table instead of aborting. Because epg_id was the primary key
            // before this step, the old keys are distinct.
            database.execSQL(CREATE_EPG_NEW);

            // 迁移现有数据，生成 uni_key
            database.execSQL("INSERT OR IGNORE INTO epg_entity_new " +
                    "(uni_key, epg_id, title, description, start_time, end_time, channel_id, date, language) " +
                    "SELECT printf('%d', epg_id) AS uni_key, epg_id, title, description, start_time, end_time, channel_id, date, language " +
                    "FROM epg_entity");

            // 删除旧表
            database.execSQL("DROP TABLE IF EXISTS epg_entity");

            // 重命名新表
            database.execSQL("ALTER TABLE epg_entity_new RENAME TO epg_entity");
        }
    };

    public static Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // is_iptv is added to both live tables with DEFAULT 0, keeping their column sets
            // identical.
            database.execSQL("ALTER TABLE live_history ADD COLUMN is_iptv INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE live_favorite ADD COLUMN is_iptv INTEGER DEFAULT 0");
        }
    };

    public static Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // These text columns use DEFAULT '', so rows that existed before version 19 read the
            // declared default rather than NULL. Each table needs its own ALTER for each column,
            // which is why there are six statements for three columns.
            database.execSQL("ALTER TABLE live_history ADD COLUMN content_rating TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE live_favorite ADD COLUMN content_rating TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE live_history ADD COLUMN backup_turbo_url TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE live_favorite ADD COLUMN backup_turbo_url TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE live_history ADD COLUMN epg_url TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE live_favorite ADD COLUMN epg_url TEXT DEFAULT ''");
        }
    };

    public static Migration migration19To20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // protocol is added as an INTEGER defaulting to 0 on both live tables.
            database.execSQL("ALTER TABLE live_history ADD COLUMN protocol INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE live_favorite ADD COLUMN protocol INTEGER DEFAULT 0");
        }
    };

    public static Migration migration20To21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // This step ends at version 21, the version in the annotation, so the next schema
            // change must start from 21.
            database.execSQL("ALTER TABLE live_history ADD COLUMN category_property TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE live_favorite ADD COLUMN category_property TEXT DEFAULT ''");
        }
    };

    // Builds the database stored in the file app.db. Each call builds and returns a new instance,
    // and this method keeps no reference to it. Every migration has to be passed here. If any step
    // in the chain from the installed version is missing, Room cannot find a path and throws when
    // the database is opened. Repeated addMigrations calls add to the same set.
    public static AppDatabase getDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "app.db")
                .addMigrations(AppDatabase.migration1To2)
                .addMigrations(AppDatabase.migration2To3)
                .addMigrations(AppDatabase.migration3To4)
                .addMigrations(AppDatabase.migration4To5)
                .addMigrations(AppDatabase.migration5To6)
                .addMigrations(AppDatabase.migration6To7)
                .addMigrations(AppDatabase.migration7To8)
                .addMigrations(AppDatabase.migration8To9)
                .addMigrations(AppDatabase.migration9To10)
                .addMigrations(AppDatabase.migration10To11)
                .addMigrations(AppDatabase.migration11To12)
                .addMigrations(AppDatabase.migration12To13)
                .addMigrations(AppDatabase.migration13To14)
                .addMigrations(AppDatabase.migration14To15)
                .addMigrations(AppDatabase.migration15To16)
                .addMigrations(AppDatabase.migration16To17)
                .addMigrations(AppDatabase.migration17To18)
                .addMigrations(AppDatabase.migration18To19)
                .addMigrations(AppDatabase.migration19To20)
                .addMigrations(AppDatabase.migration20To21)
                .build();
    }
}
