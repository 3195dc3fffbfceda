/*
 * Holds one group row's views, with the count view looked up only in compact mode and null
 * otherwise. Applies LiveSettings text spacing to the whole row once, at creation.
 */
package app.live;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.R;

import app.ui.binding.ItemMobileLiveGroupBinding;
import favorites.LiveSettings;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final ItemMobileLiveGroupBinding binding;
    public final TextView countView;

    public GroupViewHolder(ItemMobileLiveGroupBinding binding, boolean compactMode) {
        super(binding.rootView);
        this.binding = binding;
        this.countView = compactMode ? (TextView) binding.rootView.findViewById(R.id.count) : null;
        LiveSettings.applyTextSpacingRecursive(binding.rootView);
    }
}
