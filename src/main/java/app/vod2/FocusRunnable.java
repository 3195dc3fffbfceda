/*
 * Runs a deferred focus action on the trending screen, chosen by kind. Kind 0 focuses the first
 * child the trending-now list's layout manager currently holds. Any other kind gives focus back to
 * the view saved in the controller's focusedView and always clears it afterwards, so a saved view
 * is restored at most once.
 */
package app.vod2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runnable for requesting focus on views
 */
public final class FocusRunnable implements Runnable {
    public final app.home.TrendingController fragment;

    public FocusRunnable(app.home.TrendingController fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        app.home.TrendingController holder = this.fragment;
        switch (kind) {
            case 0:
                // getChildAt(0) is the first attached child, which is adapter item 0 only when the
                // list is at its top. If nothing is laid out, no view is focused and focusedView
                // is left unchanged.
                RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) holder.binding.rvTrendingNow.getLayoutManager();
                if (layoutManager != null) {
                    View childAt = layoutManager.getChildAt(0);
                    if (childAt != null) {
                        // focusedView holds the child only while requestFocus runs and is cleared
                        // right after the call.
                        holder.focusedView = childAt;
                        childAt.requestFocus();
                        holder.focusedView = null;
                        return;
                    }
                    return;
                }
                return;

            default:
                View view = holder.focusedView;
                if (view != null) {
                    view.requestFocus();
                }
                holder.focusedView = null;
                return;
        }
    }

    /**
     * Selects the branch in run(): 0, or any other value for the restore path.
     */
    public final int kind;
}
