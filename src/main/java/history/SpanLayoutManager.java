/*
 * A grid layout manager with a given span count that reports it cannot scroll vertically. Every
 * variant gives the same answer, so vertical scrolling is left to whatever contains the grid.
 */
package history;

import android.content.Context;

import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public final class SpanLayoutManager extends V7GridLayoutManager {
    public final int variant;

    public SpanLayoutManager(Context context, int spanCount, int variant) {
        super(context, spanCount);
        this.variant = variant;
    }

    @Override
    public final boolean canScrollVertically() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
