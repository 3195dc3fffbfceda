/*
 * Keeps a channel row's view and its binding, which ChannelAdapter assigns right after
 * construction.
 */
package live.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemLiveChannelWithEpgBinding;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public ItemLiveChannelWithEpgBinding binding;

    public ChannelViewHolder(View v) {
        super(v);
    }
}
