package xyz.zenvevik.feature.ads;

import android.view.View;

/** 播放按钮监听。 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final CustomControlsView controlsView;
    public final b9.w_2 controls;

    public PlayPauseClickListener(CustomControlsView controlsView, b9.w_2 controls) {
        this.controlsView = controlsView;
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        // Here muted holds "is playing": it is set true on play callbacks, so a click pauses
        // playing media.
        if (controlsView.muted) {
            controls.d();
        } else {
            controls.e();
        }
    }
}
