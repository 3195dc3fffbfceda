/*
 * Stream predicate that matches entries against one MainRecordEntity's id. Kind 0 compares a
 * RecordEntity's id, and any other kind compares a LiveHistory's channel id. Both comparisons
 * unbox an Integer, so an entry with a null id or channel id throws NullPointerException instead
 * of returning false.
 */
package app.recommend;


import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.MainRecordEntity;

public final class RecordIdPredicate implements com.annimon.stream.function.Predicate {

    public final int kind;

    public final MainRecordEntity record;

    public RecordIdPredicate(MainRecordEntity mainRecordEntity, int kind) {
        this.kind = kind;
        this.record = mainRecordEntity;
    }

    @Override
    public final boolean test(Object obj) {
        boolean matches = false;
        MainRecordEntity mainRecordEntity = this.record;
        switch (this.kind) {
            case 0:
                // True only when the record's id equals the given entity's id.
                if (((RecordEntity) obj).getId().intValue() == mainRecordEntity.getId()) {
                    matches = true;
                }
                return matches;
            default:
                LiveHistory history = (LiveHistory) obj;
                // For live history, it is the channel id, not the history entry's own id, that is
                // matched against the entity's id.
                if (history.getChannelId().intValue() == mainRecordEntity.getId()) {
                    matches = true;
                }
                return matches;
        }
    }
}
