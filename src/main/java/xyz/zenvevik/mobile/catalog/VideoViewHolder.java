/*
 * Holds the inflated video item binding, so VideoAdapter can reach its views when binding each
 * position.
 */
package xyz.zenvevik.mobile.catalog;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMobileVideoBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ItemMobileVideoBinding binding;

    public VideoViewHolder(ItemMobileVideoBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
