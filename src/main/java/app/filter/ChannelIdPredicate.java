package app.filter;

import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * Channel filter by id; the int kind tells the caller apart (4 the picker list, 5 the channel
 * rows), the test is the same: the channel's id equals the captured id.
 */
public final class ChannelIdPredicate implements com.annimon.stream.function.Predicate {
    public final int channelId;
    public final int kind;

    public ChannelIdPredicate(int channelId, int kind) {
        this.channelId = channelId;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object channel) {
        Integer id = ((LiveChannelEntity) channel).getId();
        return id != null && id == channelId;
    }
}
