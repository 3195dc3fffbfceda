/*
 * Carries one deferred result to a player screen or a playback view model. It stores the
 * constructor arguments in shared fields, and run() unpacks them by kind.
 */
package app.live;

import java.util.HashMap;

import app.mobile.list.ReferralHistoryCallback;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.mobile.player.MobilePlaybackViewModel;

/**
 * Runnable whose kind selects the job: 1 delivers a video URL result, 2 applies a favourite result.
 * Field names do not match every kind, e.g. favorite is the show-modern or success flag.
 */
public final class ChannelTask implements Runnable {
    /**
     * Request id that the view-model path compares with the view model's current generation, so
     * results from superseded requests are dropped.
     */
    public final int generation;
    public final boolean favorite;
    public final Object target;
    public final Object payload;
    public final int kind;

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
        // Any kind other than 1 takes the view-model path. Only the second constructor sets such a
        // kind (2).
        switch (this.kind) {
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) target;
                HashMap data = (HashMap) source;
                playerActivity.onVideoUrlResult(data, requestId, fullscreenMode);
                return;
            default:
                MobilePlaybackViewModel viewModel = (MobilePlaybackViewModel) ((ReferralHistoryCallback) target).target;
                // A newer request has started since this one was made, so its result must not
                // overwrite the state.
                if (requestId != MobilePlaybackViewModel.getGeneration(viewModel)) {
                    return;
                }
                viewModel.favorite.setValue(fullscreenMode);
                // Only an explicit Boolean.TRUE clears the failed flag. For example, a payload of
                // FALSE or null sets failed to true.
                viewModel.failed.setValue(!Boolean.TRUE.equals((Boolean) source));
                // Busy is cleared only after favourite and failed are set, so observers see the
                // final values once loading ends.
                viewModel.busy.setValue(Boolean.FALSE);
                return;
        }
    }
}
