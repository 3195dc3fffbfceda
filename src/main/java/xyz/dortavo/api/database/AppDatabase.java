/*
 * Declares the app's Room database: twelve entity tables at schema version 23, one abstract
 * accessor per DAO, and a factory that opens the database file with a chain of migrations. Each
 * migration is a SchemaMigration that covers one version step. createFromFile registers all
 * twenty-two of them, so Room can walk an older file up to version 23 one step at a time. The DAO
 * accessors are implemented by Room's generated subclass.
 */
package xyz.dortavo.api.database;

import action.EpgDao;
import action.EpisodeDetailDao;
import action.IptvDao;
import action.LiveDao;
import action.MovieDetailDao;
import action.MyListDao;
import action.RecordDao;
import action.ResourceEntityDao;
import action.SeriesDetailDao;
import action.ServerDao;
import action.ShowcaseItemsDao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import androidx.work.impl.SchemaMigration;

import androidx.room.migration.Migration;


import xyz.dortavo.api.database.entity.EpgEntity;
import xyz.dortavo.api.database.entity.EpisodeDetail;
import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.MovieDetail;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ResourceEntity;
import xyz.dortavo.api.database.entity.SeriesDetail;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.entity.ShowcaseItems;

/**
 * Raising the version needs a new migration from the old number, declared as a field and
 * registered in createFromFile; exportSchema is false, so Room writes no schema JSON to compare
 * versions against.
 */
@Database(
        entities = {
                RecordEntity.class, LiveHistory.class, LiveFavorite.class, ServerEntity.class,
                IptvEntity.class, EpgEntity.class, ResourceEntity.class, ShowcaseItems.class,
                MovieDetail.class, EpisodeDetail.class, SeriesDetail.class, MyListEntity.class
        },
        exportSchema = false,
        version = 23
)
public abstract class AppDatabase extends RoomDatabase {

    // Room opens this name under the app's database directory, so renaming it would make existing
    // installs start from a new empty file instead of migrating the old one.
    public static final String DATABASE_APP_NAME = "app.db";

    // the third argument selects which schema step the shared migration class runs
    static Migration MIGRATION_1_2 = new SchemaMigration(1, 2, 17);

    static Migration MIGRATION_2_3 = new SchemaMigration(2, 3, 21);

    static Migration MIGRATION_3_4 = new SchemaMigration(3, 4, 22);

    static Migration MIGRATION_4_5 = new SchemaMigration(4, 5, 23);

    static Migration MIGRATION_5_6 = new SchemaMigration(5, 6, 24);

    static Migration MIGRATION_6_7 = new SchemaMigration(6, 7, 25);

    static Migration MIGRATION_7_8 = new SchemaMigration(7, 8, 26);

    static Migration MIGRATION_8_9 = new SchemaMigration(8, 9, 27);

    static Migration MIGRATION_9_10 = new SchemaMigration(9, 10, 28);

    // The step argument does not follow version order: the first nine migrations use 17 and then
    // 21 to 28, and from here it runs 7 to 16 and then 18 to 20, so each number from 7 to 28 is
    // used once and a new step's number cannot be read off its neighbours.
    static Migration MIGRATION_10_11 = new SchemaMigration(10, 11, 7);

    static Migration MIGRATION_11_12 = new SchemaMigration(11, 12, 8);

    static Migration MIGRATION_12_13 = new SchemaMigration(12, 13, 9);

    static Migration MIGRATION_13_14 = new SchemaMigration(13, 14, 10);

    static Migration MIGRATION_14_15 = new SchemaMigration(14, 15, 11);

    static Migration MIGRATION_15_16 = new SchemaMigration(15, 16, 12);

    static Migration MIGRATION_16_17 = new SchemaMigration(16, 17, 13);

    static Migration MIGRATION_17_18 = new SchemaMigration(17, 18, 14);

    static Migration MIGRATION_18_19 = new SchemaMigration(18, 19, 15);

    static Migration MIGRATION_19_20 = new SchemaMigration(19, 20, 16);

    static Migration MIGRATION_20_21 = new SchemaMigration(20, 21, 18);

    static Migration MIGRATION_21_22 = new SchemaMigration(21, 22, 19);

    static Migration MIGRATION_22_23 = new SchemaMigration(22, 23, 20);

    // Room's generated subclass implements each accessor below, creating the DAO on first call and
    // returning that same object afterwards.
    public abstract RecordDao dao();

    public abstract LiveDao liveDao();

    public abstract ServerDao serverDao();

    public abstract IptvDao iptvDao();

    public abstract EpgDao epgDao();

    public abstract MovieDetailDao movieDao();

    public abstract EpisodeDetailDao episodeDao();

    public abstract ResourceEntityDao resourceDao();

    public abstract ShowcaseItemsDao showcaseDao();

    public abstract SeriesDetailDao seriesDao();

    public abstract MyListDao myListDao();

    // Builds but does not yet open the database; Room opens the file on first access and, when it
    // finds an older version, applies the registered migrations in sequence up to 23. Each call
    // builds a separate database object over the same file.
    public static AppDatabase createFromFile(Context context) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, DATABASE_APP_NAME);
        // Every step from 1 to 22 is registered; if one were missing, Room would find no path to
        // version 23 and fail on open, since no destructive fallback is configured here.
        builder.addMigrations(MIGRATION_1_2);
        builder.addMigrations(MIGRATION_2_3);
        builder.addMigrations(MIGRATION_3_4);
        builder.addMigrations(MIGRATION_4_5);
        builder.addMigrations(MIGRATION_5_6);
        builder.addMigrations(MIGRATION_6_7);
        builder.addMigrations(MIGRATION_7_8);
        builder.addMigrations(MIGRATION_8_9);
        builder.addMigrations(MIGRATION_9_10);
        builder.addMigrations(MIGRATION_10_11);
        builder.addMigrations(MIGRATION_11_12);
        builder.addMigrations(MIGRATION_12_13);
        builder.addMigrations(MIGRATION_13_14);
        builder.addMigrations(MIGRATION_14_15);
        builder.addMigrations(MIGRATION_15_16);
        builder.addMigrations(MIGRATION_16_17);
        builder.addMigrations(MIGRATION_17_18);
        builder.addMigrations(MIGRATION_18_19);
        builder.addMigrations(MIGRATION_19_20);
        builder.addMigrations(MIGRATION_20_21);
        builder.addMigrations(MIGRATION_21_22);
        builder.addMigrations(MIGRATION_22_23);
        return builder.build();
    }
}
