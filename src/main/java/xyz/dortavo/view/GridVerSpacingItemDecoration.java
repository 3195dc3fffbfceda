package xyz.dortavo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical spacing only. Left and right offsets are never set, so columns touch.
 */
public class GridVerSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;

    public final int spacing;

    public final boolean includeEdge;

    public GridVerSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Applies vertical spacing between the rows of the grid.
     *
     * @param outRect offsets to fill in
     * @param view child view
     * @param parent the RecyclerView
     * @param state current state of the RecyclerView
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
            @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (includeEdge) {

            // Only the first row gets top spacing and every item gets bottom spacing, so rows are
            // spacing apart with spacing at both ends.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Rows are separated by top offsets alone, so the outer edges get none.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
