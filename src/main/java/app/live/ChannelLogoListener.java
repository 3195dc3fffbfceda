/*
 * Reacts to the outcome of a channel logo load for one list row. On success it stops and hides
 * that row's loading view, and on failure it hands the row to the adapter's initial-letter
 * fallback using the channel's name.
 */
package app.live;

import android.view.View;

import app.binding.ChannelBinding;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;

/**
 * Callback for channel logo image loading
 */
public final class ChannelLogoListener implements CustomImageView.RawImageLoadListener
{

	public final LiveChannelAdapter adapter;
	public final ChannelBinding holder;
	public final LiveChannelEntity channel;

	public ChannelLogoListener(LiveChannelAdapter adapter, ChannelBinding holder, LiveChannelEntity channel) {
		this.adapter = adapter;
		this.holder = holder;
		this.channel = channel;
	}

	@Override
	public void onImageReady()
	{
		holder.loadingView.stop();
		holder.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onImageFailed()
	{
		LiveChannelAdapter.showInitialLetter(holder, channel.getName());
	}
}
