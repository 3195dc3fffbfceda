/*
 * Receives the result of one row's logo load. Success only ends the shimmer, and failure replaces
 * the image with the text placeholder built from the channel name. The adapter, row binding and
 * channel are captured when the row is bound.
 */
package app.channel;

import android.view.View;

import app.ui.binding.PlayerChannelItemBinding;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;

public final class ChannelLogoListener implements CustomImageView.RawImageLoadListener {

    public final ChannelAdapter adapter;
    public final PlayerChannelItemBinding binding;
    public final LiveChannelEntity channel;

    public ChannelLogoListener(ChannelAdapter adapter, PlayerChannelItemBinding binding, LiveChannelEntity channel) {
        this.adapter = adapter;
        this.binding = binding;
        this.channel = channel;
    }

    @Override
    public void onImageReady() {
        binding.shimmer.stopShimmer();
        binding.shimmer.setVisibility(View.GONE);
    }

    @Override
    public void onImageFailed() {
        adapter.setLogoPlaceholder(binding, channel.getName());
    }
}
