/*
 * Routes a long click on a list row to the right adapter's item listener, chosen by a type code
 * fixed at construction.
 */
package stream.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final int type;

    public final RecyclerView.Adapter mapper;

    public final RecyclerView.ViewHolder viewHolder;

    public ItemLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.mapper = adapter;
        this.viewHolder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // type decides how mapper is cast: 0 to ServerAdapter, 1 to the live TV ChannelAdapter, anything else to
        // BaseRecycleViewAdapter. A mismatched pair throws ClassCastException.
        switch (type) {
        case 0: {
            ServerAdapter adapter = (ServerAdapter) mapper;
            // The position is read when the click happens, so the row's current place is used;
            // isValidPosition also rejects NO_POSITION and the footer slot.
            int position = viewHolder.getBindingAdapterPosition();
            if (adapter.onItemListener != null
                && adapter.isValidPosition(position)) {
                adapter.onItemListener.onItemLongClick(v, position);
            }
            break;
        }
        case 1: {
            {
                app.livetv.ChannelAdapter adapter = (app.livetv.ChannelAdapter) mapper;
                int position = viewHolder.getBindingAdapterPosition();
                // Only NO_POSITION is filtered out here; there is no range check as in case 0.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.itemListener.onItemLongClick(v, position);
                }
                break;
            }
        }
        // Any other type leaves both the lookup and the dispatch to BaseRecycleViewAdapter.
        default: {
            BaseRecycleViewAdapter.dispatchItemLongClick((BaseRecycleViewAdapter) mapper,
                    (BaseRecycleViewAdapter.BaseViewHolder) viewHolder, v);
        }
        }
        // Returning true marks the long click as consumed for every type.
        return true;
    }
}
