/*
 * Receives artwork images loaded by Glide and shows them as the player view's artwork, but only
 * while the hosting activity is alive and the view's playback state is 1 or lower. The untyped
 * Object callback casts to Drawable and forwards to the typed overload, which copies bitmap-backed
 * drawables before display. onLoadCleared passes Glide's placeholder drawable through under the
 * same checks. The controller's activity and playerView fields are read at each callback rather
 * than captured, so the view present at delivery time is the one updated.
 */
package xyz.zenvevik.mobile.player;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class ArtworkTarget extends com.bumptech.glide.request.target.CustomTarget {

    /**
     * Controller whose activity and playerView are read at every callback; the target keeps no
     * other state.
     */
    public final VideoPlayerController player;

    public ArtworkTarget(final VideoPlayerController controller, final int width,
                         final int height) {
        // Fixed width and height that Glide loads the image at for this target.
        super(width, height);
        this.player = controller;
    }

    @Override
    public void onResourceReady(@NonNull final Object drawable,
                                @Nullable final com.bumptech.glide.request.transition.Transition model) {
        // Glide delivers through the raw generic signature, and the cast assumes the request loads
        // Drawables; any other resource type throws ClassCastException here.
        onResourceReady((Drawable) drawable, model);
    }

    public void onResourceReady(@NonNull final Drawable drawable,
                                    @Nullable final com.bumptech.glide.request.transition.Transition model) {
        if (player.activity != null && !player.activity.isDestroyed() &&
                !player.activity.isFinishing()) {
            final IjkVideoView videoView = player.playerView;
            // A missing view ends the call because there is nothing to draw on, and states above 1
            // leave the current artwork alone.
            if (videoView == null || videoView.getPlaybackState() > 1) {
                return;
            }
            // show a copy of the bitmap so the artwork does not share the cached one
            Drawable drawableCopy;
            if (drawable instanceof BitmapDrawable && player.activity != null) {
                final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Bitmap.getConfig can return null for some pixel formats, so ARGB_8888 is the
                    // fallback config for the copy.
                    final Bitmap.Config config = bitmap.getConfig() != null ?
                            bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                    try {
                        // Makes an immutable copy. An exception or a null copy falls back to the
                        // original drawable, so a failed copy never prevents display.
                        final Bitmap bitmapCopy = bitmap.copy(config, false);
                        if (bitmapCopy != null) {
                            drawableCopy = new BitmapDrawable(player.activity.getResources(),
                                    bitmapCopy);
                        } else drawableCopy = drawable;
                    } catch (Exception e) {
                        drawableCopy = drawable;
                    }
                } else drawableCopy = drawable;
            } else drawableCopy = drawable;
            // Reads player.playerView again instead of videoView; both come from the same field
            // within this call.
            player.playerView.setDrawableArtwork(drawableCopy);
        }
    }

    @Override
    public void onLoadCleared(@Nullable final Drawable drawable) {
        if (player.activity != null && !player.activity.isDestroyed() &&
                !player.activity.isFinishing()) {
            final IjkVideoView videoView = player.playerView;
            // Uses the same gating as onResourceReady, so the artwork changes only while the
            // playback state is 1 or lower.
            if (videoView != null && videoView.getPlaybackState() <= 1) {
                player.playerView.setDrawableArtwork(drawable);
            }
        }
    }
}
