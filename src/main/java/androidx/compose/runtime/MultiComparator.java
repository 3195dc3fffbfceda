package androidx.compose.runtime;

import java.util.Comparator;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.entity.MatchReminderEntity;

/**
 * The app's shared comparators; kind picks what is compared.
 */
public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 14:
                // Programmes by start time, earliest first.
                return ((LiveEpgEntity) o1).getStartTime().compareTo(((LiveEpgEntity) o2).getStartTime());
            case 17:
                // Play records by update date, newest first.
                return ((RecordEntity) o2).getUpdateDate().compareTo(((RecordEntity) o1).getUpdateDate());
            case 18:
                // Live history by update date, newest first.
                return ((LiveHistory) o2).getUpdateDate().compareTo(((LiveHistory) o1).getUpdateDate());
            case 21:
                // Match reminders by start time, earliest first.
                return ((MatchReminderEntity) o1).getTime().compareTo(((MatchReminderEntity) o2).getTime());
            default:
                // Keys in their natural order.
                return ((String) o1).compareTo((String) o2);
        }
    }
}
