/*
 * Adds even spacing between the columns of a RecyclerView grid and a gap above each row after the
 * first. Each view's horizontal inset comes from its column, found as the position modulo
 * spanCount. It assumes every item takes exactly one span.
 */
package xyz.zenvevik.mobile.catalog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
   public final int spanCount;
   public final int spacing;
   public final int verticalSpacing;


   public GridSpacingDecoration(int spanCount, int spacing, int verticalSpacing) {
      this.spanCount = spanCount;
      this.spacing = spacing;
      this.verticalSpacing = verticalSpacing;
   }

   @Override
   public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Views being removed report no position and receive no offset.
      int position = parent.getChildAdapterPosition(view);
      if (position == RecyclerView.NO_POSITION) {
         return;
      }

      int spanCount = this.spanCount;
      int column = position % spanCount;
      boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
      int spacing = this.spacing;
      // With spanCount 3 and spacing 12, column 0 gets start 0 and end 8, column 1 gets 4 and 4,
      // and column 2 gets 8 and 0; each column loses 8 in total, so all cells keep the same width.
      int start = column * spacing / spanCount;
      int end = spacing - (column + 1) * spacing / spanCount;
      // In right-to-left layouts the column order is mirrored, so the start and end insets swap
      // sides.
      if (rtl) {
         outRect.right = start;
         outRect.left = end;
      } else {
         outRect.left = start;
         outRect.right = end;
      }

      // Positions 0 to spanCount-1 form the first row and get no top gap.
      if (position >= spanCount) {
         outRect.top = this.verticalSpacing;
      }
   }
}
