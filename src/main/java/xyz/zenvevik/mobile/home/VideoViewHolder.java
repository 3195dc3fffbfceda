package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MobileBannerItemBinding;

/**
 * Holds the banner item binding; its root is the item view.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final MobileBannerItemBinding binding;

    public VideoViewHolder(MobileBannerItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
