/*
 * Holds one row of an IPTV source list. It applies the shared text spacing to the row's whole view
 * tree once, when the holder is created.
 */
package app.iptv;

import androidx.recyclerview.widget.RecyclerView;

import favorites.LiveSettings;
import app.ui.binding.ItemMobileIptvSourceBinding;

public final class AuthTypeViewHolder extends RecyclerView.ViewHolder {

    public final ItemMobileIptvSourceBinding binding;

    public AuthTypeViewHolder(ItemMobileIptvSourceBinding binding) {
        super(binding.root);
        this.binding = binding;
        LiveSettings.applyTextSpacingRecursive(binding.root);
    }
}
