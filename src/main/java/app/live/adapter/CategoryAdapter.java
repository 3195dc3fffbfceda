/*
 * Binds live categories into rows that show a name and a program count, and highlights the row
 * whose category id equals selectedId. onBindData styles each row from its selection state and its
 * current focus. It then attaches a kind-0 FocusChangeHandler, and that handler calls
 * applyCategoryFocus whenever the row gains or loses focus. Both paths read selectedId, so they
 * have to stay in step: the unfocused branch of applyCategoryFocus restores the same look that
 * onBindData gives an unfocused row. setSelectedCategory changes selectedId and rebinds only the
 * rows that are affected.
 */
package app.live.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import app.binding.CategoryItemBinding;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class CategoryAdapter extends SingleTypeAdapter {

    // -1 mean no category selected
    public int selectedId = -1;

    public CategoryAdapter(ArrayList<LiveCategoryEntity> category, Activity context) {
        super(category, context);
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return CategoryItemBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    /**
     * Stores the new id before notifying, because the rebind triggered by notifyItemChanged reads
     * selectedId. Only the first row matching the old id and the first row matching the new id are
     * refreshed. If an id is not in the list, nothing is notified for it. If the old and new ids
     * are equal, the same row is notified twice.
     */
    public void setSelectedCategory(int categoryId) {
        int oldId = selectedId;
        selectedId = categoryId;

        // Update UI for old
        for (int i = 0; i < dataList.size(); i++) {
            if (((LiveCategoryEntity) dataList.get(i)).getCategoryId() == oldId) {
                notifyItemChanged(i);
                break;
            }
        }
        // Update UI for new
        for (int i = 0; i < dataList.size(); i++) {
            if (((LiveCategoryEntity) dataList.get(i)).getCategoryId() == categoryId) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onBindData(ViewBinding viewBinding, Object item, int position) {
        CategoryItemBinding binding = (CategoryItemBinding) viewBinding;
        LiveCategoryEntity category = (LiveCategoryEntity) item;
        binding.tvName.setText(category.getName());
        // A negative total shows as empty text, while zero still shows, so -1 gives "" and 0 gives
        // "0".
        String programTotal =
                category.getProgramTotal() >= 0 ? String.valueOf(category.getProgramTotal()) : "";
        binding.tvCount.setText(programTotal);

        // Only the category with id -3 shows the live_search icon, tinted main_text when focused
        // and black_9 otherwise. Every other row hides the icon so that a reused view does not
        // keep it.
        if (category.getCategoryId() == -3) {
            binding.ivIcon.setVisibility(View.VISIBLE);

            int resId = binding.root.isFocused()
                    ? R.color.main_text
                    : R.color.black_9;

            UiUtils.setSvgPicture(binding.ivIcon, R.drawable.live_search, resId);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }

        // The selected row's look depends on focus at bind time. A focused row gets the red select
        // background and main_text, and an unfocused one gets black4 with white text. The tvCount
        // condition is inverted but gives the same colours as tvName.
        if (category.getCategoryId() == selectedId) {
            binding.tvName.setTextColor(context.getColor(
                    binding.root.isFocused() ? R.color.main_text : R.color.white));
            binding.tvCount.setTextColor(context.getColor(
                    !binding.root.isFocused() ? R.color.white : R.color.main_text));
            binding.root.setBackgroundResource(
                    binding.root.isFocused() ?
                            R.drawable.shape_radius_red_select_12 :
                            R.drawable.shape_radius_black4_12);
            binding.tvName.setTypeface(null, Typeface.BOLD);
            binding.tvCount.setTypeface(null, Typeface.BOLD);
        } else {
            // Every style is reset here, because a bound view may still carry the selected styling
            // from an earlier item.
            binding.tvName.setTextColor(context.getColor(R.color.black_9));
            binding.tvCount.setTextColor(context.getColor(R.color.black_9));
            binding.tvName.setTypeface(null, Typeface.NORMAL);
            binding.tvCount.setTypeface(null, Typeface.NORMAL);
            binding.root.setBackgroundResource(R.color.transparent);
        }

        // A new listener is created on each bind so that it captures this row's current position,
        // entity and binding.
        binding.root.setOnFocusChangeListener(
                new FocusChangeHandler(this, position, category, binding, 0));
    }

    /**
     * On gaining focus, this reports the row to onItemListener, if one is set, and always applies
     * the focused style, whether or not the row is selected. On losing focus, it applies the
     * selected style (white on black4) or the plain style (black_9 on transparent), depending on
     * whether the item's id equals adapter.selectedId.
     */
    public static void applyCategoryFocus(CategoryAdapter adapter, int position,
                                           LiveCategoryEntity item, CategoryItemBinding binding,
                                           View v, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.onItemListener != null)
                adapter.onItemListener.onItemFocus(v, position);

            if (item.getCategoryId() == -3)
                UiUtils.setSvgPicture(binding.ivIcon, R.drawable.live_search, R.color.main_text);

            binding.tvName.setTextColor(adapter.context.getColor(R.color.main_text));
            binding.tvCount.setTextColor(adapter.context.getColor(R.color.main_text));
            binding.tvName.setSelected(true);
            binding.root.setBackgroundResource(R.drawable.shape_radius_red_select_12);
        } else {
            if (item.getCategoryId() == -3)
                UiUtils.setSvgPicture(binding.ivIcon, R.drawable.live_search, R.color.black_9);

            binding.tvName.setTextColor(adapter.context.getColor(
                    item.getCategoryId() == adapter.selectedId ? R.color.white : R.color.black_9));
            binding.tvCount.setTextColor(adapter.context.getColor(
                    item.getCategoryId() == adapter.selectedId ? R.color.white : R.color.black_9));
            binding.tvName.setSelected(false);
            binding.root.setBackgroundResource(
                    item.getCategoryId() == adapter.selectedId ?
                            R.drawable.shape_radius_black4_12 :
                            R.color.transparent);
        }
    }
}
