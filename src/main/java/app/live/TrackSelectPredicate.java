package app.live;

import java.util.List;
import java.util.function.IntPredicate;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/** Marks the rows of the fullscreen track picker that need a premium plan (HD video tracks). */
public final class TrackSelectPredicate implements IntPredicate {
    public final LiveChannelController controller;
    public final int trackType;
    public final List<ITrackInfo> tracks;

    public TrackSelectPredicate(LiveChannelController controller, int trackType, List<ITrackInfo> tracks) {
        this.controller = controller;
        this.trackType = trackType;
        this.tracks = tracks;
    }

    @Override
    public final boolean test(int index) {
        return controller.isHdUpgradeAvailable(trackType, tracks.get(index));
    }
}
