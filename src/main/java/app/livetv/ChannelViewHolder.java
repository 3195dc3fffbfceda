/*
 * Holder for one channel card; ChannelAdapter.onCreateViewHolder sets binding right after
 * construction, so it is null until then.
 */
package app.livetv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChannelItemBinding;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public ChannelItemBinding binding;

    public ChannelViewHolder(@NonNull View view) {
        super(view);
    }
}
