/*
 * Focuses the item at a given adapter position of a RecyclerView in a LiveChannelPanel. Mode 0
 * does the focusing directly. Any other mode re-posts a mode 0 copy to the RecyclerView's message
 * queue, so the attempt runs after work already queued on that view.
 */
package app.live2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;

public final class ViewFocusTask implements Runnable {
    public final int mode;
    public final LiveChannelPanel controller;
    public final RecyclerView recyclerView;
    public final int position;

    public ViewFocusTask(LiveChannelPanel controller, RecyclerView recyclerView, int position, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LiveChannelPanel liveController = this.controller;
                Reference ctxRef = liveController.activityRef;
                boolean alive = liveController.isActivityAlive(ctxRef != null ? (AppCompatActivity) ctxRef.get() : null);

                // Skipped when the activity is no longer alive or the list is not on screen.
                if (alive && this.recyclerView.isShown()) {
                    View matchedView = null;
                    RecyclerView.LayoutManager layout = this.recyclerView.getLayoutManager();
                    if (layout != null) {
                        matchedView = layout.findViewByPosition(this.position);
                    }
                    if (matchedView != null) {
                        matchedView.requestFocus();
                    } else if (liveController.selectedChannel == null) {
                        liveController.layoutHolder.clLiveChannel.requestFocus();
                    }
                }
                return;

            default:
                LiveChannelPanel activity = this.controller;
                // The copy keeps the same panel, list and position; only the mode changes to 0.
                this.recyclerView.post(new ViewFocusTask(activity, this.recyclerView, this.position, 0));
                return;
        }
    }
}
