/*
 * Runs one of two jobs for the video detail screen, chosen by `kind`. Kind 0 sends an asynchronous
 * HTTP HEAD request for `url` through the shared OkHttp client and hands the response to a
 * `HeadRequestCallback` that wraps a `VideoListItemListener`. Any other kind loads poster artwork
 * into the presenter's player view with Glide. The artwork path bails out early in several cases:
 * the activity is gone or finishing, the user is flagged as non-premium, or playback has started.
 * It records the loaded URL in `presenter.artworkUrl` so that a repeated request for the same
 * image is skipped.
 */
package xyz.zenvevik.feature.vod.mobile;

import okhttp3.Request;

import org.drive_hunter.R;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.HeadRequestCallback;
import xyz.dortavo.utils.NetworkClient;
import xyz.dortavo.utils.entity.CheckResultEntity;

import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

public final class PosterLoadTask implements Runnable {

    public final String url;
    public final int kind;
    public final VideoDetailPresenter presenter;

    /**
     * `ref` may be null, empty, a relative image path or an absolute URL; only the artwork branch
     * handles null and empty values.
     */
    public PosterLoadTask(VideoDetailPresenter presenter, String ref, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.url = ref;
    }

    @Override
    public final void run() {
        String originUrl = this.url;
        VideoDetailPresenter presenter = this.presenter;
        switch (this.kind) {
            case 0:
                VideoListItemListener callback = new VideoListItemListener(presenter);
                NetworkClient networkClient = NetworkClient.getInstance();
                // A HEAD request fetches headers only. `enqueue` returns at once, so `run`
                // finishes before the response arrives.
                Request request = new Request.Builder().url(originUrl).head().build();
                NetworkClient.httpClient.newCall(request).enqueue(
                        new HeadRequestCallback(networkClient, request, callback, originUrl));
                break;
            default:
                if (presenter.activity == null || presenter.activity.isDestroyed() || presenter.activity.isFinishing()) {
                    return;
                }
                CheckResultEntity entity = AppState.getInstance().getCheckResult();
                // Only an explicit premium flag other than 1 drops the artwork. A missing check
                // result or a null flag falls through and the poster loads; for example,
                // `getIsPremium() == 0` releases the artwork and returns.
                if (entity != null && entity.getIsPremium() != null && entity.getIsPremium() != 1) {
                    presenter.releaseArtwork();
                    return;
                }
                // Artwork is only shown while the player has not started
                if (presenter.videoView == null || presenter.videoView.getPlaybackState() > 1) {
                    return;
                }
                // A null or empty URL also clears `artworkUrl`, so a later real URL is never
                // mistaken for the one already shown, and the `bg_login` placeholder is drawn
                // instead.
                if (originUrl == null || originUrl.isEmpty()) {
                    presenter.artworkUrl = null;
                    presenter.releaseArtwork();
                    presenter.videoView.setDrawableArtwork(
                            ContextCompat.getDrawable(presenter.activity, R.mipmap.bg_login));
                    return;
                }
                if (!originUrl.startsWith("http://") && !originUrl.startsWith("https://")) {
                    originUrl = "https://image.tmdb.org/t/p/w500" + originUrl;
                }
                // The comparison runs after prefixing, so the same poster given once as a relative
                // path and once as a full URL counts as a duplicate.
                if (originUrl.equals(presenter.artworkUrl)) {
                    return;
                }
                presenter.releaseArtwork();
                // A presenter size of 0 or less means the size is not yet known, so the display
                // metrics of the activity are used instead.
                int width = presenter.screenWidth > 0 ? presenter.screenWidth : presenter.activity.getResources().getDisplayMetrics().widthPixels;
                int height = presenter.screenHeight > 0 ? presenter.screenHeight : presenter.activity.getResources().getDisplayMetrics().heightPixels;
                RequestOptions requestOptions = new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .centerCrop()
                        .override(width, height);
                // `artworkUrl` is set before the load starts, so a second task for the same URL
                // returns at the duplicate check even while the first load is still in flight.
                presenter.artworkUrl = originUrl;
                presenter.artworkTarget = new ArtworkTarget(presenter, width, height);
                Glide.with(presenter.activity)
                        .load(originUrl)
                        .apply(requestOptions)
                        .into(presenter.artworkTarget);
                break;
        }
    }
}
