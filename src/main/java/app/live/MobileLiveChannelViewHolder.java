/*
 * Holds one channel row's bound views and applies LiveSettings text spacing to the whole row tree
 * once, when the holder is created.
 */
package app.live;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMobileLiveChannelBinding;
import favorites.LiveSettings;

public final class MobileLiveChannelViewHolder extends RecyclerView.ViewHolder {
    public final ItemMobileLiveChannelBinding binding;

    public MobileLiveChannelViewHolder(ItemMobileLiveChannelBinding binding) {
        super(binding.root);
        this.binding = binding;
        LiveSettings.applyTextSpacingRecursive(binding.root);
    }
}
