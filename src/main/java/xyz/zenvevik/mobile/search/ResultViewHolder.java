/*
 * Row holder for a live-channel item binding; it applies LiveSettings text spacing to the whole
 * row once, when the holder is created, rather than on each bind.
 */
package xyz.zenvevik.mobile.search;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemLiveChannelBinding;
import favorites.LiveSettings;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public final ItemLiveChannelBinding binding;

    public ResultViewHolder(ItemLiveChannelBinding binding) {
        super(binding.root);
        this.binding = binding;
        LinearLayout root = binding.root;
        LiveSettings.applyTextSpacingRecursive(root);
    }

}
