/*
 * Matches a LiveChannelEntity against a stored channel by ID, for use as a stream filter; every
 * kind value runs the same comparison.
 */
package app.live2;

import java.util.Objects;

import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * Predicate that matches channels by ID.
 */
public final class ChannelIdPredicate implements com.annimon.stream.function.Predicate {

    public final int kind;
    public final LiveChannelEntity channel;

    public ChannelIdPredicate(LiveChannelEntity channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public boolean test(Object obj) {
        // Any other object type throws ClassCastException here, and Objects.equals counts two null
        // IDs as a match.
        LiveChannelEntity ch = (LiveChannelEntity) obj;
        switch (kind) {
            case 0:
                return Objects.equals(ch.getId(), this.channel.getId());
            default:
                return Objects.equals(ch.getId(), this.channel.getId());
        }
    }
}
