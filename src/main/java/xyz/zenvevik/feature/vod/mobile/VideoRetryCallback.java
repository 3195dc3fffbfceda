package xyz.zenvevik.feature.vod.mobile;

import callback.ResultCallback;

/**
 * Result of the other-videos request of VideoDetailPresenter.fetchEpisodeList, handed to the
 * list callback. Kind 0 is the request by tags, kind 1 the search by name.
 */
public final class VideoRetryCallback implements ResultCallback {
    public final VideoDetailPresenter presenter;
    public final VideoListCallback callback;
    public final int kind;

    public VideoRetryCallback(VideoDetailPresenter presenter, VideoListCallback callback, int kind) {
        this.presenter = presenter;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        callback.onSuccess(data);
    }

    @Override
    public final void onFailure(String message) {
        callback.onFailure(message);
    }
}
