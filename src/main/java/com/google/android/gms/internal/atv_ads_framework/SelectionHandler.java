package com.google.android.gms.internal.atv_ads_framework;

import java.util.List;

import app.live2.LivePlaybackController;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import xyz.dortavo.view.listener.OnDialogSelectListener;

/**
 * The app's own dialog result (kind 21): the live subtitle track picker. position indexes both the
 * label list and subtitleTracks, which are built in the same order.
 */
public final class SelectionHandler implements OnDialogSelectListener {
    public final int kind;
    public final LivePlaybackController owner;
    public final List labels;
    public final boolean flag;

    public SelectionHandler(int kind, LivePlaybackController owner, List labels, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.labels = labels;
        this.flag = flag;
    }

    @Override
    public final void onItemSelected(int position) {
        LivePlaybackController controller = this.owner;
        controller.subtitleIndex = position;
        controller.liveControl.setSubtitleText((String) this.labels.get(position));
        ITrackInfo track = controller.subtitleTracks.get(position);
        controller.videoView.selectGroupTrack(track.getTrackType(), track.getGroupIndex(), track.getIndex());
        controller.scheduleHideControls();
    }
}
