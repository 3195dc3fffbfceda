/*
 * Handles keys from the inner channel list of a row bound in nested mode, using the row position
 * captured at bind time. It consumes keys that would move focus past the last channel or below the
 * last row, and forwards the rest to the outer adapter's itemListener.
 */
package app.livetv;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recommend.LiveChannelAdapter;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class TagVideoKeyListener implements OnItemListener {
    public final TagAdapter adapter;
    public final TagViewHolder holder;
    public final LiveChannelAdapter innerAdapter;
    public final int position;
    public final RecyclerView.ViewHolder viewHolder;

    public TagVideoKeyListener(int position, RecyclerView.ViewHolder viewHolder, TagViewHolder tagViewHolder, TagAdapter tagAdapter, LiveChannelAdapter liveChannelAdapter) {
        this.adapter = tagAdapter;
        this.position = position;
        this.holder = tagViewHolder;
        this.innerAdapter = liveChannelAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onItemFocus(View view, int itemPosition) {
        this.adapter.getClass();
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int itemPosition) {
        int position = this.position;
        TagAdapter tagAdapter = this.adapter;
        // Up, or down on any row but the last, scrolls this row's inner list back to its first
        // channel before the key is handled further; this runs for both press and release events.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position != tagAdapter.tags.size() - 1)) {
            this.holder.binding.recyclerView.scrollToPosition(0);
        }
        // Right on the last channel is consumed so focus stays in this row.
        if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && itemPosition == this.innerAdapter.getItemCount() - 1) {
            return true;
        }
        // Down on the last row is consumed: with 3 tags, row 2 stops here.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position == tagAdapter.tags.size() - 1) {
            return true;
        }
        if (tagAdapter.itemListener != null) {
            // Forwards the holder's current position, which can differ from the one captured at
            // bind time.
            return tagAdapter.itemListener.onItemKey(view, keyCode, keyEvent, this.viewHolder.getBindingAdapterPosition(), itemPosition);
        }
        return false;
    }
}
