/*
 * Passes both of its constructors straight to GridLayoutManager and overrides nothing, so grid
 * layout, spans and focus behave exactly as in the base class.
 */
package xyz.dortavo.view.tvrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** GridLayoutManager for TvRecyclerView. */
public class V7GridLayoutManager extends GridLayoutManager {

    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public V7GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
