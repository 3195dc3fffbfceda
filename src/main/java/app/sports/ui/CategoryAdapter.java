/*
 * Binds category strings into list rows and styles each row by two separate facts: whether the row
 * view has focus, and whether its position equals selectedPosition. A row with focus gets the
 * focus shape and black text. A row without focus gets a transparent background, with white text
 * if it is selected and color_write_80 if not. The selected row is bold in every case. onBindData
 * and applyCategoryFocus apply the same rules; bind installs a FocusChangeDispatcher of kind 1,
 * which calls applyCategoryFocus whenever focus moves.
 */
package app.sports.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Map;

import app.binding.ItemCategoryBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class CategoryAdapter extends SingleTypeAdapter {

    /**
     * Starts at 0, so the first category shows as selected before setSelectedPosition is ever
     * called.
     */
    public int selectedPosition = 0;
    // Optional display labels keyed by category.
    public Map labels;

    public CategoryAdapter(ArrayList list, FragmentActivity fragmentActivity) {
        super(list, fragmentActivity);
    }

    @Override
    public void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object data, int position) {
        ItemCategoryBinding itemBinding = (ItemCategoryBinding) viewBinding;
        String category = (String) data;
        if (category != null) {

            // When labels is null or has no entry for the category, the raw category string is
            // shown. Otherwise the mapped value is shown and must be a String, or the cast fails.
            if (labels == null || !labels.containsKey(category)) {
                itemBinding.label.setText(category);
            } else {
                itemBinding.label.setText((String) labels.get(category));
            }

            // Focus is checked during bind because a row that is re-bound, for example by
            // setSelectedPosition, can still hold focus and would otherwise lose its focus
            // styling.
            if (itemBinding.root.isFocused()) {
                itemBinding.root.setBackgroundResource(R.drawable.shape_category_focus);
                itemBinding.label.setTextColor(this.context.getColor(xyz.dortavo.view.R.color.black));
            } else {
                // For example, with selectedPosition 2 and position 3, selected becomes false and
                // the text uses color_write_80.
                boolean selected = true;
                itemBinding.root.setBackgroundResource(android.R.color.transparent);
                TextView textView = itemBinding.label;
                Context context = this.context;
                int colorRes = R.color.white;
                if (selectedPosition != position) {
                    selected = false;
                }
                if (!selected) {
                    colorRes = R.color.color_write_80;
                }
                textView.setTextColor(context.getColor(colorRes));
            }

            itemBinding.label.setTypeface(null, selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL);
            // The listener is replaced on every bind so that it holds this row's current position
            // and binding.
            itemBinding.root.setOnFocusChangeListener(new FocusChangeDispatcher(this, position, itemBinding, 1));
        }
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        return ItemCategoryBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
    }

    /**
     * Re-binds the old row and the new row so that bold text and colour move together. Positions
     * outside 0..size-1 are skipped: moving from 0 to 5 in a list of four refreshes only row 0.
     */
    public void setSelectedPosition(int position) {
        int previousPosition = selectedPosition;
        this.selectedPosition = position;
        if (previousPosition >= 0 && previousPosition < dataList.size()) {
            notifyItemChanged(previousPosition);
        }
        if (position >= 0 && position < dataList.size()) {
            notifyItemChanged(position);
        }
    }

    /**
     * On gaining focus, the item listener is told first and the row is restyled after. The
     * typeface follows the selection in both branches.
     */
    public static void applyCategoryFocus(CategoryAdapter adapter, int position, ItemCategoryBinding itemBinding, View view, boolean hasFocus) {
        int fontStyle;
        if (hasFocus) {
            OnItemListener listener = adapter.onItemListener;
            if (listener != null) {
                listener.onItemFocus(view, position);
            }
            itemBinding.root.setBackgroundResource(R.drawable.shape_category_focus);
            itemBinding.label.setTextColor(adapter.context.getColor(xyz.dortavo.view.R.color.black));
            TextView textView = itemBinding.label;
            fontStyle = adapter.selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL;
            textView.setTypeface(null, fontStyle);
        } else {
            itemBinding.root.setBackgroundResource(android.R.color.transparent);
            TextView textView = itemBinding.label;
            Context context = adapter.context;
            int colorRes = adapter.selectedPosition == position ? R.color.white : R.color.color_write_80;
            textView.setTextColor(context.getColor(colorRes));
            TextView textView2 = itemBinding.label;
            fontStyle = adapter.selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL;
            textView2.setTypeface(null, fontStyle);
        }
    }
}
