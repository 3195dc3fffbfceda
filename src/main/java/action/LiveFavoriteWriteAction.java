/*
 * Wraps one write of a LiveFavorite as a function of a database connection. The kind fixed at
 * construction picks insert, update or delete. The argument is cast to SQLiteConnection and
 * passed, with the stored favorite, to the matching adapter held on the DAO, and the function
 * always returns null.
 */
package action;

import androidx.sqlite.SQLiteConnection;
import xyz.dortavo.api.database.entity.LiveFavorite;

public final class LiveFavoriteWriteAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final com.bumptech.glide.load.engine.LiveDaoImpl daos;
    public final LiveFavorite favorite;

    public LiveFavoriteWriteAction(com.bumptech.glide.load.engine.LiveDaoImpl daos, LiveFavorite liveFavorite, int kind) {
        this.kind = kind;
        this.daos = daos;
        this.favorite = liveFavorite;
    }

    // Kind 0 inserts; the other kinds go through delete-or-update adapters.
    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        LiveFavorite liveFavorite = this.favorite;
        com.bumptech.glide.load.engine.LiveDaoImpl daos = this.daos;
        SQLiteConnection database;
        // 0 inserts and 1 updates; every other value breaks out of the switch and reaches the
        // delete below, so any unlisted kind removes the favorite.
        switch (kind) {
            case 0: {
                database = (SQLiteConnection) object;
                daos.favoriteInsert.insert(database, liveFavorite);
                return null;
            }
            case 1: {
                database = (SQLiteConnection) object;
                daos.favoriteUpdate.handle(database, liveFavorite);
                return null;
            }
            default: {
                break;
            }
        }
        database = (SQLiteConnection) object;
        daos.favoriteDelete.handle(database, liveFavorite);
        return null;
    }
}
