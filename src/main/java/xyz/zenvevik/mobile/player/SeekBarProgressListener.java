/*
 * Forwards every SeekBar progress change to the activity's UI thread as a MultiPayloadTask that
 * carries this listener, the new progress value, the section adapter and action code 29. Touch
 * start and stop are ignored. Changes from the user and from code are handled alike, because
 * fromUser is never read.
 */
package xyz.zenvevik.mobile.player;

import android.widget.SeekBar;

import app.detail.adapter.SectionAdapter;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerController player;
    public final SectionAdapter controls;

    public SeekBarProgressListener(final VideoPlayerController controller,
                                   final SectionAdapter sectionAdapter) {
        this.player = controller;
        this.controls = sectionAdapter;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress,
                                  final boolean fromUser) {
        // Each progress step creates and hands over a new task, so a fast drag produces one task
        // per step.
        player.activity.runOnUiThread(new androidx.activity.MultiPayloadTask(this, progress,
                controls, 29));
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
