/*
 * A Predicate that keeps a history item when "its update date is today" equals the today flag.
 * Variant 0 casts items to LiveHistory, and every other variant casts them to RecordEntity.
 */
package history;

import com.annimon.stream.function.Predicate;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.utils.DateUtils;

public final class ItemFilter implements Predicate {
    public final int variant;
    public final boolean today;

    public ItemFilter(boolean today, int variant) {
        this.variant = variant;
        this.today = today;
    }

    @Override
    public final boolean test(Object item) {
        switch (this.variant) {
            case 0:
                // The update date is parsed with the pattern "yyyy-MM-dd HH:mm:ss.SSS". With today
                // true, items updated today pass; with today false, only older ones pass.
                return this.today == DateUtils.isSameDayAsMillis(DateUtils.parseTimeMillis(((LiveHistory) item).getUpdateDate(), "yyyy-MM-dd HH:mm:ss.SSS"));
            default:
                return this.today == DateUtils.isSameDayAsMillis(DateUtils.parseTimeMillis(((RecordEntity) item).getUpdateDate(), "yyyy-MM-dd HH:mm:ss.SSS"));
        }
    }
}
