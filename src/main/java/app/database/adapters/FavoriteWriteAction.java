package app.database.adapters;

import androidx.sqlite.SQLiteConnection;
import xyz.dortavo.api.database.entity.LiveFavorite;

/**
 * Writes one LiveFavorite through an adapter held by owner: kind 0 inserts through owner.c, kind 1
 * uses owner.g, any other value uses owner.e.
 */
public final class FavoriteWriteAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final LiveFavorite favorite;
    public final com.bumptech.glide.load.engine.p_2 owner;

    public FavoriteWriteAction(com.bumptech.glide.load.engine.p_2 owner, LiveFavorite favorite, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.favorite = favorite;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;
        if (kind == 0) {
            ((MultiEntityInsertAdapter) this.owner.c).insert(connection, this.favorite);
            return null;
        }
        if (kind == 1) {
            ((EntityDeleteUpdateAdapter) this.owner.g).handle(connection, this.favorite);
            return null;
        }
        ((EntityDeleteUpdateAdapter) this.owner.e).handle(connection, this.favorite);
        return null;
    }
}
