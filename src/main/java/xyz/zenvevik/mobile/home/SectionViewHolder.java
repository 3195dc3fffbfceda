/*
 * RecyclerView holder for a grid channel item binding; LiveSettings text spacing is applied to the
 * whole item view once, when the holder is created.
 */
package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MobileGridChannelBinding;
import favorites.LiveSettings;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final MobileGridChannelBinding binding;

    public SectionViewHolder(MobileGridChannelBinding mobileGridChannelBinding) {
        super(mobileGridChannelBinding.root);
        this.binding = mobileGridChannelBinding;
        LiveSettings.applyTextSpacingRecursive(mobileGridChannelBinding.root);
    }
}
