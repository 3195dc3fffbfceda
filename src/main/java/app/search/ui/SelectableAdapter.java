/*
 * Adapter for the strip of text tabs, which tracks one selected position apart from focus. A
 * focused row gets a red rounded background with bold main_text. A selected row without focus is
 * bold on a transparent background, and any other row is normal black_9. setSelectedPosition
 * updates the field and redraws only the old and new rows, and onBindData and onFocusChanged read
 * the field to style each row.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.binding.ItemSelectableBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class SelectableAdapter extends SingleTypeAdapter {
    /**
     * -1 means nothing is selected, and setSelectedPosition redraws a previous value only when it
     * is above -1.
     */
    public int selectedPosition = -1;

    public SelectableAdapter(Activity activity, ArrayList list) {
        super(list, activity);
    }

    /**
     * When focus is lost, main_text and bold are kept only for the selected row, and other rows
     * drop to black_9 and normal. When focus is gained, the item listener, if any, is told after
     * the row is restyled.
     */
    public static void onFocusChanged(SelectableAdapter selectableAdapter, ItemSelectableBinding itemSelectableBinding, int position, View view, boolean hasFocus) {
        int colorRes = R.color.main_text;
        int typefaceStyle = Typeface.BOLD;
        if (hasFocus) {
            itemSelectableBinding.root.setBackgroundResource(R.drawable.shape_radius_red_select_44);
            itemSelectableBinding.text.setTextColor(selectableAdapter.context.getColor(R.color.main_text));
            itemSelectableBinding.text.setTypeface(null, Typeface.BOLD);
            OnItemListener onItemListener = selectableAdapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
                return;
            }
            return;
        }
        itemSelectableBinding.root.setBackgroundResource(R.color.transparent);
        Context context = selectableAdapter.context;
        // The selected item keeps its highlight while unfocused
        if (position != selectableAdapter.selectedPosition) {
            colorRes = R.color.black_9;
        }
        itemSelectableBinding.text.setTextColor(context.getColor(colorRes));
        TextView textView = itemSelectableBinding.text;
        if (position != selectableAdapter.selectedPosition) {
            typefaceStyle = Typeface.NORMAL;
        }
        textView.setTypeface(null, typefaceStyle);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        return ItemSelectableBinding.inflate(LayoutInflater.from(this.context), parent, false);
    }

    public final void setSelectedPosition(int position) {
        int previous = this.selectedPosition;
        this.selectedPosition = position;
        // Selecting 2 after 0 redraws rows 0 and 2, while the first selection after -1 redraws
        // only the new row.
        if (previous > -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding binding, Object item, int position) {
        ItemSelectableBinding itemSelectableBinding = (ItemSelectableBinding) binding;
        String label = (String) item;
        itemSelectableBinding.text.setText(label);
        TextView textView = itemSelectableBinding.text;
        if (position == this.selectedPosition) {
            // The selected row's color depends on whether its root has focus at bind time:
            // main_text if it does, white if not.
            textView.setTextColor(this.context.getColor(itemSelectableBinding.root.isFocused() ? R.color.main_text : R.color.white));
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTextColor(this.context.getColor(R.color.black_9));
            textView.setTypeface(null, Typeface.NORMAL);
        }
        // The size of 32 is in scaled pixels, the unit setTextSize uses by default.
        textView.setTextSize(32.0f);
        // The listener is rebuilt on each bind so it carries the row's current position.
        textView.setOnFocusChangeListener(new FocusDispatcher(this, itemSelectableBinding, position, 12));
    }
}
