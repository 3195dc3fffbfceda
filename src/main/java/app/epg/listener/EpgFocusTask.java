package app.epg.listener;

import android.view.View;

import xyz.zenvevik.feature.live.epg.EPGView;

/**
 * Moves the focus into the EPG grid once the pending layout is done. Kind 1 follows each time-line
 * update while today is shown (EPGView.postFocusToday) and leaves a focus already in the grid where
 * it is; kind 2 follows a Down key from the date row.
 */
public final class EpgFocusTask implements Runnable {
    public final EPGView view;
    public final int kind;

    public EpgFocusTask(EPGView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && view.binding.epg.hasFocus()) {
            return;
        }
        View row = view.binding.epg.getChildAt(0);
        if (row != null) {
            row.requestFocus();
        }
    }
}
