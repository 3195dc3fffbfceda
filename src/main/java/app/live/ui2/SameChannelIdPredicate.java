/*
 * Matches live channels that have the same id as the channel given to the constructor.
 * Objects.equals compares the ids, so two null ids also match.
 */
package app.live.ui2;

import java.util.Objects;

import xyz.dortavo.api.entity.LiveChannelEntity;


public final class SameChannelIdPredicate implements com.annimon.stream.function.Predicate {
    public final int kind;

    public final LiveChannelEntity channel;

    public SameChannelIdPredicate(int kind, LiveChannelEntity channel) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final boolean test(Object obj) {
        // Every tested element must be a LiveChannelEntity, because the cast would fail for any
        // other type.
        return Objects.equals(((LiveChannelEntity) obj).getId(), channel.getId());
    }
}
