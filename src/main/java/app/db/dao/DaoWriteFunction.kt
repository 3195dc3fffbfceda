/*
 * Bundles several database write operations into one function object. The constructor fixes a
 * target, a payload and an operation number, and each call to invoke applies that operation to the
 * argument it is given. Raw SQL and locale changes expect a SupportSQLiteDatabase, while entity
 * inserts and the download save expect a SQLiteConnection.
 */
package app.db.dao

import androidx.room.EntityInsertAdapter
import com.google.android.gms.internal.measurement.MyListDaoImpl
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale
import epg.EpgDaoImpl
import androidx.sqlite.SQLiteConnection
import xyz.dortavo.api.database.entity.EpgEntity
import xyz.dortavo.api.database.entity.MyListEntity
import xyz.dortavo.download.db.DownloadInfoEntity
import xyz.dortavo.download.db.FileInfoDao_Impl

/**
 * Runs one of several write operations, selected by [opId], on [target] with [payload].
 */
class DaoWriteFunction(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val opId: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The argument, target and payload are cast only inside the chosen branch, so a type
        // mismatch fails with ClassCastException at call time, not at construction.
        when (opId) {
            0 -> {
                (p1 as SupportSQLiteDatabase).execSQL(target as String, payload as Array<Any?>)
                return Unit
            }
            1 -> {
                target as Locale
                (p1 as SupportSQLiteDatabase).setLocale(target)
                // Always fails once the option has been applied.
                throw NullPointerException()
            }
            2 -> {
                ((target as EpgDaoImpl).insertAdapter as EntityInsertAdapter).insert(p1 as SQLiteConnection, payload as EpgEntity?)
                return null
            }
            // Operation 3 follows the same pattern as 2 for list entries, and any opId outside 0
            // to 3, including negatives, takes the saveTransaction path below.
            3 -> {
                ((target as MyListDaoImpl).insertAdapter as EntityInsertAdapter).insert(p1 as SQLiteConnection, payload as MyListEntity?)
                return null
            }
            else -> return (target as FileInfoDao_Impl).saveTransaction(
                payload as DownloadInfoEntity?,
                p1 as SQLiteConnection?,
            )
        }
    }
}
