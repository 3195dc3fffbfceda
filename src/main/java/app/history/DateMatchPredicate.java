/*
 * Filters history rows on whether their parsed update time passes DateUtils.isSameDayAsMillis,
 * keeping a row when that result equals expected; mode picks the row type.
 */
package app.history;


import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.utils.DateUtils;

public final class DateMatchPredicate implements com.annimon.stream.function.Predicate {
    public final int mode;
    public final boolean expected;

    public DateMatchPredicate(boolean expected, int mode) {
        this.mode = mode;

        this.expected = expected;
    }

    @Override
    public final boolean test(Object item) {
        // Mode 0 casts to RecordEntity and any other mode to LiveHistory, so an item of the other
        // type throws ClassCastException; both parse with the same millisecond pattern.
        switch (this.mode) {
            case 0:
                RecordEntity entity = (RecordEntity) item;
                return (this.expected == DateUtils.isSameDayAsMillis(DateUtils.parseTimeMillis(entity.getUpdateDate(), "yyyy-MM-dd HH:mm:ss.SSS")));
            default:
                LiveHistory history = (LiveHistory) item;
                return (this.expected == DateUtils.isSameDayAsMillis(DateUtils.parseTimeMillis(history.getUpdateDate(), "yyyy-MM-dd HH:mm:ss.SSS")));
        }
    }
}
