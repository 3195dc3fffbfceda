/*
 * Binds live categories to rows showing name and program count, with the media-type icon always
 * hidden. One row at a time can be marked selected. Its background depends on both selection and
 * focus, and focus changes are routed through a FocusDispatcher created per bind with tag 1.
 * setFocusStyle gives the focus-change outcome: notify the item listener and switch backgrounds.
 */
package stream.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.CategoryBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.list.SingleTypeAdapter;

public class CategoryAdapter extends SingleTypeAdapter<LiveCategoryEntity, CategoryBinding> {


    /**
     * NO_POSITION means no row is selected.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public CategoryAdapter(ArrayList<LiveCategoryEntity> dataList, Activity activity) {
        super(dataList, activity);
    }

    /**
     * Redraws only the old and new rows, skipping indices outside the list; moving from 2 to 5
     * notifies rows 2 and 5.
     */
    public void setSelectedPosition(int position) {
        int oldPos = selectedPosition;
        selectedPosition = position;
        if (oldPos >= 0 && oldPos < getItemCount()) notifyItemChanged(oldPos);
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) notifyItemChanged(selectedPosition);
    }



    @Override
    public void onBindData(CategoryBinding binding, LiveCategoryEntity item, int position) {
        binding.tvGroupName.setText(item.getName());

        // Totals of zero or below show an empty count rather than "0".
        binding.tvGroupCount.setText(item.getProgramTotal() > 0
            ? String.valueOf(item.getProgramTotal()) : "");
        binding.ivMediaType.setVisibility(View.GONE);

        // The selected row is drawn with the focus shape when focused and the plain shape
        // otherwise; every other row is transparent.
        binding.root.setBackgroundResource(position == selectedPosition
            ? (binding.root.isFocused() ? R.drawable.shape_group_new_focus : R.drawable.shape_group_new)
            : R.color.transparent);

        // A fresh listener is made on each bind because it captures this bind's position and
        // binding.
        binding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, binding, 1));
    }

    @Override
    public CategoryBinding createBinding(@NonNull ViewGroup viewGroup) {
        return CategoryBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    /**
     * Gaining focus notifies the listener and shows the focus shape; losing it restores the
     * selected shape or transparency.
     */
    public static void setFocusStyle(CategoryAdapter adapter, int position,
                                      CategoryBinding binding, View v, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.onItemListener != null) {
                adapter.onItemListener.onItemFocus(v, position);
            }
            binding.root.setBackgroundResource(R.drawable.shape_group_new_focus);
        } else {
            binding.root.setBackgroundResource(adapter.selectedPosition == position
                    ? R.drawable.shape_group_new : R.color.transparent);
        }
    }
}
