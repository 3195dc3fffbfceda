/*
 * Binds a list of VideoEntity items to banner cards. RecyclerView asks getItemCount for the size,
 * onCreateViewHolder inflates a MobileBannerItemBinding into a BannerViewHolder, and
 * onBindViewHolder fills the card with the title, an image picked by fallback, and a click handler
 * tied to the bound video.
 */
package xyz.zenvevik.mobile.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;


import app.ui.binding.MobileBannerItemBinding;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

/**
 * Banner carousel. A null item list shows no items.
 */
public final class BannerAdapter
extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final List<VideoEntity> items;

    public BannerAdapter(FragmentActivity activity, List<VideoEntity> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero items, so RecyclerView never binds a row and the plain
        // items.get in onBindViewHolder needs no null check.
        List<VideoEntity> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder videoViewHolder = (BannerViewHolder) holder;
        VideoEntity video = this.items.get(position);
        videoViewHolder.binding.title.setText(video.getTitle());
        // Image fallback order: wide backdrop, then backdrop, then the video picture, skipping
        // null or empty values.
        String imageUrl = video.getWideBackdropPath();
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageUrl = video.getBackdropPath();
        }
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageUrl = video.getVideoPic();
        }
        // The image is requested at 960 by 590 dp with 18 dp corners, all converted to pixels. If
        // all three paths are null or empty, that last value is passed on unchanged.
        videoViewHolder.binding.image.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(imageUrl)).size(UiUtils.dp2px(960.0f), UiUtils.dp2px(590.0f)).radius(UiUtils.dp2px(18.0f)));
        // The handler keeps this adapter and the video bound here, so a tap acts on that entity
        // rather than looking up a position later.
        videoViewHolder.binding.root.setOnClickListener(new app.listeners.HapticClickListener(new app.runnable.ClickHandler(19, this, video), 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(MobileBannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
