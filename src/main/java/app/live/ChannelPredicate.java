/*
 * Tests a category or a channel against the channel given at construction, with mode choosing the
 * rule. Modes 1, 2 and 3 apply the same rule: same id and same IPTV flag. Mode 0 compares category
 * ids. Mode 4 and every remaining mode hand the comparison to FavoriteUtil or MobileLiveViewModel.
 */
package app.live;

import java.util.Objects;
import java.util.function.Predicate;

import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class ChannelPredicate implements Predicate {
    public final int mode;
    public final LiveChannelEntity channel;

    public ChannelPredicate(LiveChannelEntity channel, int mode) {
        this.mode = mode;
        this.channel = channel;
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast to a category in modes 0 and 5 and to a channel in every other
        // mode, so passing the wrong entity type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return Objects.equals(((LiveCategoryEntity) obj).getCategoryId(), this.channel.getCategoryId());
            case 1:
                LiveChannelEntity liveChannelEntity = (LiveChannelEntity) obj;
                // Objects.equals compares the boxed ids by value and treats two null ids as equal,
                // where == would compare references.
                return Objects.equals(liveChannelEntity.getId(), this.channel.getId()) && liveChannelEntity.getIsIptv() == this.channel.getIsIptv();
            case 2:
                LiveChannelEntity liveChannelEntity2 = (LiveChannelEntity) obj;
                return Objects.equals(liveChannelEntity2.getId(), this.channel.getId()) && liveChannelEntity2.getIsIptv() == this.channel.getIsIptv();
            case 3:
                LiveChannelEntity liveChannelEntity3 = (LiveChannelEntity) obj;
                return Objects.equals(liveChannelEntity3.getId(), this.channel.getId()) && liveChannelEntity3.getIsIptv() == this.channel.getIsIptv();
            case 4:
                return FavoriteUtil.matches((LiveChannelEntity) obj, this.channel);
            case 5:
                return MobileLiveViewModel.categoryMatches(this.channel, (LiveCategoryEntity) obj);
            default:
                return MobileLiveViewModel.channelMatches((LiveChannelEntity) obj, this.channel);
        }
    }
}
