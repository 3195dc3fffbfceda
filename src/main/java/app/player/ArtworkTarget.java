package app.player;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.transition.ResourceTransition;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

/**
 * Sets loaded artwork on the owner's player view. The two ints go straight to the superclass
 * constructor.
 */
public final class ArtworkTarget extends com.bumptech.glide.request.target.c_2 {
    public final PlayerEventListener owner;

    public ArtworkTarget(PlayerEventListener owner, int i, int i2) {
        super(i, i2);
        this.owner = owner;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable ResourceTransition transition) {
        // Bridge for the untyped callback; a non-Drawable resource throws ClassCastException.
        onResourceReady((Drawable) resource, transition);
    }

    public void onResourceReady(@NonNull Drawable resource, @Nullable ResourceTransition transition) {
        PlayerEventListener player = owner;
        // If the activity or player view is gone, a late load is dropped.
        if (player.activity != null) {
            BasePlayerView playerView = player.playerView;
            if (playerView != null) {
                // Artwork is applied only while the playback state is at most 1. After that, a
                // late load is ignored.
                if (playerView.getPlaybackState() <= 1) {
                    player.playerView.setDrawableArtwork(resource);
                }
            }
        }
    }
}
