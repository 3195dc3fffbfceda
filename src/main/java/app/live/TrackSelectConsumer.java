package app.live;

import java.util.List;
import java.util.function.Consumer;

import app.roles.util.CompareUtils;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import xyz.dortavo.utils.PreferenceStore;

/**
 * Applies a row picked in the fullscreen track picker. A null track is the leading Auto (video) or
 * Off (subtitle) row.
 */
public final class TrackSelectConsumer implements Consumer<Integer> {
    public final LiveChannelController controller;
    public final IjkVideoView videoView;
    public final List<ITrackInfo> tracks;
    public final int trackType;
    public final int selectedIndex;

    public TrackSelectConsumer(LiveChannelController controller, IjkVideoView videoView, List<ITrackInfo> tracks, int trackType, int selectedIndex) {
        this.controller = controller;
        this.videoView = videoView;
        this.tracks = tracks;
        this.trackType = trackType;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void accept(Integer value) {
        int index = value;
        // Picking the row already selected changes nothing; the player may also have changed
        // since the picker opened.
        if (index == selectedIndex || controller.released || videoView != controller.playerHost.player) {
            return;
        }
        ITrackInfo track = tracks.get(index);
        if (controller.isHdUpgradeAvailable(trackType, track)) {
            CompareUtils.showSubscriptionLimitDialog(controller.activity);
            return;
        }
        if (trackType == 3) {
            PreferenceStore.getInstance().putBoolean("sp_live_subtitle_enable", track != null);
            if (track == null) {
                videoView.closeSubtitleView();
            } else {
                videoView.setInnerSubtitleView(track.getGroupIndex(), track.getIndex(), false);
            }
        } else if (trackType == 2) {
            if (track == null) {
                // Auto: the saved bitrate is forgotten.
                PreferenceStore.getInstance().putInt(-100, "sp_live_bitrate");
                controller.setSelectedTrack(null);
            } else {
                // The switching label stays until the player reports this bitrate (onTrackChanged).
                controller.setSelectedTrack(track);
                videoView.selectGroupTrack(track.getTrackType(), track.getGroupIndex(), track.getIndex());
            }
        } else if (track != null) {
            videoView.selectGroupTrack(track.getTrackType(), track.getGroupIndex(), track.getIndex());
        }
        controller.refreshUi();
    }
}
