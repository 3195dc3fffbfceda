/*
 * Renders a list of strings in one of two row layouts, chosen by the style value given at
 * construction. createBinding picks the layout. onBindData receives the binding and the element,
 * sets the text and applies a selected look to the row at selectedIndex. Both methods switch on
 * the same final style, so the cast in onBindData matches the layout that createBinding inflated.
 */
package adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.binding.ItemSeasonMobileBinding;
import app.binding.MultiStyleItemBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.list.SingleTypeAdapter;

public final class MultiStyleAdapter extends SingleTypeAdapter {
    public final int selectedIndex;
    /**
     * Style 0 uses the multi-style item layout; every other value uses the season title layout.
     */
    public final int style;
    public MultiStyleAdapter(List items, Activity activity, int selectedIndex, int style) {
        super(items, activity);
        this.style = style;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        ViewBinding binding;
        switch (style) {
            case 0:
                // This branch inflates with the parent's context, while the default branch uses
                // the inherited context field.
                binding = MultiStyleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                break;
            default:
                binding = ItemSeasonMobileBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
        }
        return binding;
    }

    @Override
    public void onBindData(@NonNull ViewBinding viewBinding, Object data, int position) {
        switch (style) {
            case 0:
                MultiStyleItemBinding bd = (MultiStyleItemBinding) viewBinding;
                String text = (String) data;
                bd.text.setText(text);

                // The selected row is bold in the main colour; the other rows are normal weight in
                // white.
                TextView textView = bd.text;
                // 根据选中状态设置样式
                if (position == selectedIndex) {
                    // 选中状态
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(context.getColor(R.color.main_color));
                } else {
                    // 未选中状态
                    textView.setTypeface(null, Typeface.NORMAL);
                    textView.setTextColor(context.getColor(R.color.white));
                }

                // The divider is hidden only under the last row; with 4 items, only position 3
                // loses it.
                if (position == getItemCount() - 1) {
                    bd.divider.setVisibility(View.GONE);
                } else {
                    bd.divider.setVisibility(View.VISIBLE);
                }
                break;
            default:
                ItemSeasonMobileBinding seasonBinding = (ItemSeasonMobileBinding) viewBinding;
                String content = (String) data;

                // Selection is stored on the root view and read back below to choose white or grey
                // text.
                seasonBinding.root.setSelected(position == selectedIndex);

                // The Arial font is loaded from the packaged Flutter assets on every bind of a
                // default-style row.
                Typeface typeface = Typeface.createFromAsset(
                        context.getAssets(),
                        "flutter_assets/assets/others/Arial.ttf");
                int color = seasonBinding.root.isSelected() ? context.getResources().getColor(R.color.color_write)
                        : context.getResources().getColor(R.color.color_666);
                seasonBinding.tvSeasonTitle.setTextColor(color);
                seasonBinding.tvSeasonTitle.setTypeface(typeface);
                seasonBinding.tvSeasonTitle.setText(content);
                break;
        }
    }
}
