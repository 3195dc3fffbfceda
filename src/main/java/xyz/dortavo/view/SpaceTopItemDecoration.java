/*
 * Adds top space only above the item at adapter position 0, leaving every other side of every item
 * at zero.
 */
package xyz.dortavo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceTopItemDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing;

    public SpaceTopItemDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, RecyclerView recyclerView, RecyclerView.State state) {
        // getChildAdapterPosition gives the adapter index, not the on-screen child index, so only
        // the real first item gets the space.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.top = this.topSpacing;
        }
    }
}
