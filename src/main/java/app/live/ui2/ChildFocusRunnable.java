/*
 * Moves focus inside the panel's categoryList when run. Mode 0 focuses the view that
 * CommonHelpers.childAt returns for index 0. Any other mode asks the list's layout manager for the
 * view at position channels.size() - 1. In both cases nothing happens when no view exists at that
 * position, for example when that row is not laid out.
 */
package app.live.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.util.Objects;

import app.list.AdapterItemListener;

public final class ChildFocusRunnable implements Runnable {
    public final int mode;
    public final AdapterItemListener holder;

    public ChildFocusRunnable(AdapterItemListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AdapterItemListener holder = this.holder;
        switch (mode) {
            case 0:
                View firstChild = CommonHelpers.childAt(((LiveChannelPanel) holder.target).categoryList, 0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                    return;
                }
                return;
            default:
                LiveChannelPanel panel = (LiveChannelPanel) holder.target;
                LayoutManager layoutManager = panel.categoryList.getLayoutManager();
                // Throws NullPointerException right away if categoryList has no layout manager
                // yet.
                Objects.requireNonNull(layoutManager);
                View lastChild = layoutManager.findViewByPosition(panel.channels.size() - 1);
                if (lastChild != null) {
                    lastChild.requestFocus();
                    return;
                }
                return;
        }
    }
}
