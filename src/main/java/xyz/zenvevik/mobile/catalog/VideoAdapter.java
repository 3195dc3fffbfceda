/*
 * Shows video cards in one of several layouts fixed at construction: fixed-width columns,
 * landscape backdrops, or a cover grid whose height comes from itemWidth. setItems replaces the
 * list and redraws everything. Each bind highlights the search query in the title, sets the rating
 * and update badge, loads the image and attaches a mode 1 ItemClickListener. The mutable flags are
 * read at bind or tap time, so changing them affects later binds and taps only.
 */
package xyz.zenvevik.mobile.catalog;

import java.util.function.Consumer;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.binding.ItemMobileVideoBinding;

import favorites.LiveSettings;

import app.listeners.HapticClickListener;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SearchHighlight;
import xyz.dortavo.view.UiUtils;

public final class VideoAdapter extends RecyclerView.Adapter {
    public final ArrayList<VideoEntity> items = new ArrayList<>();
    public final Activity activity;
    public boolean needsCheck;
    public boolean fromSearch;
    /**
     * When positive, this is the item width in dp. Zero or less leaves the width to the layout and
     * uses 320dp as the image request width.
     */
    public final int columns;
    /**
     * In cover mode, the first columnCount positions get a 23dp top padding and later ones get
     * 13dp.
     */
    public final int columnCount;
    public final boolean landscape;
    public final boolean showCover;
    public final float itemWidth;
    public String highlightQuery = "";
    /**
     * When set, this receives the tapped video in place of the default open behavior.
     */
    public Consumer clickAction;
    public boolean showUpdateBadge = true;
    public boolean showRating = true;

    public VideoAdapter(FragmentActivity activity, int columns, boolean landscape, boolean showCover) {
        // The defaults give a cover height of 1040 / 3 * 1.6, about 554.7dp.
        this(activity, columns, landscape, showCover, 1040.0f, 3);
    }

    public VideoAdapter(Activity activity, int columns, boolean landscape, boolean showCover, float itemWidth, int columnCount) {
        this.activity = activity;
        this.columns = columns;
        this.landscape = landscape;
        this.showCover = showCover;
        this.itemWidth = itemWidth;
        this.columnCount = columnCount;
    }

    public final void setItems(List<VideoEntity> list) {
        // The list is cleared first, so passing null empties the adapter.
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder vh = (VideoViewHolder) holder;
        VideoEntity video = this.items.get(position);
        vh.binding.itemMobileTitle.setText(SearchHighlight.text(video.getTitle(), this.highlightQuery));
        // With showCover and columnCount 3, positions 0 to 2 get a 23dp top, later rows get 13dp,
        // and every row gets a 13dp bottom. Without cover mode, both top and bottom are 23dp.
        vh.binding.root.setPadding(UiUtils.dp2px(13.0f), UiUtils.dp2px((this.showCover && position >= this.columnCount) ? 13.0f : 23.0f), UiUtils.dp2px(13.0f), UiUtils.dp2px(this.showCover ? 13.0f : 23.0f));
        // Badge for source type 3 items updated within the last 48 hours
        boolean isUpdated = this.showUpdateBadge
                && video.getSourceType() == 3
                && System.currentTimeMillis() - (video.getUpdatedAt() * 1000L) < 172800000L;
        // updatedAt is in seconds, hence the multiplication by 1000 before comparing with the
        // millisecond clock.
        vh.binding.itemMobileNewEpisode.setVisibility(isUpdated ? View.VISIBLE : View.GONE);
        vh.binding.itemMobileRating.setVisibility(this.showRating && video.getVoteAverage() != null && !video.getVoteAverage().isEmpty() ? View.VISIBLE : View.GONE);
        try {
            // Locale.US keeps a dot as the decimal separator, so "8" shows as "8.0". A null, empty
            // or non-numeric value throws and shows "0.0".
            String v = String.format(Locale.US, "%.1f",
                    Double.parseDouble(video.getVoteAverage()));
            vh.binding.itemMobileVote.setText(v);
        } catch (Exception e) {
            vh.binding.itemMobileVote.setText("0.0");
        }
        // In landscape the backdrop is used only when one exists; otherwise the poster image is
        // used.
        boolean useBackdrop = this.landscape && video.getBackdropPath() != null;
        CustomImageView.Request req = CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(useBackdrop ? video.getBackdropPath() : video.getVideoPic())).radius(UiUtils.dp2px(12.0f)).size(UiUtils.dp2px(this.columns > 0 ? this.columns : 320.0f), UiUtils.dp2px(this.landscape ? 520.0f : 450.0f));
        vh.binding.itemMobileImage.load(req);
        HapticClickListener listener = new app.listeners.HapticClickListener(new ItemClickListener(this, video, 1), 3);
        vh.binding.root.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMobileVideoBinding binding = ItemMobileVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // A positive columns value fixes the item width in dp.
        if (this.columns > 0) {
            ViewGroup.LayoutParams lp = binding.root.getLayoutParams();
            lp.width = UiUtils.dp2px(this.columns);
        }
        // Landscape items, and items with neither cover mode nor fixed columns, get a fixed poster
        // height of 520dp or 450dp.
        if (this.landscape || (!this.showCover && this.columns <= 0)) {
            binding.itemMobilePoster.getLayoutParams().height = UiUtils.dp2px(this.landscape ? 520.0f : 450.0f);
        } else {
            // In cover mode the height is a third of itemWidth times 1.6, so 1040 gives about
            // 554.7dp. Fixed-column portrait items use 550dp.
            float gridHeightDp = this.showCover ? (this.itemWidth / 3.0f) * 1.6f : 550.0f;
            ViewGroup.LayoutParams lp = binding.root.getLayoutParams();
            lp.height = UiUtils.dp2px(gridHeightDp);
            // Height 0 with weight 1 lets the poster fill the space the text leaves in the
            // fixed-height item. This cast requires the poster's parent to be a LinearLayout.
            LinearLayout.LayoutParams posterLp = (LinearLayout.LayoutParams) binding.itemMobilePoster.getLayoutParams();
            posterLp.height = 0;
            posterLp.weight = 1.0f;
            binding.itemMobilePoster.setLayoutParams(posterLp);
        }
        LiveSettings.applyTextSpacingRecursive(binding.root);
        return new VideoViewHolder(binding);
    }
}
