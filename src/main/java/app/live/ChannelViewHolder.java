package app.live;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MobileChannelBinding;

/**
 * Holder for a channel card of ChannelListAdapter; it keeps the binding it was created from.
 */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final MobileChannelBinding binding;

    public ChannelViewHolder(MobileChannelBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
