package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.roles.util.CompareUtils;
import client.ApiClient;
import live.ui.TagAdapter;
import live.ui.TagViewHolder;
import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;

/**
 * The app's key handling for the channel list inside a loaded tag row of live.ui.TagAdapter, and
 * the click that plays a channel. It carries the tag id, not the row index, and looks the row up
 * when a key arrives (TagAdapter.findTagPosition), so it stays right after tags move. Otherwise it
 * does what live.ui.TagItemKeyListener does for placeholder rows.
 */
public final class TagRowChannelListener implements OnItemListener {
    public final int tagId;
    public final RecyclerView.ViewHolder viewHolder;
    public final TagViewHolder tagHolder;
    public final TagAdapter adapter;
    /** The row's channel adapter (TagAdapter's LiveChannelAdapter). */
    public final SingleTypeAdapter videoAdapter;

    public TagRowChannelListener(int tagId, RecyclerView.ViewHolder viewHolder, TagViewHolder tagHolder, TagAdapter adapter, SingleTypeAdapter videoAdapter) {
        this.tagId = tagId;
        this.viewHolder = viewHolder;
        this.tagHolder = tagHolder;
        this.adapter = adapter;
        this.videoAdapter = videoAdapter;
    }

    /**
     * Plays the clicked channel, as app.livetv.LiveChannelItemListener does: a guest is sent to
     * login (request 100); the favourites (-1) and recent (-2) rows play within that row, any
     * other row within the channel's own category; a channel with more than one source asks for
     * a subscription.
     */
    @Override
    public final void onItemClick(View v, int position) {
        OnItemListener.super.onItemClick(v, position);
        Activity activity = adapter.activity;
        if (!AppState.isLoggedIn()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            return;
        }
        LiveChannelEntity item = (LiveChannelEntity) videoAdapter.getItem(position);
        if (item == null) {
            return;
        }
        int tag = tagId;
        int index = adapter.findTagPosition(viewHolder, tag);
        if (index != -1) {
            tag = ((TagLiveEntity) adapter.tags.get(index)).getTagId();
        }
        int categoryId = tag == -1 || tag == -2 ? tag : item.getCategoryId();
        LiveChannelEntity source = ApiClient.getInstance().getChannelById(item.getId());
        if (source == null) {
            UiUtils.showTip(activity, activity.getString(R.string.no_video_source));
            return;
        }
        if (ApiClient.getPremiumLevel(source) > 1) {
            CompareUtils.showSubscriptionLimitDialog(activity);
            return;
        }
        LiveActivity.launch(activity, item, categoryId);
    }

    @Override
    public final void onItemFocus(View v, int pos) {
        // Focus changes need no handling here.
    }

    @Override
    public final boolean onItemKey(View v, int keyCode, KeyEvent event, int adapterPosition) {
        int position = adapter.findTagPosition(viewHolder, tagId);
        // A tag that is no longer listed handles no keys.
        if (position == -1) {
            return false;
        }
        // Up, or down on any row but the last, resets the inner list to its first item.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position != adapter.tags.size() - 1)) {
            tagHolder.binding.rvTagVideos.scrollToPosition(0);
        }
        // Right on the last channel is consumed so focus does not leave the row.
        if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && adapterPosition == videoAdapter.getItemCount() - 1) {
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || position != adapter.tags.size() - 1) {
            if (adapter.itemListener != null) {
                return adapter.itemListener.onKey(v, keyCode, event, position, adapterPosition);
            }
            return false;
        }
        return true;
    }
}
