package app.epg.listener;

import android.view.View;

import xyz.zenvevik.feature.live.epg.EPGView;

/**
 * Moves the focus into the EPG grid once the pending layout is done. Kind 1 is posted when today
 * is shown and first brings the time line to the current time; kind 2 follows a Down key from the
 * date row.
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
        if (kind == 1) {
            view.updateDateIndicator();
        }
        View row = view.binding.epg.getChildAt(0);
        if (row != null) {
            row.requestFocus();
        }
    }
}
