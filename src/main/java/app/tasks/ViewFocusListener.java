package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.livetv.ChannelAdapter;

/**
 * Focus listener of a channel row in app.livetv.ChannelAdapter: focus gain is passed to the
 * adapter's item listener with the holder's bound position (its only caller uses kind 2).
 */
public final class ViewFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ChannelAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ViewFocusListener(ChannelAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only focus gain is reported, and only for a bound holder.
        if (hasFocus) {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapter.itemListener != null) {
                adapter.itemListener.onItemFocus(view, position);
            }
        }
    }
}
