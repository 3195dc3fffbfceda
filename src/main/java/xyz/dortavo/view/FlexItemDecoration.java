/*
 * Sets offsets for items in a single row of a RecyclerView. The first item gets edgeSpacing on its
 * start side, the last item gets lastEdgeSpacing on its end side, and every item gets spacing
 * below it. Left and right swap when the parent is laid out right-to-left.
 */
package xyz.dortavo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FlexItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int edgeSpacing;
    public final int lastEdgeSpacing;

    public FlexItemDecoration(int spacing, int edgeSpacing, int lastEdgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.lastEdgeSpacing = lastEdgeSpacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {

        final int position = parent.getChildAdapterPosition(view);
        final int itemCount = state.getItemCount();
        final boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Position 0 is checked before the last-item case, so in a one-item list that item gets
        // edgeSpacing and spacing but never lastEdgeSpacing.
        if (position == 0) {
            if (isRtl) {
                outRect.right = edgeSpacing;
                outRect.left = spacing;
            } else {
                outRect.left = edgeSpacing;
                outRect.right = spacing;
            }
            outRect.bottom = spacing;
        } else if (position == itemCount - 1) {
            if (isRtl) {
                outRect.left = lastEdgeSpacing;
            } else {
                outRect.right = lastEdgeSpacing;
            }
            outRect.bottom = spacing;
        } else {
            // Middle items set only their end side; the gap on their start side comes from the end
            // offset of the item before them.
            if (isRtl) {
                outRect.left = spacing;
            } else {
                outRect.right = spacing;
            }
            outRect.bottom = spacing;
        }
    }
}
