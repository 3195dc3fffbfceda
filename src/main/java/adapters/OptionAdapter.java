/*
 * Backs a ListView-style list of string options and marks the option at selectedIndex with a check
 * icon and a white label. getView reuses row views through their tag. It strips an "(AI)" suffix
 * from the label text and shows a badge instead. selectedIndex is public and mutable; getView
 * reads it when rows are drawn, so a change appears once the list redraws.
 */
package adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.binding.OptionItemBinding;

import org.drive_hunter.R;

import xyz.zenvevik.core.player.ViewActionRunnable;

public final class OptionAdapter extends BaseAdapter {
    public final List items;
    public final Activity activity;
    public int selectedIndex;
    public static final int defaultIndex = 0;
    /**
     * Points at the binding of the row that getView handled most recently, not at any fixed row.
     */
    public OptionItemBinding binding;

    public OptionAdapter(int selectedIndex, Activity activity, List items) {
        this.items = items;
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row stores its binding in the view's tag, so a recycled convertView can fetch the
        // binding back without inflating again.
        if (convertView == null) {
            binding = OptionItemBinding.inflate(LayoutInflater.from(activity), parent, false);
            convertView = binding.root;
            convertView.setTag(binding); // 保存到 convertView 的 tag 中
        } else {
            binding = (OptionItemBinding) convertView.getTag();
        }
        // Posts a runnable built from this adapter onto the row's message queue, so it runs after
        // this getView call returns.
        binding.root.post(new ViewActionRunnable(this, 26));

        binding.root.setSelected(position == selectedIndex);

        // Reads the selection just set on the root, which is convertView itself. Resource 0 clears
        // the check icon on unselected rows.
        binding.checkIcon.setImageResource(convertView.isSelected() ? R.mipmap.check : 0);
        // For an option such as "Chinese (AI)", the label shows "Chinese" and the AI badge becomes
        // visible; plain options hide the badge.
        binding.label.setText(((String) items.get(position)).replace("(AI)", "").trim());
        binding.aiBadge.setVisibility(((String) items.get(position)).contains("(AI)") ? View.VISIBLE : View.GONE);
        // The font is loaded from the packaged Flutter assets on every getView call.
        Typeface typeface = Typeface.createFromAsset(
                activity.getAssets(),
                "flutter_assets/assets/others/Arial.ttf");
        binding.label.setTextColor(activity.getColor(binding.root.isSelected() ? R.color.color_write : R.color.color_666));
        binding.label.setTypeface(typeface);
        return convertView;
    }

}
