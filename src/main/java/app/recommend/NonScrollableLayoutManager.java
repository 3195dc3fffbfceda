/*
 * Linear layout manager that reports it can never scroll vertically, so the RecyclerView using it
 * does not scroll along that axis itself.
 */
package app.recommend;

import android.content.Context;

import xyz.dortavo.view.tvrecyclerview.V7LinearLayoutManager;

public final class NonScrollableLayoutManager extends V7LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NonScrollableLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
