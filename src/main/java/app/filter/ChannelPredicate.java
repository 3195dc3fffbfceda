package app.filter;

import client.ApiClient;
import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * Channel filter; the int kind picks the test. Kind 17 passes the channels a user without premium
 * may play, those whose premium level is at most 1 (a higher level shows the upgrade prompt).
 */
public final class ChannelPredicate implements com.annimon.stream.function.Predicate {
    public final int kind;

    public ChannelPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        return ApiClient.getPremiumLevel((LiveChannelEntity) obj) <= 1;
    }
}
