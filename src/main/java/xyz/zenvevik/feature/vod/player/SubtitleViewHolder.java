/*
 * ViewHolder whose itemView is the inflated row root; the adapter and focus listener reach the
 * child views through binding.
 */
package xyz.zenvevik.feature.vod.player;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TvSubtitleMenuItemBinding;

public final class SubtitleViewHolder extends RecyclerView.ViewHolder {
    public final TvSubtitleMenuItemBinding binding;

    public SubtitleViewHolder(TvSubtitleMenuItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
