/*
 * Runs a position-based step for EpgController on the UI thread, with the kind of step chosen by
 * mode. Mode 0 gives focus to the date tab at position, and any other mode posts an EpgScrollTask
 * for that position to the EPG grid.
 */
package app.epg.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import xyz.zenvevik.feature.live.epg.EPGView;

/**
 * Runnable whose behaviour is picked by {@link #mode}.
 */
public final class PositionRunnable implements Runnable {

    /**
     * 0 acts on the date tab list; any other value scrolls the EPG grid.
     */
    public final int mode;
    public final EpgController owner;
    public final int position;

    public PositionRunnable(EpgController owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Focus the date tab at position, or select it when its view is not laid out
                EpgController controller = owner;
                // Skipped when the popup has been unbound or the tab list has no layout manager
                // yet.
                if (controller.binding != null && controller.binding.rvDateSelector.getLayoutManager() != null) {
                    RecyclerView.LayoutManager layoutManager = controller.binding.rvDateSelector.getLayoutManager();
                    View view = layoutManager.findViewByPosition(position);
                    // Only a laid-out tab view can take focus; otherwise setSelection targets the
                    // position.
                    if (view != null) {
                        view.requestFocus();
                    } else {
                        controller.binding.rvDateSelector.setSelection(position);
                    }
                }
                return;
            }
            default: {
                EpgController controller = owner;
                // Default mode needs binding set; it posts again so the scroll runs after the
                // grid's pending layout.
                EPGView epgView = controller.binding.epgView;
                epgView.post(new EpgScrollTask(epgView, position, 0));
                return;
            }
        }
    }
}
