package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.y1_2;

import app.ui.binding.ItemMobileCollectionBinding;
import favorites.LiveSettings;

/**
 * Row holder for a collection header, styled when created.
 */
public final class HeaderViewHolder extends y1_2 {
    public final ItemMobileCollectionBinding binding;

    public HeaderViewHolder(ItemMobileCollectionBinding itemMobileCollectionBinding) {
        super(itemMobileCollectionBinding.root);
        LiveSettings.applyTextSpacingRecursive(itemMobileCollectionBinding.root);
        binding = itemMobileCollectionBinding;
    }
}
