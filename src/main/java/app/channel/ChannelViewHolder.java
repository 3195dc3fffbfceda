/*
 * Holds a server row's view. ServerAdapter assigns binding right after construction, since the
 * constructor leaves it null.
 */
package app.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemServerBinding;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {

    public ItemServerBinding binding;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
