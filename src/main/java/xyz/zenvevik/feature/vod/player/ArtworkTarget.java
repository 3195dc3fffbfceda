/*
 * Glide target that loads artwork at a fixed width and height and hands the drawable to the
 * controller's player view. It only does so while the activity and player view exist and the
 * playback state is still 1 or lower.
 */
package xyz.zenvevik.feature.vod.player;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

public final class ArtworkTarget extends CustomTarget {
    public final VodPlayerController owner;

    public ArtworkTarget(VodPlayerController controller, int width, int height) {
        super(width, height);
        owner = controller;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // Raw-typed Glide callback, forwarded by cast to the Drawable overload.
        onResourceReady((Drawable) resource, transition);
    }

    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition transition) {
        VodPlayerController controller = this.owner;
        if (controller.activity == null) return;
        BasePlayerView playerView = controller.playerView;
        if (playerView == null) return;
        if (playerView.getPlaybackState() > 1) return;
        controller.playerView.setDrawableArtwork(drawable);
    }

    /**
     * Nothing is held here to release when Glide clears the load, so the player view keeps
     * whatever artwork it was given.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
