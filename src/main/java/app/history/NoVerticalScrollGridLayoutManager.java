/*
 * Grid layout manager for TvRecyclerView lists that reports it cannot scroll vertically, so the
 * recycler view never scrolls itself up or down.
 */
package app.history;

import android.content.Context;

import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public final class NoVerticalScrollGridLayoutManager extends V7GridLayoutManager {
    public NoVerticalScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
