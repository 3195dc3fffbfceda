/*
 * Wraps a SQL string and optional arguments, and bindTo binds each argument to a
 * SupportSQLiteProgram by its runtime type.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteProgram

class SimpleQuery(override val query: String, val bindArgs: Array<Any?>?) : SqlQuery {

    override fun bindTo(program: SupportSQLiteProgram) {
        // A null array binds nothing.
        if (bindArgs != null) {
            for ((i, arg) in bindArgs.withIndex()) {
                // SQLite placeholders are 1-based, so bindArgs[0] binds to position 1.
                val position = i + 1
                // Float, Int, Short and Byte are widened to double or long; Boolean is stored as 1
                // or 0, so true binds 1L.
                when (arg) {
                    null -> program.bindNull(position)
                    is ByteArray -> program.bindBlob(position, arg)
                    is Float -> program.bindDouble(position, arg.toDouble())
                    is Double -> program.bindDouble(position, arg)
                    is Long -> program.bindLong(position, arg)
                    is Int -> program.bindLong(position, arg.toLong())
                    is Short -> program.bindLong(position, arg.toLong())
                    is Byte -> program.bindLong(position, arg.toLong())
                    is String -> program.bindString(position, arg)
                    is Boolean -> program.bindLong(position, if (arg) 1L else 0L)
                    else -> {
                        // Any other type, such as a Char, throws; positions bound before it stay
                        // bound.
                        throw IllegalArgumentException(
                            "Cannot bind $arg at index $position Supported " +
                                "types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                        )
                    }
                }
            }
        }
    }
}
