package app.sqlite

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File
import java.io.IOException

/**
 * Lifecycle hooks that each receive a SupportSQLiteDatabase. Subclasses fix version at construction.
 */
abstract class DatabaseCallback(
    @JvmField val version: Int) {
    @Throws(IOException::class)
    abstract fun onCreate(db: SupportSQLiteDatabase?)

    @Throws(IOException::class)
    abstract fun onUpgrade(db: SupportSQLiteDatabase?, oldVersion: Int, newVersion: Int)

    @Throws(IOException::class)
    abstract fun onOpen(db: SupportSQLiteDatabase?)

    @Throws(IOException::class)
    abstract fun onDowngrade(db: SupportSQLiteDatabase?, oldVersion: Int, newVersion: Int)

    /**
     * Optional hook that does nothing unless it is overridden.
     */
    open fun onConfigure(db: SupportSQLiteDatabase?) {
    }
    companion object {
        /**
         * Deletes the database file, unless it is in memory or the path is blank.
         */
        @JvmStatic
        fun deleteDatabase(path: String) {
            if (path.contains(":memory:")) {
                return
            }
            // Blank covers whitespace and control characters, since any char at or below a space
            // is trimmed.
            if (path.trim { it <= ' ' }.isEmpty()) {
                return
            }
            // Any failure while deleting is swallowed, so callers get no signal of it.
            try {
                SQLiteDatabase.deleteDatabase(File(path))
            } catch (ignored: Exception) {
            }
        }
    }
}
