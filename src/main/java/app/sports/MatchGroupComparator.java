package app.sports;

import java.util.Comparator;
import java.util.Objects;

import xyz.dortavo.api.entity.VideoCollectionEntity;

/**
 * Orders the match groups of the sports header: the group titled like the live state ("on now")
 * comes first, the others keep their order.
 */
public final class MatchGroupComparator implements Comparator<VideoCollectionEntity> {
    public final String liveTitle;
    public final int kind;

    public MatchGroupComparator(String liveTitle, int kind) {
        this.liveTitle = liveTitle;
        this.kind = kind;
    }

    @Override
    public int compare(VideoCollectionEntity first, VideoCollectionEntity second) {
        boolean firstLive = Objects.equals(first.getTitle(), liveTitle);
        boolean secondLive = Objects.equals(second.getTitle(), liveTitle);
        if (firstLive == secondLive) {
            return 0;
        }
        return firstLive ? -1 : 1;
    }
}
