/*
 * Runs one write of a LiveFavorite on the SQLite connection given to invoke, passes the work to an
 * adapter held by owner, and returns null.
 */
package app.database.adapters;

import androidx.sqlite.SQLiteConnection;
import xyz.dortavo.api.database.entity.LiveFavorite;

/**
 * Writes one LiveFavorite through an adapter held by owner: kind 0 inserts through owner.favoriteInsert,
 * kind 1 uses owner.favoriteUpdate, any other value uses owner.favoriteDelete.
 */
public final class FavoriteWriteAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final LiveFavorite favorite;
    /**
     * Supplies the three adapters. Each one is cast only when invoke runs, so a field holding
     * another type throws ClassCastException then, not at construction.
     */
    public final com.bumptech.glide.load.engine.LiveDaoImpl owner;

    public FavoriteWriteAction(com.bumptech.glide.load.engine.LiveDaoImpl owner, LiveFavorite favorite, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.favorite = favorite;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // The insert adapter's bind casts the entity according to its own kind, so favoriteInsert
        // must be built with kind 2 to accept a LiveFavorite.
        if (kind == 0) {
            ((MultiEntityInsertAdapter) this.owner.favoriteInsert).insert(connection, this.favorite);
            return null;
        }
        if (kind == 1) {
            ((EntityDeleteUpdateAdapter) this.owner.favoriteUpdate).handle(connection, this.favorite);
            return null;
        }
        ((EntityDeleteUpdateAdapter) this.owner.favoriteDelete).handle(connection, this.favorite);
        return null;
    }
}
