/*
 * Predicate that compares channel ids with the panel's selectedChannel, which is read each time
 * test runs rather than fixed at construction.
 */
package app.live2;

import java.util.List;
import java.util.Objects;


import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * com.annimon.stream.function.Predicate keyed to the panel's selected channel id. Modes 0 and 2 test a single channel, mode 1
 * tests whether a list holds it, and any other mode also allows a null selection.
 */
public final class ChannelIdMatcher implements com.annimon.stream.function.Predicate {
    public final int mode;
    public final LiveChannelPanel panel;

    public ChannelIdMatcher(LiveChannelPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                LiveChannelEntity ch = (LiveChannelEntity) obj;
                // Objects.equals treats two null ids as equal, so a channel without an id matches
                // a selection without one.
                return Objects.equals(ch.getId(), this.panel.selectedChannel.getId());
            case 1:
                List<LiveChannelEntity> l = (List<LiveChannelEntity>) obj;
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(l);
                // Walks the list until the first entry whose id equals the selected id. An empty
                // list yields false.
                while (stream.iterator().hasNext()) {
                    LiveChannelEntity currentCh = (LiveChannelEntity) stream.iterator().next();
                    if (Objects.equals(currentCh.getId(), this.panel.selectedChannel.getId())) {
                        return true;
                    }
                }
                return false;
            case 2:
                LiveChannelEntity ch2 = (LiveChannelEntity) obj;
                return Objects.equals(ch2.getId(), this.panel.selectedChannel.getId());
            default:
                LiveChannelEntity ch3 = (LiveChannelEntity) obj;
                // Only this mode checks for a missing selection, and it returns false when there
                // is none.
                return this.panel.selectedChannel != null && Objects.equals(ch3.getId(), this.panel.selectedChannel.getId());
        }
    }
}
