/*
 * Sets the video player's artwork or, for any action other than 0, starts a HEAD request for the
 * URL. For action 0 the controller's activity must be alive. A non-premium check result clears the
 * artwork, and a player past playback state 1 leaves it alone. Otherwise the URL is resolved,
 * compared with the one last requested, and loaded by Glide into a new ArtworkTarget sized to the
 * screen; a missing URL shows a bundled drawable instead.
 */
package xyz.zenvevik.mobile.player;

import android.app.Activity;

import com.bumptech.glide.Glide;

import okhttp3.Request;

import org.drive_hunter.R;

import handlers.CancelCallback;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;

import xyz.dortavo.api.database.record.DatabaseHolder;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.HttpClientManager;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class ArtworkLoadTask implements Runnable {
	public final int action;
	public final VideoPlayerController presenter;
	public final String imageUrl;

	public ArtworkLoadTask(final VideoPlayerController presenter, final String imageUrl, final int action) {
		this.action = action;
		this.presenter = presenter;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0: {
				final VideoPlayerController controller = this.presenter;

				final Activity curActivity = controller.activity;
				if (curActivity != null && !curActivity.isDestroyed() && !controller.activity.isFinishing()) {
					final CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
					// Only an explicit premium value other than 1 stops here; a null result or
					// null flag lets loading go on.
					if (checkResult != null && checkResult.getIsPremium() != null && checkResult.getIsPremium() != 1) {
						controller.clearArtwork();
						return;
					}
					if (controller.playerView == null || controller.playerView.getPlaybackState() > 1) {
						return;
					}
					String imageUrl = this.imageUrl;
					if (imageUrl != null && !imageUrl.isEmpty()) {
						// Relative paths get the fixed w500 image base prepended; absolute http or
						// https URLs are kept as they are.
						if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
							imageUrl = "https://image.tmdb.org/t/p/w500" + imageUrl;
						}
						// A URL equal to the one already requested skips the reload.
						if (imageUrl.equals(controller.artworkUrl)) {
							return;
						}
						controller.clearArtwork();
						// A non-positive stored size falls back to the display's pixel size.
						int targetWidth = controller.screenWidth;
						if (targetWidth <= 0) {
							targetWidth = controller.activity.getResources().getDisplayMetrics().widthPixels;
						}
						int targetHeight = controller.screenHeight;
						if (targetHeight <= 0) {
							targetHeight = controller.activity.getResources().getDisplayMetrics().heightPixels;
						}
						final RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().override(targetWidth, targetHeight);
						// Stored before loading starts, so the duplicate check above sees it on
						// the next call.
						controller.artworkUrl = imageUrl;
						controller.artworkTarget = new ArtworkTarget(controller, targetWidth, targetHeight);
						Glide.with(controller.activity)
							.load(imageUrl).apply(requestOptions)
							.into(controller.artworkTarget);
						return;
					}
					controller.artworkUrl = null;
					controller.clearArtwork();
					controller.playerView.setDrawableArtwork(ContextCompat.getDrawable(controller.activity, R.mipmap.bg_login));
					return;
				}
				return;
			}
			default: {
				final VideoPlayerController controller = this.presenter;

				CancelCallback cancelCallback = new CancelCallback(controller, 29);
				HttpClientManager httpClientManager = HttpClientManager.getInstance();
				final Request request = new Request.Builder().url(this.imageUrl).head().build();
				HttpClientManager.client.newCall(request).enqueue(new DatabaseHolder(httpClientManager, request, cancelCallback, this.imageUrl, 24, false));

				break;
			}
		}
	}
}
