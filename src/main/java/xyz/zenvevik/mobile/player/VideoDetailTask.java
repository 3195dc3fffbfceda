/*
 * Runnable that performs one detail-screen job chosen by mode. Modes 1 to 4 fit the player layout
 * for picture-in-picture, enter picture-in-picture, refresh the player, or resume playback. Mode 5
 * fetches the current video's sources, asks the player session for the next one and posts the
 * result to the UI as action 25. Mode 0 posts the play error state to the UI and logs it, and any
 * other mode re-enables the orientation listener.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import android.os.Build;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import app.live2.ActionTask;

import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.utils.ScreenUtils;

public final class VideoDetailTask implements Runnable {

	public final int mode;
	public final VideoDetailActivity activity;

	public VideoDetailTask(final VideoDetailActivity activity, final int what) {
		this.mode = what;
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (mode == 1) {
			setupPictureInPicture();
		} else if (mode == 2) {
			activity.enterPipMode();
		} else if (mode == 3) {
			activity.refreshPlayer(true);
		} else if (mode == 4) {
			activity.resumePlayback();
		} else if (mode == 5) {
			// Stays empty when the player, session, video info or video ID is missing, so the UI
			// task still runs with an empty result.
			String sourcesText = "";
			final VideoPlayerController player = activity.playerController;
			if (player != null && player.playerSession != null
					&& player.videoInfo != null && player.videoInfo.getId() != null) {
				final List videoSources;
				// Source type 2 reloads the whole video entity and uses its embedded sources; if
				// the reload returns null, the old entity is kept.
				if (player.sourceType == 2) {
					VideoInfoEntity videoInfo = VideoPlayerController.fetchVideoInfo(player.videoInfo.getId(), 2);
					if (videoInfo != null) player.videoInfo = videoInfo;
					videoSources = player.videoInfo.getVideoSources();
				} else {
					// Other types use the series' video ID, or downloadTaskId when no series is
					// set; a value of 0 or less posts the empty result and stops.
					final int episode = player.series == null ? player.downloadTaskId : player.series.getVideoId();
					if (episode <= 0) {
						activity.runOnUiThread(new ActionTask(25, activity, sourcesText));
						return;
					}
					videoSources = RemoteApiHelper.getInstance().fetchListSync(player.videoInfo.getId(), episode);
				}
				// The string nextSource returns from the fetched list is what the UI task
				// receives.
				sourcesText = player.playerSession.nextSource(videoSources);
				if (player.activity != null && !player.activity.isDestroyed() && !player.activity.isFinishing()) {
					// DetailTask 10 runs only while the controller's activity is still alive.
					player.activity.runOnUiThread(new DetailTask(player, 10));
				}
			}
			activity.runOnUiThread(new ActionTask(25, activity, sourcesText));
		} else if (mode == 0) {
			// The error state goes to the UI before logging; the log line carries the what and
			// extra codes and the URL.
			activity.runOnUiThread(new ActionTask(28, activity, activity.playErrorState));
			AppUtils.logMessage("play error: " + activity.playErrorWhat +
					" extra: " + activity.playErrorExtra + " url: " + activity.playUrl);
		} else {
			final OrientationEventListener listener = activity.orientationListener;
			// The listener is enabled only where the device can detect orientation.
			if (listener != null && listener.canDetectOrientation()) listener.enable();
		}
	}

	private void setupPictureInPicture() {
		activity.binding.playerContainer.setVisibility(View.VISIBLE);
		final int[] size = ScreenUtils.getScreenSize(activity);
		UiUtils.adaptActivityDensity(activity);
		final FrameLayout.LayoutParams params;
		// In picture-in-picture on API 26 and later, both the container and playerRoot get the
		// exact screen size; otherwise the container fills its parent with a 20 dp bottom margin
		// and playerRoot is left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.isInPictureInPictureMode()) {
			params = new FrameLayout.LayoutParams(size[0], size[1]);
			activity.binding.playerContainer.setLayoutParams(params);
			activity.playerRoot.setLayoutParams(params);
		} else {
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.bottomMargin = UiUtils.dp2px(20.0F);
			activity.binding.playerContainer.setLayoutParams(params);
		}
		// DetailTask 13 is queued on playerRoot, so it runs after this method returns and the new
		// layout params are set.
		activity.playerRoot.post(new DetailTask(
				activity.playerController, 13));
	}

}
