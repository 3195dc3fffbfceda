/*
 * Takes an image that Glide has loaded at a fixed size and sets it as the player view's artwork.
 * It does this only while the owner still has an activity and a player view.
 */
package app.player;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

public final class ArtworkTarget extends CustomTarget<Drawable> {
    public final PlayerEventListener owner;

    public ArtworkTarget(PlayerEventListener owner, int width, int height) {
        super(width, height);
        this.owner = owner;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        PlayerEventListener player = owner;
        if (player.activity != null) {
            BasePlayerView playerView = player.playerView;
            if (playerView != null) {
                // Artwork is set only while the playback state is 1 or lower. For any higher state
                // the loaded image is dropped and the view is left unchanged.
                if (playerView.getPlaybackState() <= 1) {
                    player.playerView.setDrawableArtwork(resource);
                }
            }
        }
    }
}
