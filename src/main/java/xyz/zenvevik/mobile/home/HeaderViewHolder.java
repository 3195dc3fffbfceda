/*
 * View holder for a collection row. It applies text spacing across the whole inflated layout once,
 * at creation, so every later rebind reuses the adjusted views.
 */
package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMobileCollectionBinding;
import favorites.LiveSettings;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final ItemMobileCollectionBinding binding;

    public HeaderViewHolder(ItemMobileCollectionBinding itemMobileCollectionBinding) {
        super(itemMobileCollectionBinding.root);
        LiveSettings.applyTextSpacingRecursive(itemMobileCollectionBinding.root);
        binding = itemMobileCollectionBinding;
    }
}
