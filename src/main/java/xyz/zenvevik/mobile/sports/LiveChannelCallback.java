package xyz.zenvevik.mobile.sports;

import android.app.Activity;

import java.util.ArrayList;

import client.ApiClient;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.live.CategoryListener;

/**
 * Once channels are ready, opens the requested channel or reports that no source exists.
 */
public final class LiveChannelCallback implements CategoryListener {
    public final MobileSportsViewModel viewModel;
    public final int channelId;
    public final Activity activity;

    public LiveChannelCallback(MobileSportsViewModel viewModel, int channelId, Activity activity) {
        this.viewModel = viewModel;
        this.channelId = channelId;
        this.activity = activity;
    }

    @Override
    public final void onChannelsReady(ArrayList arrayList) {
        LiveChannelEntity channel = ApiClient.getInstance().getChannelById(this.channelId);
        if (channel != null) {
            com.bumptech.glide.MobileNavHelpers.openLiveChannel(this.activity, channel);
        } else {
            this.viewModel.showNoVideoSource(this.activity);
        }
    }
}
