package xyz.dortavo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even column spacing for a vertical grid. Each item's left and right offsets add up to the same
 * width, so cells stay equal.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;

    public final int spacing;

    public final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Spreads the spacing evenly across the columns of the grid.
     *
     * @param outRect offsets to fill in
     * @param view child view
     * @param parent the RecyclerView
     * @param state current state of the RecyclerView
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
                               @NonNull RecyclerView.State state) {

        // Get the location
        int position = parent.getChildAdapterPosition(view);
        // Assumes items fill spans in adapter order, one cell each.
        int column = position % spanCount;
        boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (includeEdge) { // Add spacing on both sides of the item

            if (isRtl) {
                outRect.right = spacing - (column * spacing / spanCount); // The spacing on the start side of the item
                outRect.left = (column + 1) * spacing / spanCount; // The spacing on the end side of the item
            } else {
                // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20
                // and 10/30, so every gap and both edges are 30.
                outRect.left = spacing - (column * spacing / spanCount); // The spacing on the start side of the item
                outRect.right = (column + 1) * spacing / spanCount; // The spacing on the end side of the item
            }

            if (position < spanCount) {
                // The first row has spacing on the top
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            if (isRtl) {
                outRect.right = column * spacing / spanCount; // The spacing on the start side of the item
                outRect.left = spacing - (column + 1) * spacing / spanCount; // The spacing on the end side of the item
            } else {
                // Example with spanCount 3 and spacing 30: the columns get 0/20, 10/10 and 20/0,
                // so inner gaps are 30 and the edges 0.
                outRect.left = column * spacing / spanCount; // The spacing on the start side of the item
                outRect.right = spacing - (column + 1) * spacing / spanCount; // The spacing on the end side of the item
            }

            if (position >= spanCount) {
                // Spacing on the top of every row but the first
                outRect.top = spacing;
            }
        }
    }
}
