/*
 * Gives every RecyclerView item the same fixed offsets whenever the layout asks for them. The
 * values are final and are not converted from dp.
 */
package xyz.dortavo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Fixed gaps in px around every item: top, bottom, left and right, as given. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int top;
    public final int bottom;
    public final int left;
    public final int right;

    /**
     * Parameters run top, bottom, left, right; getItemOffsets reorders them into Rect's left, top,
     * right, bottom.
     */
    public DividerItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets add up between items: two stacked items are separated by bottom plus top, for
        // example 8 + 8 = 16 px.
        outRect.set(left, top, right, bottom);
    }
}
