/*
 * Handles keys from the channel list inside a row that TagAdapter binds in placeholder mode. It
 * returns the list to its first channel on up moves and on down moves from any row but the last.
 * It consumes Right at the last channel and Down on the last row, and passes every other key to
 * TagAdapter's itemListener with the row's current position.
 */
package live.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recommend.LiveChannelAdapter;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class TagItemKeyListener implements OnItemListener {
    public final TagAdapter adapter;
    /**
     * Row position captured at bind time; compared with the last tag index to detect the bottom
     * row.
     */
    public final int position;
    public final TagViewHolder tagHolder;
    public final LiveChannelAdapter videoAdapter;
    public final RecyclerView.ViewHolder viewHolder;

    public TagItemKeyListener(int position, RecyclerView.ViewHolder viewHolder, TagViewHolder tagHolder, TagAdapter adapter, LiveChannelAdapter videoAdapter) {
        this.adapter = adapter;
        this.position = position;
        this.tagHolder = tagHolder;
        this.videoAdapter = videoAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onItemFocus(View v, int pos) {
        // Focus changes need no handling here.
    }

    /**
     * adapterPosition is the channel's index within the row; returns true when the key is
     * consumed.
     */
    @Override
    public final boolean onItemKey(View v, int keyCode, KeyEvent event, int adapterPosition) {
        int position = this.position;
        TagAdapter adapter = this.adapter;
        // This runs on both key-down and key-up and does not consume the key.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position != adapter.tags.size() - 1)) {
            TvRecyclerView list = tagHolder.binding.rvTagVideos;
            list.scrollToPosition(0);
        }
        // Consuming Right at the last channel keeps focus inside the row. Example: with 7
        // channels, Right on index 6 returns true.
        if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && adapterPosition == videoAdapter.getItemCount() - 1) {
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || position != adapter.tags.size() - 1) {
            if (adapter.itemListener != null) {
                // The row's position is read now, while the stored position stays at its bind-time
                // value.
                int itemPosition = viewHolder.getBindingAdapterPosition();
                return adapter.itemListener.onKey(v, keyCode, event, itemPosition, adapterPosition);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
