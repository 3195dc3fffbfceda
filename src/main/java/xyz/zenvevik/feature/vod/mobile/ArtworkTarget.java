/*
 * Shows Glide-loaded images, sized to the given width and height, as artwork on the presenter's
 * video view. It does so only while the presenter's activity is non-null, not destroyed and not
 * finishing, the video view exists, and the view's playback state is at most 1. onLoadCleared puts
 * the placeholder in under these same checks. onResourceReady shows a fresh copy of a
 * bitmap-backed drawable in place of the one Glide handed over.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class ArtworkTarget extends CustomTarget<Drawable> {

    /**
     * Read on every callback rather than captured, so the activity and videoView checked are
     * whatever the presenter holds when Glide calls back.
     */
    public final VideoDetailPresenter controller;

    public ArtworkTarget(final VideoDetailPresenter controller, final int width, final int height) {
        super(width, height);
        this.controller = controller;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (controller.activity != null && !controller.activity.isDestroyed() && !controller.activity.isFinishing()) {
            if (controller.videoView != null) {
                // Same playback-state gate as onResourceReady, so a cleared load only swaps in the
                // placeholder while the state is 1 or lower.
                if (controller.videoView.getPlaybackState() <= 1) {
                    controller.videoView.setDrawableArtwork(placeholder);
                }
            }
        }
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        if (controller.activity != null && !controller.activity.isDestroyed() && !controller.activity.isFinishing()) {
            if (controller.videoView != null) {
                if (controller.videoView.getPlaybackState() <= 1) {
                    IjkVideoView vv = controller.videoView;
                    Drawable checkedDrawable = drawable;
                    // Show a private copy of the bitmap so the artwork survives Glide recycling the original
                    if (drawable instanceof BitmapDrawable && controller.activity != null) {
                        Bitmap original = ((BitmapDrawable) drawable).getBitmap();
                        if (original != null && !original.isRecycled()) {
                            // getConfig may return null, and copy needs a non-null config, so
                            // ARGB_8888 is used then.
                            Bitmap.Config cfg = original.getConfig();
                            if (cfg == null)
                                cfg = Bitmap.Config.ARGB_8888;
                            try {
                                // Immutable copy (second argument false); if copying throws or
                                // returns null, the drawable Glide supplied is shown unchanged.
                                Bitmap copy = original.copy(cfg, false);
                                if (copy != null)
                                    checkedDrawable = new BitmapDrawable(controller.activity.getResources(), copy);
                            } catch (Exception ignored) { }
                        }
                    }
                    vv.setDrawableArtwork(checkedDrawable);
                }
            }
        }
    }
}
