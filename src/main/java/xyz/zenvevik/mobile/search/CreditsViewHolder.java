/*
 * Holds the binding of one person row and applies text spacing once to its whole view tree when
 * the holder is built, not on each bind.
 */
package xyz.zenvevik.mobile.search;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMobileSearchPersonBinding;
import favorites.LiveSettings;

public final class CreditsViewHolder extends RecyclerView.ViewHolder {
    public final ItemMobileSearchPersonBinding binding;

    public CreditsViewHolder(ItemMobileSearchPersonBinding binding) {
        super(binding.root);
        this.binding = binding;
        LiveSettings.applyTextSpacingRecursive(binding.root);
    }
}
