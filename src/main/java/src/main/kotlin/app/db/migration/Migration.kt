package app.db.migration

import androidx.room.driver.a_2
import app.sqlite.WritableDb
import sqlite.SqlDatabase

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
         * Only connections that wrap a [WritableDb] are handled here; the wrapped database is passed on
         * to [migrate]. Any other connection requires this function to be overridden.
         */
        public open fun migrate(connection: SqlDatabase) {
            // Only a_2 connections are unwrapped here; every other connection type reaches the
            // error below.
            if (connection is a_2) {
                    migrate(connection.a)
            } else {
                    // Throwing instead of returning keeps a migration that did nothing from
                    // passing silently and leaving the schema at startVersion.
                    throw NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.")
            }
        }

        /**
         * Implementations of this function should contain necessary SQL to turn a database from the former version to the latter.
         */
        public abstract fun migrate(db: WritableDb)
    }
