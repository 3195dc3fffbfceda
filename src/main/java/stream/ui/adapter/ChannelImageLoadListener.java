/*
 * Reports one channel logo load back to its row. Success hides the spinner and leaves the image
 * shown; failure hands the channel's name to ChannelAdapter.showLogoPlaceholder. The binding and
 * channel are captured when the row is bound.
 */
package stream.ui.adapter;

import android.view.View;

import app.binding.ChannelBinding;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;

public class ChannelImageLoadListener implements CustomImageView.RawImageLoadListener {
    public final ChannelAdapter adapter;
    public final ChannelBinding binding;
    public final LiveChannelEntity channel;

    public ChannelImageLoadListener(ChannelAdapter adapter, ChannelBinding binding, LiveChannelEntity channel) {
        this.adapter = adapter;
        this.binding = binding;
        this.channel = channel;
    }

    @Override
    public void onImageReady() {
        binding.progress.stop();
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void onImageFailed() {
        // Uses the channel captured at bind time, not the adapter's current item at that position.
        ChannelAdapter.showLogoPlaceholder(binding, channel.getName());
    }
}
