/*
 * Wraps a banner item binding as a RecyclerView view holder and keeps the binding so bind code can
 * reach its child views.
 */
package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MobileBannerItemBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final MobileBannerItemBinding binding;

    public BannerViewHolder(MobileBannerItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
