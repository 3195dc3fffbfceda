/*
 * Linear layout manager that always reports it cannot scroll vertically, so a vertical list using
 * it does not scroll by itself; horizontal scrolling is left to the base class.
 */
package app.ui.home;

import android.content.Context;

import xyz.dortavo.view.tvrecyclerview.V7LinearLayoutManager;

public final class NoScrollLinearLayoutManager extends V7LinearLayoutManager {
    
    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    
    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
