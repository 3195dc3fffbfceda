package xyz.zenvevik.feature.ads;

import android.view.View;

import com.google.android.gms.ads.VideoController;

/** 播放按钮监听。 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final CustomControlsView controlsView;
    public final VideoController controls;

    public PlayPauseClickListener(CustomControlsView controlsView, VideoController controls) {
        this.controlsView = controlsView;
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        // playing is set true on play callbacks, so a click pauses playing media.
        if (controlsView.playing) {
            controls.pause();
        } else {
            controls.play();
        }
    }
}
