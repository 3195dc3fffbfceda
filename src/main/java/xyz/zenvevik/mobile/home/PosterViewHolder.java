/*
 * Binds one RecordEntity's poster into a rounded image view inside a horizontal row, skipping
 * loads that are not needed. Each load increments loadToken and captures it, so the load listener
 * marks needsReload only for the latest load of the current record. A later bind with the same URL
 * then reloads only if the image is missing, was flagged, or has no running or completed Glide
 * request on the view.
 */
package xyz.zenvevik.mobile.home;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.RoundImageView;
import xyz.dortavo.view.UiUtils;

import app.ui.binding.ItemMobileRecentBinding;

import favorites.LiveSettings;

/* ================= POSTER HOLDER ================= */

public final class PosterViewHolder extends RecyclerView.ViewHolder {

    public final ItemMobileRecentBinding binding;

    public RecordEntity record;
    public String picUrl;
    public boolean loaded;
    public int loadToken;
    public boolean needsReload;

    public PosterViewHolder(ItemMobileRecentBinding binding) {
        super(binding.rootView);
        this.binding = binding;
        LiveSettings.applyTextSpacingRecursive(binding.rootView);
    }

    public void bind(RecordEntity record) {
        // A null record leaves the previous record and image in place.
        if (record == null) return;

        this.record = record;

        String pic = record.getVideoPic();

        // When the same URL is already loaded, an empty or null URL needs nothing, and a drawable
        // still present in this container means the poster is showing.
        if (Objects.equals(picUrl, pic) && loaded) {

            if (picUrl == null || picUrl.isEmpty()) return;

            RoundImageView iv = binding.image.getImageView();

            if (iv.getDrawable() != null
                    && iv.getParent() == binding.image) return;

            var r = new com.bumptech.glide.request.target.DrawableImageViewTarget(iv).getRequest();

            if (!needsReload
                    && r != null
                    // Running or complete: neither failed nor cleared.
                    && (r.isRunning() || r.isComplete())) return;
        }

        loaded = true;
        picUrl = pic;
        needsReload = false;

        // Captured for the listener below. Any newer bind raises loadToken, which turns this
        // load's callback into a no-op.
        int token = ++loadToken;

        binding.image.load(CustomImageView.Request.image(
                coil3.network.ViewHelpers.imageUrl(pic))
                .radius(UiUtils.dp2px(12))
                .size(UiUtils.dp2px(400), UiUtils.dp2px(226))
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .onImageLoadListener(() -> {
                    // A failure of the latest load marks the poster for a reload on the next
                    // bind; a stale load's failure is ignored.
                    if (token == loadToken && this.record == record) {
                        needsReload = true;
                    }
                }));
    }
}
