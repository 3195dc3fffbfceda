/*
 * Reacts to focus on a server row. When the row gains focus, its current position goes to the
 * adapter's listener, but only if a listener is set and the position is a server index. When the
 * row loses focus, the name's selected state is cleared.
 */
package app.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemServerBinding;

public final class ServerFocusListener implements View.OnFocusChangeListener {

    public final ServerAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final ItemServerBinding binding;

    public ServerFocusListener(ServerAdapter adapter, RecyclerView.ViewHolder holder, ItemServerBinding binding) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ServerAdapter adapter = this.adapter;

        if (hasFocus) {
            int position = holder.getBindingAdapterPosition();

            if (adapter.listener != null && adapter.isValidPosition(position)) {
                adapter.listener.onItemFocus(v, position);
            }

            return;
        }
        binding.name.setSelected(false);
    }
}
