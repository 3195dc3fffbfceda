/*
 * Sets left and right gaps for items in a horizontal RecyclerView, using firstSpacing and
 * lastSpacing on the outer edges and spacing everywhere else, with sides swapped for right-to-left
 * layouts.
 */
package xyz.dortavo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemHorDecoration extends RecyclerView.ItemDecoration {
    public final int firstSpacing;
    public final int lastSpacing;
    public final int spacing;

    public SpacesItemHorDecoration(int spacing) {
        this.spacing = spacing;
        this.firstSpacing = 0;
        this.lastSpacing = 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // In RTL the first item sits at the right edge, so firstSpacing goes on rect.right and the
        // inner gap on rect.left.
        boolean isRtl = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // With itemCount equal to 1, position 0 takes this branch, so lastSpacing is never applied.
        if (childAdapterPosition == 0) {
            if (isRtl) {
                rect.right = this.firstSpacing;
                rect.left = this.spacing;
                return;
            }
            rect.left = this.firstSpacing;
            rect.right = this.spacing;
        } else if (childAdapterPosition == itemCount - 1) {
            if (isRtl) {
                rect.right = this.spacing;
                rect.left = this.lastSpacing;
                return;
            }
            rect.left = this.spacing;
            rect.right = this.lastSpacing;
        } else {
            rect.left = this.spacing;
            rect.right = this.spacing;
        }
    }

    /**
     * Lets the outer edges differ from the inner gap, whereas the one-argument constructor sets
     * both outer values to 0.
     */
    public SpacesItemHorDecoration(int spacing, int firstSpacing, int lastSpacing) {
        this.spacing = spacing;
        this.firstSpacing = firstSpacing;
        this.lastSpacing = lastSpacing;
    }
}
