package com.google.android.gms.internal.ads;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.LiveChannelAdapter;
import live.ui.TagAdapter;
import live.ui.TagViewHolder;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * App lambda parked in this package (R8 name): key handling for the channel list inside a loaded
 * tag row of live.ui.TagAdapter. It carries the tag id, not the row index, and looks the row up
 * when a key arrives (TagAdapter.findTagPosition), so it stays right after tags move. Otherwise it
 * does what live.ui.TagItemKeyListener does for placeholder rows.
 */
public final class cb_2 implements OnItemListener {
    public final int tagId;
    public final RecyclerView.ViewHolder viewHolder;
    public final TagViewHolder tagHolder;
    public final TagAdapter adapter;
    public final LiveChannelAdapter videoAdapter;

    public cb_2(int tagId, RecyclerView.ViewHolder viewHolder, TagViewHolder tagHolder, TagAdapter adapter, LiveChannelAdapter videoAdapter) {
        this.tagId = tagId;
        this.viewHolder = viewHolder;
        this.tagHolder = tagHolder;
        this.adapter = adapter;
        this.videoAdapter = videoAdapter;
    }

    @Override
    public final void onItemFocus(View v, int pos) {
        // Focus changes need no handling here.
    }

    @Override
    public final boolean onItemKey(View v, int keyCode, KeyEvent event, int adapterPosition) {
        TagAdapter adapter = this.adapter;
        int position = adapter.findTagPosition(viewHolder, tagId);
        // A tag that is no longer listed handles no keys.
        if (position == -1) {
            return false;
        }
        // Up, or down on any row but the last, resets the inner list to its first item.
        if (keyCode == 19 || (keyCode == 20 && position != adapter.tags.size() - 1)) {
            TvRecyclerView list = tagHolder.binding.rvTagVideos;
            list.scrollToPosition(0);
        }
        // Right on the last channel is consumed so focus does not leave the row.
        if (UiUtils.isDpadRight(keyCode) && event.getAction() == 0 && adapterPosition == videoAdapter.getItemCount() - 1) {
            return true;
        } else if (keyCode != 20 || event.getAction() != 0 || position != adapter.tags.size() - 1) {
            if (adapter.itemListener != null) {
                return adapter.itemListener.onKey(v, keyCode, event, position, adapterPosition);
            }
            return false;
        }
        return true;
    }
}
