/*
 * A Room migration that picks its SQL with an integer step fixed at construction; migrate()
 * switches on that step and runs the statements for that case in order. The start and end versions
 * go to Room's Migration, while only the step chooses the statements, so the two are never checked
 * against each other. Each case returns after its last statement. Within a case, order carries
 * meaning: data is copied before its source table is dropped, and a replacement table is renamed
 * only after the old one is gone.
 */
package androidx.work.impl;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SchemaMigration extends Migration {
    // Selects which set of statements migrate() runs
    public final int migrationStep;

    /**
     * The two versions are handed to Room, which uses them to decide when this migration applies;
     * migrationStep is stored as given, with no range check.
     */
    public SchemaMigration(int startVersion, int endVersion, int migrationStep) {
        super(startVersion, endVersion);
        this.migrationStep = migrationStep;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase writableDb) {
        // The database is not checked for its current version here; each case assumes the tables
        // it alters already exist, and ALTER TABLE fails if one is absent.
        switch (this.migrationStep) {
            case 0:
                // The foreign key cascades on update and delete, so SystemIdInfo rows follow
                // changes to, and removal of, their WorkSpec id.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // alarm_id values are carried over under the new name system_id; this copy has to
                // come before the drop on the next statement, or the values would be lost.
                writableDb.execSQL("INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo");
                writableDb.execSQL("DROP TABLE IF EXISTS alarmInfo");
                // OR IGNORE makes SQLite skip any copied row that breaks a constraint on worktag
                // instead of aborting the whole migration.
                writableDb.execSQL("INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec");
                return;
            case 1:
                // A row changes only when all three conditions hold: for example, state 0,
                // schedule_requested_at -1 and interval_duration 900000 becomes 0, while the same
                // row with interval_duration 0 is left at -1.
                writableDb.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0");
                return;
            case 2:
                // SQLite lets ADD COLUMN be NOT NULL only with a non-null default, so every
                // existing row receives -1.
                writableDb.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
                writableDb.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
                return;
            case 3:
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                return;
            case 4:
                // IF NOT EXISTS makes a repeated run of this step leave an existing index in place
                // instead of failing.
                writableDb.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)");
                return;
            case 5:
                writableDb.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
                return;
            case 6:
                writableDb.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
                return;
            case 7:
                // Existing play_record rows read 1 for the new column rather than NULL.
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN hardware_decode INTEGER DEFAULT 1");
                return;
            case 8:
                // iptv_entity.server_id is a plain integer with no foreign key to server_entity,
                // so deleting a server leaves its channels in place.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS server_entity (id INTEGER PRIMARY KEY AUTOINCREMENT, server_name TEXT, update_at INTEGER, create_at INTEGER, root_path TEXT, base_url TEXT, username TEXT, password TEXT, server_type INTEGER, path_id TEXT, visible INTEGER)");
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS iptv_entity (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, logo TEXT, url TEXT, group_title TEXT, extra TEXT, server_id INTEGER, created_at INTEGER, updated_at INTEGER)");
                return;
            case 9:
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS epg_entity (id INTEGER PRIMARY KEY AUTOINCREMENT, epg_id INTEGER, title TEXT, description TEXT, start_time TEXT, end_time TEXT, channel_id INTEGER, date TEXT, language TEXT)");
                return;
            case 10:
                // Step 10 rebuilds epg_entity with epg_id as its primary key; no rows are copied
                // across, so the table starts empty.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS `epg_entity_new` (`epg_id` INTEGER PRIMARY KEY, `title` TEXT, `description` TEXT, `start_time` TEXT, `end_time` TEXT, `channel_id` INTEGER, `date` TEXT, `language` TEXT)");
                writableDb.execSQL("DROP TABLE IF EXISTS `epg_entity`");
                // The rename must come after the drop, since the name epg_entity has to be free.
                writableDb.execSQL("ALTER TABLE `epg_entity_new` RENAME TO `epg_entity`");
                return;
            case 11:
                writableDb.execSQL("ALTER TABLE live_history ADD COLUMN is_premium INTEGER DEFAULT 0");
                writableDb.execSQL("ALTER TABLE live_favorite ADD COLUMN is_premium INTEGER DEFAULT 0");
                return;
            case 12:
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS episode_detail (id INTEGER PRIMARY KEY, season_id INTEGER, locale TEXT, series_id INTEGER, episode_number INTEGER, season_name TEXT, season_number INTEGER, air_date TEXT, name TEXT, overview TEXT, still_path TEXT, video_source TEXT, subtitle_type TEXT, subtitle TEXT, vote_average REAL, runtime INTEGER)");
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS resource_entity (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, extension TEXT, update_at INTEGER, season_number INTEGER, episode_number INTEGER, tmdb_id INTEGER, resource_type TEXT, path TEXT, url TEXT, server_id INTEGER, showcase_id INTEGER, size INTEGER)");
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS showcase_items (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, poster_path TEXT, backdrop_path TEXT, update_at INTEGER, cms_updated_at INTEGER, source_type INTEGER, seasons TEXT, season_count INTEGER, play_count INTEGER, tmdb_id INTEGER, release_date TEXT, scratch_name TEXT, path TEXT, server_id INTEGER)");
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS movie_detail (id INTEGER PRIMARY KEY AUTOINCREMENT, tmdb_id INTEGER, locale TEXT, backdrop_path TEXT, genres TEXT, imdb_id TEXT, original_language TEXT, original_country TEXT, original_title TEXT, overview TEXT, poster_path TEXT, release_date TEXT, video_source TEXT, audios_type TEXT, subtitle_type TEXT, subtitle TEXT, cms_updated_at INTEGER, title TEXT, runtime INTEGER, vote_average REAL, certification TEXT, `cast` TEXT, crew TEXT, logo TEXT, logo_aspect_ratio REAL, play_count INTEGER, tags TEXT)");
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS series_detail (id INTEGER PRIMARY KEY AUTOINCREMENT, tmdb_id INTEGER, locale TEXT, backdrop_path TEXT, genres TEXT, imdb_id TEXT, original_language TEXT, original_country TEXT, original_title TEXT, overview TEXT, poster_path TEXT, release_date TEXT, title TEXT, runtime INTEGER, vote_average REAL, certification TEXT, `cast` TEXT, crew TEXT, logo TEXT, logo_aspect_ratio REAL, cms_updated_at INTEGER, play_count INTEGER, tags TEXT)");
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN server_id INTEGER");
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN showcase_id INTEGER");
                return;
            case 13:
                // The rebuilt table uses a text key in place of the integer epg_id key that step
                // 10 set up.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS epg_entity_new (uni_key TEXT NOT NULL PRIMARY KEY, epg_id INTEGER, title TEXT, description TEXT, start_time TEXT, end_time TEXT, channel_id INTEGER, date TEXT, language TEXT)");
                // printf('%d', epg_id) turns the integer into its text form, so epg_id 42 becomes
                // uni_key '42'; OR IGNORE drops any later row whose key would repeat one already
                // inserted.
                writableDb.execSQL("INSERT OR IGNORE INTO epg_entity_new (uni_key, epg_id, title, description, start_time, end_time, channel_id, date, language) SELECT printf('%d', epg_id) AS uni_key, epg_id, title, description, start_time, end_time, channel_id, date, language FROM epg_entity");
                writableDb.execSQL("DROP TABLE IF EXISTS epg_entity");
                // Drop then rename, in the same order as step 10.
                writableDb.execSQL("ALTER TABLE epg_entity_new RENAME TO epg_entity");
                return;
            case 14:
                writableDb.execSQL("ALTER TABLE live_history ADD COLUMN is_iptv INTEGER DEFAULT 0");
                writableDb.execSQL("ALTER TABLE live_favorite ADD COLUMN is_iptv INTEGER DEFAULT 0");
                return;
            case 15:
                // Each new column is added to both live_history and live_favorite so the two
                // tables keep matching columns; existing rows get an empty string.
                writableDb.execSQL("ALTER TABLE live_history ADD COLUMN content_rating TEXT DEFAULT ''");
                writableDb.execSQL("ALTER TABLE live_favorite ADD COLUMN content_rating TEXT DEFAULT ''");
                writableDb.execSQL("ALTER TABLE live_history ADD COLUMN backup_turbo_url TEXT DEFAULT ''");
                writableDb.execSQL("ALTER TABLE live_favorite ADD COLUMN backup_turbo_url TEXT DEFAULT ''");
                writableDb.execSQL("ALTER TABLE live_history ADD COLUMN epg_url TEXT DEFAULT ''");
                writableDb.execSQL("ALTER TABLE live_favorite ADD COLUMN epg_url TEXT DEFAULT ''");
                return;
            case 16:
                writableDb.execSQL("ALTER TABLE live_history ADD COLUMN protocol INTEGER DEFAULT 0");
                writableDb.execSQL("ALTER TABLE live_favorite ADD COLUMN protocol INTEGER DEFAULT 0");
                return;
            case 17:
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN title TEXT");
                return;
            case 18:
                writableDb.execSQL("ALTER TABLE live_history ADD COLUMN category_property TEXT DEFAULT ''");
                writableDb.execSQL("ALTER TABLE live_favorite ADD COLUMN category_property TEXT DEFAULT ''");
                return;
            case 19:
                // videoId is NOT NULL and not autoincrement, so inserts must supply it, and a
                // repeated id conflicts with the primary key.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS my_list (videoId INTEGER NOT NULL PRIMARY KEY, videoPic TEXT, backdropPath TEXT, wideBackdropPath TEXT, voteAverage TEXT, sourceType INTEGER, title TEXT, updateTime INTEGER, roleId TEXT)");
                return;
            case 20:
                // The column order lets a query filtering on channel_id, date and language use the
                // index and read rows already ordered by start_time.
                writableDb.execSQL("CREATE INDEX IF NOT EXISTS index_epg_channel_date_language_start ON epg_entity (channel_id, date, language, start_time)");
                return;
            case 21:
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN role_id TEXT");
                return;
            case 22:
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN imdb_id TEXT");
                return;
            case 23:
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN source_type INTEGER DEFAULT 0");
                return;
            case 24:
                // Only the base columns are created here; columns such as update_date, is_premium
                // or protocol come from other steps.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS live_history (id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, tvg_name TEXT, tvg_logo TEXT, group_id INTEGER, group_title TEXT, extra TEXT, region TEXT, url TEXT, updated_at INTEGER, role_id TEXT)");
                return;
            case 25:
                writableDb.execSQL("ALTER TABLE live_history ADD COLUMN update_date TEXT");
                return;
            case 26:
                // Unlike live_history at step 24, update_date is part of the CREATE statement
                // here, not added afterwards.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS live_favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, tvg_name TEXT, tvg_logo TEXT, group_id INTEGER, group_title TEXT, extra TEXT, region TEXT, url TEXT, updated_at INTEGER, role_id TEXT, update_date TEXT)");
                return;
            case 27:
                // No default is given, so existing rows hold NULL for subtitle_delay.
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN subtitle_delay REAL");
                return;
            // Reached for any step not listed above, for example 28 or -1, and adds two
            // play_record columns that stay NULL on existing rows.
            default:
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN season_number INTEGER");
                writableDb.execSQL("ALTER TABLE play_record ADD COLUMN episode_number INTEGER");
                return;
        }
    }
}
