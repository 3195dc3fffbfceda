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

    public ChannelIdMatcher(LiveChannelPanel c, int mode) {
        this.mode = mode;
        this.panel = c;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                LiveChannelEntity ch = (LiveChannelEntity) obj;
                LiveChannelPanel parent = this.panel;
                // selectedChannel must not be null here; only the default mode guards against it.
                return Objects.equals(ch.getId(), parent.selectedChannel.getId());
            case 1:
                List<LiveChannelEntity> l = (List<LiveChannelEntity>) obj;
                LiveChannelPanel parent2 = this.panel;
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(l);
                while (stream.iterator().hasNext()) {
                    LiveChannelEntity currentCh = (LiveChannelEntity) stream.iterator().next();
                    if (Objects.equals(currentCh.getId(), parent2.selectedChannel.getId())) {
                        return true;
                    }
                }
                return false;
            case 2:
                LiveChannelEntity ch2 = (LiveChannelEntity) obj;
                LiveChannelPanel parent3 = this.panel;
                return Objects.equals(ch2.getId(), parent3.selectedChannel.getId());
            default:
                LiveChannelEntity ch3 = (LiveChannelEntity) obj;
                LiveChannelPanel parent4 = this.panel;
                // With no selected channel this returns false instead of throwing.
                return parent4.selectedChannel != null && Objects.equals(ch3.getId(), parent4.selectedChannel.getId());
        }
    }
}
