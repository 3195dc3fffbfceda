package xyz.dortavo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * In a horizontal staggered grid, spans are rows. Span index 0 is the top row, and positions below
 * spanCount form the first column.
 */
public class HorizontalStaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;

    public final int spacing;

    public final boolean includeEdge;

    public HorizontalStaggeredGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Applies spacing to the items of a horizontal staggered grid.
     *
     * @param outRect offsets to fill in
     * @param view child view
     * @param parent the RecyclerView
     * @param state current state of the RecyclerView
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // The span index is -1 until the layout manager assigns a span; -1 takes the non-top-row branch.
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        if (includeEdge) { // Includes the spacing at the edges

            // Example with spanCount 2 and spacing 20: the top row gets 20 above and 10 below, the
            // other row 10 above and 20 below, so both edges and the gap are 20.
            if (spanIndex == 0) { // First span
                outRect.top = spacing; // top spacing
                outRect.bottom = spacing / spanCount; // bottom spacing
            } else {
                outRect.top = spacing / spanCount; // top
                outRect.bottom = spacing; // bottom
            }

            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // Start margin only for the first column
                outRect.right = position < spanCount ? spacing : 0;
                // End margin
                outRect.left = spacing;
            } else {
                // Start margin only for the first column
                outRect.left = position < spanCount ? spacing : 0;
                // End margin
                outRect.right = spacing;
            }
        } else {
            // The top row takes spacing below; the other rows take it above.
            if (spanIndex == 0) {
                outRect.bottom = spacing;
            } else {
                outRect.top = spacing;
            }
            // Only the end side gets spacing, so the first column has no start offset.
            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // End margin in RTL
                outRect.left = spacing;
            } else {
                // End margin in LTR
                outRect.right = spacing;
            }
        }
    }
}
