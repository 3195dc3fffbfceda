package app.db.migration

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Base class for Room migrations.
 *
 * Migrations are responsible for transforming a given [startVersion] of a database to a given
 * [endVersion].
 */
abstract class Migration(@JvmField public val startVersion: Int, @JvmField public val endVersion: Int
    ) {
        /**
         * Migrations are responsible for transforming a given [startVersion] of a database to a given [endVersion].
         *
         * Only connections that wrap a [SupportSQLiteDatabase] are handled here; the wrapped database is passed on
         * to [migrate]. Any other connection requires this function to be overridden.
         */
        public open fun migrate(connection: SQLiteConnection) {
            // Only SupportSQLiteConnection connections are unwrapped here; every other connection type reaches the
            // error below.
            if (connection is SupportSQLiteConnection) {
                    migrate(connection.db)
            } else {
                    // Throwing instead of returning keeps a migration that did nothing from
                    // passing silently and leaving the schema at startVersion.
                    throw NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.")
            }
        }

        /**
         * Implementations of this function should contain necessary SQL to turn a database from the former version to the latter.
         */
        public abstract fun migrate(db: SupportSQLiteDatabase)
    }
