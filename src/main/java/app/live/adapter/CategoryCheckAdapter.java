/*
 * Lists categories, each with a check icon that shows whether CategoryManager reports the category
 * as hidden. category_check is used when it is not hidden, and category_uncheck when it is. The
 * icon is tinted main_text while the row is focused. onBindData sets the name and icon and then
 * attaches a kind-2 FocusChangeHandler, which calls applyCategoryCheckFocus to restyle the row on
 * focus changes. Holders are marked non-recyclable on every bind.
 */
package app.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.binding.CategoryCheckBinding;

import org.drive_hunter.R;

import category.CategoryManager;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class CategoryCheckAdapter extends SingleTypeAdapter {

    public CategoryCheckAdapter(List<LiveCategoryEntity> category, Activity context) {
        super(category, context);
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return CategoryCheckBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public void onBindData(ViewBinding viewBinding, Object item, int position) {
        CategoryCheckBinding binding = (CategoryCheckBinding) viewBinding;
        LiveCategoryEntity category = (LiveCategoryEntity) item;
        binding.tvName.setText(category.getName());

        // The hidden state is read from the CategoryManager singleton on each bind, so rebinding a
        // row picks up a toggle made elsewhere.
        int resId = !CategoryManager.getInstance().isCategoryHidden(category.getCategoryId())
                ? R.drawable.category_check
                : R.drawable.category_uncheck;

        int color = binding.root.isFocused()
                ? R.color.main_text
                : R.color.white;

        UiUtils.setSvgPicture(binding.ivCheck, resId, color);

        binding.root.setOnFocusChangeListener(
                new FocusChangeHandler(this, position, binding, category));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the normal bind and marks each bound holder as not recyclable, so
        // RecyclerView does not reuse it for another position.
        holder.setIsRecyclable(false);
    }

    /**
     * Recomputes the check icon from CategoryManager on every focus change instead of caching it,
     * so the icon reflects the current hidden state. A focused row gets main_text colours and the
     * red select background. An unfocused row gets white text, a transparent background, and the
     * icon set through the overload that takes no colour.
     */
    public static void applyCategoryCheckFocus(CategoryCheckAdapter adapter, int position,
                                                CategoryCheckBinding binding, LiveCategoryEntity item,
                                                View v, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.onItemListener != null)
                adapter.onItemListener.onItemFocus(v, position);

            binding.tvName.setSelected(true);
            binding.tvName.setTextColor(adapter.context.getColor(R.color.main_text));
            binding.root.setBackgroundResource(R.drawable.shape_radius_red_select_12);
            int resId = !CategoryManager.getInstance().isCategoryHidden(item.getCategoryId())
                            ? R.drawable.category_check
                            : R.drawable.category_uncheck;
            UiUtils.setSvgPicture(binding.ivCheck, resId, R.color.main_text);
        } else {
            binding.tvName.setSelected(false);
            binding.tvName.setTextColor(adapter.context.getColor(R.color.white));
            binding.root.setBackgroundResource(R.color.transparent);
            int resId = !CategoryManager.getInstance().isCategoryHidden(item.getCategoryId())
                            ? R.drawable.category_check
                            : R.drawable.category_uncheck;
            UiUtils.setSvgPicture(binding.ivCheck, resId);
        }
    }
}
