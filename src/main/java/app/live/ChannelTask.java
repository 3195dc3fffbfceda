package app.live;

import android.view.View;

import com.google.gson.JsonObject;

import java.util.HashMap;

import app.mobile.list.ReferralHistoryCallback;
import noop.NoopCallback;
import app.sdk.IptvSdk;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.mobile.player.MobilePlaybackViewModel;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

/**
 * Runnable whose kind selects the job: 0 starts a channel in the live fragment, 1 delivers a video
 * URL result, 2 applies a favourite result. Field names do not match every kind, e.g. favorite is
 * the keep-history or success flag.
 */
public final class ChannelTask implements Runnable {
    public final int generation;
    public final boolean favorite;
    public final Object target;
    public final Object payload;
    public final int kind;

    public ChannelTask(LiveTvFragment target, int requestId, LiveChannelEntity channel, boolean keepHistory) {
        this.kind = 0;
        this.target = target;
        this.generation = requestId;
        this.payload = channel;
        this.favorite = keepHistory;
    }

    public ChannelTask(PlayerActivity target, HashMap data, int requestId, boolean showModern) {
        this.kind = 1;
        this.target = target;
        this.payload = data;
        this.generation = requestId;
        this.favorite = showModern;
    }

    public ChannelTask(ReferralHistoryCallback callback, int requestId, boolean success, Boolean failedVideo) {
        this.kind = 2;
        this.target = callback;
        this.generation = requestId;
        this.favorite = success;
        this.payload = failedVideo;
    }

    @Override
    public final void run() {
        Object source = this.payload;
        boolean fullscreenMode = this.favorite;
        int requestId = this.generation;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                LiveTvFragment liveTvFragment = (LiveTvFragment) target;
                // Skip stale requests and fragments that are gone or not visible
                if (liveTvFragment.released
                        || requestId != liveTvFragment.requestId
                        || liveTvFragment.binding == null
                        || !liveTvFragment.isResumed()
                        || liveTvFragment.isHidden()) {
                    return;
                }
                // Any other active playback is stopped before the new channel is selected, so two
                // streams do not play at once.
                VideoDetailActivity.stopActivePlayback();
                liveTvFragment.setLoading(false);
                liveTvFragment.viewModel.select((LiveChannelEntity) source);
                liveTvFragment.binding.playDisabled.setVisibility(View.GONE);
                liveTvFragment.playbackHelper.runWithAd(new RecentChannelTask(liveTvFragment, ((LiveChannelEntity) source), 1));
                // IPTV channels are not reported to the remote API.
                if (((LiveChannelEntity) source).getIsIptv() == 1) {
                    return;
                }
                // The flag picks the report path: a form post with the channel id, or the
                // playLiveChannel call.
                if (fullscreenMode) {
                    Integer id = (((LiveChannelEntity) source).getId());
                    JsonObject params = new JsonObject();
                    params.addProperty("channel_id", id);
                    HashMap requestHeaders = RemoteApiHelper.getInstance().buildHeaders();
                    IptvSdk.getInstance().postForm("psk_app_nf_c_search", requestHeaders, params.toString(), new NoopCallback(3));
                } else {
                    RemoteApiHelper.getInstance().playLiveChannel(((LiveChannelEntity) source).getId());
                }
                return;
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) target;
                HashMap data = (HashMap) source;
                playerActivity.onVideoUrlResult(data, requestId, fullscreenMode);
                return;
            default:
                MobilePlaybackViewModel viewModel = (MobilePlaybackViewModel) ((ReferralHistoryCallback) target).target;
                // A result from an older request generation is dropped, so it cannot overwrite
                // state for a newer one.
                if (requestId != MobilePlaybackViewModel.getGeneration(viewModel)) {
                    return;
                }
                viewModel.favorite.setValue(fullscreenMode);
                // A null or false payload counts as failure.
                viewModel.failed.setValue(!Boolean.TRUE.equals((Boolean) source));
                viewModel.busy.setValue(Boolean.FALSE);
                return;
        }
    }
}
