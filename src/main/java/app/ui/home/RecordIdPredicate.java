/*
 * Matches items against one MainRecordEntity by id: mode 0 casts to RecordEntity and compares its
 * id, and any other mode casts to LiveHistory and compares its channel id, each unboxed with
 * intValue, so a null id throws NullPointerException.
 */
package app.ui.home;


import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.MainRecordEntity;

public final class RecordIdPredicate implements java.util.function.Predicate {
    
    public final int mode;
    public final MainRecordEntity entity;
    
    public RecordIdPredicate(MainRecordEntity entity, int mode) {
        this.mode = mode;
        this.entity = entity;
    }
    
    @Override
    public final boolean test(Object o) {
        switch (this.mode) {
            case 0:
                return ((RecordEntity) o).getId().intValue() == entity.getId();
            default:
                return ((LiveHistory) o).getChannelId().intValue() == entity.getId();
        }
    }
}
