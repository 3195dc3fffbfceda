/*
 * Renders a list of CategoryEntity items through BaseRecycleViewAdapter, using two holder kinds
 * chosen by the entity's source type. getItemViewType maps source type 5 to view type 5,
 * onCreateCustomViewHolder inflates the image layout for that type and the text layout otherwise,
 * and bindViewHolder casts the holder back to match. selectedPosition is the shared state:
 * bindViewHolder and each text row's focus listener read it to pick colors, typeface or image, and
 * setSelectedPosition changes it and rebinds the old and new rows.
 */
package xyz.zenvevik.feature.home;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.CategoryItemBinding;
import app.ui.binding.CategoryKidItemBinding;

import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public final class CategoryAdapter extends BaseRecycleViewAdapter {
    /**
     * Adapter position of the highlighted row, starting at the first row. Changing it through
     * setSelectedPosition rebinds the affected rows; a direct write to this public field does not.
     */
    public int selectedPosition = 0;
    public CategoryAdapter(FragmentActivity context, ArrayList<CategoryEntity> dataList) {
        super(dataList, context);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder h, Object o, int adapterPosition) {
        CategoryEntity itemData = (CategoryEntity) o;
        // The kids category is shown as an image instead of a title
        if (getItemViewType(adapterPosition) == 5) {
            // onCreateCustomViewHolder creates KidsCategoryViewHolder for view type 5, so this
            // cast holds. Selection swaps between two images, and the text and focus handling
            // below are skipped for these rows.
            KidsCategoryViewHolder holder = (KidsCategoryViewHolder) h;
            ((CategoryKidItemBinding) holder.binding).ivCategory.setImageResource(selectedPosition == adapterPosition ? R.mipmap.kids_select : R.mipmap.kids_unselect);
            return;
        }

        final CategoryViewHolder holder = (CategoryViewHolder) h;
        ((CategoryItemBinding) holder.binding).categoryText.setTextSize(36);
        ((CategoryItemBinding) holder.binding).categoryText.setText(itemData.getTitle());

        // A selected row is bold, in black if its root already holds focus (matching the focused
        // style set below) or white otherwise. Other rows use normal weight in color_write_80.
        if (selectedPosition == adapterPosition) {
            ((CategoryItemBinding) holder.binding).categoryText.setTextColor(
                    context.getColor(((CategoryItemBinding) holder.binding).rootLayout.isFocused() ? xyz.dortavo.view.R.color.black
                            : R.color.white)
            );
            ((CategoryItemBinding) holder.binding).categoryText.setTypeface(null, Typeface.BOLD);
        } else {
            ((CategoryItemBinding) holder.binding).categoryText.setTextColor(context.getColor(R.color.color_write_80));
            ((CategoryItemBinding) holder.binding).categoryText.setTypeface(null, Typeface.NORMAL);
        }
        ((CategoryItemBinding) holder.binding).rootLayout.setOnFocusChangeListener((v, hasFocus) -> {
            // The listener is set again on every bind, so it captures this bind's adapterPosition
            // but reads selectedPosition when focus changes. Gaining focus reports the position to
            // onItemListener and applies the focus background with black text; losing focus
            // restores a transparent background with the selected or unselected color.
            if (hasFocus) {
                if (onItemListener != null) {
                    onItemListener.onItemFocus(v, adapterPosition);
                }
                ((CategoryItemBinding) holder.binding).rootLayout.setBackgroundResource(R.drawable.shape_category_focus);
                ((CategoryItemBinding) holder.binding).categoryText.setTextColor(context.getColor(xyz.dortavo.view.R.color.black));
                ((CategoryItemBinding) holder.binding).categoryText.setTypeface(null, selectedPosition == adapterPosition ? Typeface.BOLD : Typeface.NORMAL);
            } else {
                ((CategoryItemBinding) holder.binding).rootLayout.setBackgroundResource(R.color.transparent);
                ((CategoryItemBinding) holder.binding).categoryText.setTextColor(context.getColor(
                        selectedPosition == adapterPosition ? R.color.white : R.color.color_write_80));
                ((CategoryItemBinding) holder.binding).categoryText.setTypeface(null, selectedPosition == adapterPosition ? Typeface.BOLD : Typeface.NORMAL);
            }
        });
    }

    /**
     * Example: with row 0 selected, setSelectedPosition(3) stores 3, then rebinds row 3 (now bold)
     * and row 0 (back to normal). Both notifications are needed because a row's style is computed
     * only at bind time. Passing the current position rebinds that row twice.
     */
    public final void setSelectedPosition(int position) {
        final int pre = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(pre);
    }

    @Override
    public final int getItemViewType(int position) {
        if (((CategoryEntity) dataList.get(position)).getSourceType() == 5) {
            return 5;
        }
        return super.getItemViewType(position);
    }

    @Override
    public final BaseViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 5) {
            return new KidsCategoryViewHolder(CategoryKidItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        return new CategoryViewHolder(CategoryItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
