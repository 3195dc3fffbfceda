/*
 * Acts as a stream predicate that matches channels against panel.selectedChannel by id using
 * Objects.equals. Kinds 0, 1 and 2, and any kind above 3, test a single LiveChannelEntity. Kind 3
 * tests a whole page (a List) and is true when any channel in it matches, by delegating each
 * element to kind 4.
 */
package app.live.ui2;

import java.util.List;
import java.util.Objects;



import xyz.dortavo.api.entity.LiveChannelEntity;

public final class ChannelIdPredicate implements com.annimon.stream.function.Predicate {
    public final LiveChannelPanel panel;

    public final int kind;
    public ChannelIdPredicate(LiveChannelPanel ref, int kind) { this.kind = kind; panel = ref; }
    @Override
    public boolean test(Object arg) {
        switch(kind) {
            case 0: {
                var x = (LiveChannelEntity) arg;
                // selectedChannel is read on every test, so it must be non-null while the
                // predicate runs; a null id on either side matches only another null id.
                return Objects.equals(x.getId(), panel.selectedChannel.getId());
            }
            case 1: {
                final LiveChannelEntity candidate = (LiveChannelEntity) arg;
                return Objects.equals(candidate.getId(), panel.selectedChannel.getId());
            }
            case 2: {
                final LiveChannelEntity candidate = (LiveChannelEntity) arg;
                return Objects.equals(candidate.getId(), panel.selectedChannel.getId());
            }
            case 3: {
                List group = (List) arg;
                return com.annimon.stream.Stream.of(group).anyMatch(new ChannelIdPredicate(panel, 4));
            }
            default: {
                final LiveChannelEntity candidate = (LiveChannelEntity) arg;
                return Objects.equals(candidate.getId(), panel.selectedChannel.getId());
            }
        }
    }
}
