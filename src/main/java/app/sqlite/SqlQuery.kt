package app.sqlite

import androidx.sqlite.db.SupportSQLiteProgram

/**
 * A query given as SQL text whose arguments are bound onto a program.
 */
interface SqlQuery {
    val query: String

    fun bindTo(program: SupportSQLiteProgram)
}
