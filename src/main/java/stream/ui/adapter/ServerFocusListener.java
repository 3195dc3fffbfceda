/*
 * Reports focus on a server row. Gaining focus sends the row's current position to the adapter's
 * item listener, but only when a listener is set and the position is a server index. Losing focus
 * clears the name view's selected state.
 */
package stream.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ServerBinding;

public class ServerFocusListener implements View.OnFocusChangeListener {
    public final ServerAdapter adapter;

    public final RecyclerView.ViewHolder viewHolder;

    public final ServerBinding binding;

    public ServerFocusListener(ServerAdapter adapter, RecyclerView.ViewHolder viewHolder, ServerBinding binding) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.binding = binding;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {


        if (hasFocus) {
            // Read at focus time, so a row that moved since binding reports its new index.
            int position = viewHolder.getBindingAdapterPosition();
            if (adapter.onItemListener != null
                && adapter.isValidPosition(position)) {
                adapter.onItemListener.onItemFocus(v, position);
            }
        } else {
            binding.tvName.setSelected(false);
        }
    }
}
