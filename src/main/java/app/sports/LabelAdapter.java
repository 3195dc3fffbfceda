/*
 * Binds a RecyclerView list of sport-type strings into ItemSportTypeBinding rows and keeps one row
 * styled as selected. Each row shows a display label taken from the optional labels map.
 * onBindData sets the text, colours and typeface from selectedPosition and the row's current
 * focus, then attaches a focus listener. onLabelFocusChange restyles a row when its focus changes
 * and forwards focus gains to onItemListener. setSelectedPosition moves the selection and asks
 * only the old and new rows to rebind, so their styling is refreshed through onBindData.
 */
package app.sports;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import app.dispatch.FocusDispatcher;
import app.ui.binding.ItemSportTypeBinding;

import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class LabelAdapter extends SingleTypeAdapter {
    /**
     * Optional lookup from a raw type string to the text shown. When the map is null or lacks the
     * key, the raw string itself is displayed.
     */
    public Map labels;

    /**
     * Index of the selected row. The constructor never sets it, so it starts at 0 and the first
     * row looks selected until setSelectedPosition is called. A negative value matches no row.
     */
    public int selectedPosition;

    /**
     * Typeface style 1 is Typeface.BOLD and 0 is NORMAL. Focus gives a dark-on-highlight look, and
     * blur restores white or 80% white by selection. selected is true only when this row is the
     * selected one.
     */
    public static void onLabelFocusChange(LabelAdapter adapter, int position, ItemSportTypeBinding viewBinding, View view, boolean isFocus) {
        // i is reused: on focus it holds a typeface style, and on blur it holds first a colour
        // resource id and then a style.
        int i = 0;
        boolean selected = true;
        // The focused branch returns early, so the blur styling below runs only when focus is
        // lost.
        if (isFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            viewBinding.root.setBackgroundResource(R.drawable.shape_category_focus);
            viewBinding.tvSportType.setTextColor(adapter.context.getColor(xyz.dortavo.view.R.color.black));
            TextView textView = viewBinding.tvSportType;
            if (adapter.selectedPosition != position) {
                selected = false;
            }
            if (selected) {
                i = Typeface.BOLD;
            } else {
                i = Typeface.NORMAL;
            }
            textView.setTypeface(null, i);
            return;
        }
        viewBinding.root.setBackgroundResource(android.R.color.transparent);
        TextView colorView = viewBinding.tvSportType;
        if (adapter.selectedPosition != position) {
            selected = false;
        }
        if (selected) {
            i = R.color.white;
        } else {
            i = R.color.color_write_80;
        }
        colorView.setTextColor(adapter.context.getColor(i));
        TextView typefaceView = viewBinding.tvSportType;
        // selected still holds the result of the identical check above, so this repeat never
        // changes it.
        if (adapter.selectedPosition != position) {
            selected = false;
        }
        if (selected) {
            i = Typeface.BOLD;
        } else {
            i = Typeface.NORMAL;
        }
        typefaceView.setTypeface(null, i);
    }

    @Override // xyz.dortavo.view.list.SingleTypeAdapter
    public final ViewBinding createBinding(ViewGroup parent) {
        return ItemSportTypeBinding.inflate(LayoutInflater.from(this.context), parent, false);
    }

    @Override // xyz.dortavo.view.list.SingleTypeAdapter
    public final void onBindData(ViewBinding binding, Object item, int position) {
        ItemSportTypeBinding views = (ItemSportTypeBinding) binding;
        String type = (String) item;
        // A null item binds nothing, so the recycled row keeps whatever text, colours and listener
        // it had before.
        if (type != null) {
            TextView textView = views.tvSportType;
            Map map = this.labels;
            String label = type;
            if (map != null) {
                // Example: with labels mapping "football" to "Football", that row shows
                // "Football". A row for "tennis", which is absent from the map, shows "tennis".
                if (map.containsKey(type)) {
                    label = (String) this.labels.get(type);
                }
            }
            textView.setText(label);
            // A row can be rebound while it holds focus, for example after notifyItemChanged from
            // setSelectedPosition. This branch keeps the focused look instead of resetting it to
            // the blurred one.
            if (views.root.isFocused()) {
                views.root.setBackgroundResource(R.drawable.shape_category_focus);
                views.tvSportType.setTextColor(this.context.getColor(xyz.dortavo.view.R.color.black));
            } else {
                views.root.setBackgroundResource(android.R.color.transparent);
                views.tvSportType.setTextColor(this.context.getColor(this.selectedPosition == position ? R.color.white : R.color.color_write_80));
            }
            // Bold follows selection alone, in both the focused and blurred branches, matching
            // onLabelFocusChange.
            views.tvSportType.setTypeface(null, this.selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL);
            // A new listener is attached on every bind, so it captures this row's current position
            // and binding rather than those of a recycled earlier use.
            views.root.setOnFocusChangeListener(new FocusDispatcher(this, position, views, 3));
        }
    }

    public final void setSelectedPosition(int position) {
        // The previous index is saved before the field changes, so both the old and the new row
        // can be refreshed.
        int originPosition = this.selectedPosition;
        this.selectedPosition = position;
        // The bounds checks skip -1 and stale indexes. Example: moving from 2 to 5 in a ten-item
        // list rebinds rows 2 and 5, while moving to -1 rebinds only row 2.
        if (originPosition >= 0 && originPosition < this.dataList.size()) {
            notifyItemChanged(originPosition);
        }
        if (position >= 0 && position < this.dataList.size()) {
            notifyItemChanged(position);
        }
    }

    public LabelAdapter(List list, Activity activity) {
        super(list, activity);
    }
}
