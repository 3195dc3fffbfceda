package helpers;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Statement helper of the Room open delegate.
 */
public final class AppUtils {

    public static void execSql(String sql, SQLiteConnection db) {
        SQLite.execSQL(db, sql);
    }
}
