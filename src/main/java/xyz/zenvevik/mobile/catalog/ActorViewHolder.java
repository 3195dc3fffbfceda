/*
 * Holds the inflated actor item binding, and applies the text spacing setting to its whole view
 * tree once, when the holder is created.
 */
package xyz.zenvevik.mobile.catalog;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMobilePreviewActorBinding;

import favorites.LiveSettings;

public final class ActorViewHolder extends RecyclerView.ViewHolder {
    public final ItemMobilePreviewActorBinding binding;

    public ActorViewHolder(ItemMobilePreviewActorBinding binding) {
        super(binding.root);
        this.binding = binding;
        LiveSettings.applyTextSpacingRecursive(binding.root);
    }
}
