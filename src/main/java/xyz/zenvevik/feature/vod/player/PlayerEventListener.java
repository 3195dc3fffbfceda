/*
 * Receives player events for PlayerActivity and turns them into activity state, playback reports
 * and navigation. Completion either advances the series or closes the activity, and errors store
 * their codes. A rendering start marks playback ready and sends a one-time load report. HTTP
 * errors seen in the log are reported once.
 */
package xyz.zenvevik.feature.vod.player;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import xyz.zenvevik.feature.vod.mobile.VodTaskRunnable;
import app.runnable.DetailRequest;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.ReportScheduler;

public final class PlayerEventListener implements IMediaPlayer.Listener {
	public final PlayerActivity activity;

	public PlayerEventListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public final void onCompletion(IMediaPlayer player) {
		PlayerActivity playerActivity = activity;
		playerActivity.recordPlayback(playerActivity.videoId);
		if (!playerActivity.isLocalFile) {
			PlaybackReporter.getInstance().reportEnded();
		}

		VodPlayerController playerController = playerActivity.playerController;
		if (playerController == null) {
			playerActivity.releaseResources();
			playerActivity.finish();
		}
		else {
			List list = playerController.seriesList;
			if (list != null && !list.isEmpty() && playerController.currentIndex != playerController.seriesList.size() - 1) {
				VodPlayerController currentController = playerActivity.playerController;
				currentController.playEpisode(currentController.currentIndex + 1);
			}
			else {
				playerActivity.releaseResources();
				playerActivity.finish();
			}
		}
	}

	@Override
	public final boolean onError(IMediaPlayer player, int what, int extra, String message) {
		PlayerActivity playerActivity = activity;
		playerActivity.playerErrorCode = what;
		playerActivity.extraErrorCode = extra;
		if (!PlayerActivity.isAdFree()) {
			playerActivity.onPlayFailure();
		}

		return true;
	}

	@Override
	public final void onInfo(IMediaPlayer player, int what, int extra) {
		PlayerActivity playerActivity = activity;
		// On buffering start, hideControllerTask is posted to run after 200 ms; buffering end and
		// code 10008 go straight to onPlayerInfo.
		if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
			playerActivity.mainHandler.postDelayed(playerActivity.hideControllerTask, 200L);
		}
		else if (what != IMediaPlayer.MEDIA_INFO_BUFFERING_END && what != 10008) {
			if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || (what == 10002 && !playerActivity.player.haveTrack(2))) {
				playerActivity.isPrepared = true;
				AppLogger.getInstance().log("IJKMEDIA", "MEDIA_INFO_VIDEO_RENDERING_START");
				playerActivity.binding.subtitleView.setVisibility(View.VISIBLE);
				// Sent once per activity because isPlayerReady is set right after; it runs on
				// EventExecutor with the video id, IMDb id, title, start time, current time and
				// total bytes.
				if (!playerActivity.isPlayerReady && playerActivity.player != null && playerActivity.playerController != null) {
					String nowMs = DateUtils.nowTimestampMillis();
					int videoId = playerActivity.videoId;
					VideoInfoEntity videoInfoEntity = playerActivity.playerController.videoInfo;
					String imdbId = videoInfoEntity == null ? "" : videoInfoEntity.getImdbId();
					String startTime = playerActivity.startTimeText;
					String formatBytes = AppUtils.formatBytes(playerActivity.player.getTotalByte());
					String title = playerActivity.binding.controller.getTitleView().getText().toString();
					EventExecutor.executor.execute(new VodTaskRunnable(videoId, imdbId, title, startTime, nowMs, formatBytes));
					playerActivity.isPlayerReady = true;
					if (!playerActivity.isLocalFile) {
						LinkedHashMap linkedHashMap = new LinkedHashMap();
						linkedHashMap.put("width", playerActivity.player.getVideoWidth());
						linkedHashMap.put("height", playerActivity.player.getVideoHeight());
						PlaybackReporter.getInstance().reportLoadedData("", linkedHashMap);
					}
				}

				// Every rendering start reports info 3 and, for remote playback, starts the
				// heartbeat, even when the one-time report was already sent.
				playerActivity.onPlayerInfo(3);
				if (!playerActivity.isLocalFile) {
					PlaybackReporter.getInstance().startHeartbeat();
				}
			}
		}
		else {
			playerActivity.onPlayerInfo(what);
		}
	}

	@Override
	public final void onLog(IMediaPlayer player, String message) {
		PlayerActivity playerActivity = activity;
		if (message != null && message.contains("HTTP error")) {
			// Locking on the activity makes checking and setting hasReportedError one step, so
			// concurrent log lines produce a single report.
			synchronized (playerActivity) {
				if (!playerActivity.hasReportedError) {
					AppLogger.getInstance().log("ijkPlayer", message.trim().replace("video_stream ", "").replace("\n", ""));
					playerActivity.hasReportedError = true;
					PlayErrorConfirmListener store = playerActivity.prefsHelper;
					playerActivity.runOnUiThread(new DetailRequest(4, playerActivity, store));
					// About one in 50 reported errors also asks the scheduler to refresh if due.
					if (new Random().nextInt(50) == 0) {
						ReportScheduler.getInstance().refreshIfDue();
					}
				}
			}
		}
	}

	@Override
	public final void onPrepared(IMediaPlayer player) {
		PlayerActivity playerActivity = activity;
		AppLogger.getInstance().log("onPrepared");
		// Playback starts on prepare unless a play is pending.
		if (!playerActivity.isPendingPlay) {
			playerActivity.startPlayback(false);
		}
	}
}
