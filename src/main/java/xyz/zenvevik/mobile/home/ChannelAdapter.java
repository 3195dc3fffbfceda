/*
 * Supplies a RecyclerView with one tile per live channel, showing the channel's name and rounded
 * logo and attaching a click handler that carries that channel. The catalog constructor starts
 * with an empty list and compact tiles. The home constructor copies the given list, so later
 * changes to the caller's list do not reach the adapter.
 */
package xyz.zenvevik.mobile.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.runnable.ClickHandler;

import app.ui.binding.MobileGridChannelBinding;


import coil3.network.ViewHelpers;

import java.util.ArrayList;
import java.util.List;

import xyz.zenvevik.mobile.catalog.MobileCatalogActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public final class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and onBindViewHolder read this list by position, so any change to it needs a
     * matching adapter notification.
     */
    public final ArrayList<LiveChannelEntity> channels;
    public final FragmentActivity activity;
    public final boolean compact;

    // Catalog grid: starts empty and uses the compact item height.
    public ChannelAdapter(MobileCatalogActivity activity) {
        this.compact = true;
        this.channels = new ArrayList<>();
        this.activity = activity;
    }

    // Home section row.
    public ChannelAdapter(FragmentActivity activity, List<LiveChannelEntity> list) {
        this.compact = false;
        this.channels = new ArrayList<>(list);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MobileGridChannelBinding binding = MobileGridChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The inflated params exist because a parent is passed to inflate. Tiles are 426.67 dp
        // tall in compact mode and 435.56 dp otherwise, converted to pixels.
        binding.root.getLayoutParams().height = UiUtils.dp2px(compact ? 426.67f : 435.56f);
        return new SectionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveChannelEntity channel = channels.get(position);
        SectionViewHolder h = (SectionViewHolder) holder;
        h.binding.title.setText(channel.getName());
        h.binding.image.load(CustomImageView.Request.image(ViewHelpers.imageUrl(channel.getLogo())).radius(UiUtils.dp2px(12f)).size(UiUtils.dp2px(340f), UiUtils.dp2px(340f)));
        // The listener is set again on every bind, so a recycled view always carries the channel
        // now at this position and not the one it showed before.
        h.itemView.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(21, this, channel), 3));
    }
}
