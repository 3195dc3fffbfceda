/*
 * Forwards every progress change of a seek bar, whether from the user or not, to the presenter
 * activity's UI thread. It posts a MultiArgTask carrying this listener, the new progress, the
 * SpeedAdapter and selector 13. Touch start and stop do nothing.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.widget.SeekBar;

import adapters.SpeedAdapter;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoDetailPresenter controller;
    public final SpeedAdapter progressCallback;

    public ProgressSeekListener(final VideoDetailPresenter controller, final SpeedAdapter progressCallback) {
        this.controller = controller;
        this.progressCallback = progressCallback;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        controller.activity.runOnUiThread(new androidx.activity.MultiArgTask(this, progress, progressCallback, 13));
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
