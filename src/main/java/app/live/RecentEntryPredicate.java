package app.live;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Matches the queued history entries of one channel, except the head entry, whose upload may
 * already be under way (its result removes it through FavoriteUtil.markUploaded).
 */
public final class RecentEntryPredicate implements Predicate {
    public final RecentEntry head;
    public final Integer channelId;

    public RecentEntryPredicate(RecentEntry head, Integer channelId) {
        this.head = head;
        this.channelId = channelId;
    }

    @Override
    public final boolean test(Object entry) {
        return entry != head && Objects.equals(((RecentEntry) entry).channelId, channelId);
    }
}
