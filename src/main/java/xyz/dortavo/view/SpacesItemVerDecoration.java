/*
 * Sets top and bottom gaps for items in a vertical RecyclerView: the first item's top uses
 * firstSpacing, the last item's bottom uses lastSpacing, and all inner edges use spacing.
 */
package xyz.dortavo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemVerDecoration extends RecyclerView.ItemDecoration {
    public final int firstSpacing;
    public final int lastSpacing;
    public final int spacing;

    public SpacesItemVerDecoration(int spacing) {
        this.spacing = spacing;
        this.firstSpacing = 0;
        this.lastSpacing = 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        int i = this.spacing;
        // Example with spacing 6, firstSpacing 12, lastSpacing 20 and 3 items: position 0 is top
        // 12, bottom 6; position 1 is 6 and 6; position 2 is top 6, bottom 20; adjacent items are
        // 12 apart.
        if (childAdapterPosition == 0) {
            rect.top = this.firstSpacing;
            rect.bottom = i;
        } else if (childAdapterPosition == itemCount - 1) {
            rect.top = i;
            rect.bottom = this.lastSpacing;
        } else {
            rect.top = i;
            rect.bottom = i;
        }
    }

    public SpacesItemVerDecoration(int spacing, int firstSpacing, int lastSpacing) {
        this.spacing = spacing;
        this.firstSpacing = firstSpacing;
        this.lastSpacing = lastSpacing;
    }
}
