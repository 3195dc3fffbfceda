/*
 * Runs one of two actions on PlayerActivity, chosen by mode. Mode 0 loads the episode record at
 * position; any other mode rebuilds the player with seekPosition set to position. The rebuild
 * detaches the old view's listener, releases the player, stores the seek position, then calls
 * initData() and initListener() in that order.
 */
package xyz.zenvevik.feature.vod.player;

import java.util.List;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;

public final class PlayerReloadTask implements Runnable {
	public final int mode;
	public final PlayerActivity activity;
	public final int position;

	public PlayerReloadTask(PlayerActivity playerActivity, int position, int mode) {
		this.mode = mode;
		this.activity = playerActivity;
		this.position = position;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				PlayerActivity.loadEpisodeRecord(activity, position);
				return;
			default:
				PlayerActivity playerActivity = activity;

				VodPlayerController playerController = playerActivity.playerController;
				// Without a controller, nothing is reloaded.
				if (playerController != null) {
					playerController.toggleControls();

					VodPlayerController currentController = playerActivity.playerController;
					List list = currentController.seriesList;
					if (list != null && !list.isEmpty()) {
						int currentIndex = currentController.currentIndex;
						if (currentIndex >= 0 && currentIndex < currentController.seriesList.size()) {
							VideoInfoEntity videoInfoEntity = currentController.videoInfo;
							if (videoInfoEntity != null) {
								// For a valid current episode, videoTitle gets the episode cover,
								// or the video's backdrop path when that cover is null or empty.
								if (((SeriesEntity)currentController.seriesList.get(currentController.currentIndex)).getCover() == null || ((SeriesEntity)currentController.seriesList.get(currentController.currentIndex)).getCover().isEmpty()) {
									String backdropPath = videoInfoEntity.getBackdropPath();
									currentController.videoTitle = backdropPath;
								}
								else {
									String cover = ((SeriesEntity)currentController.seriesList.get(currentController.currentIndex)).getCover();
									currentController.videoTitle = cover;
								}
							}
						}
					}
					BasePlayerView basePlayerView = playerActivity.player;
					if (basePlayerView != null) {
						basePlayerView.removeListener();
					}
					playerActivity.releasePlayer();
					// seekPosition is assigned before initData() and initListener() run.
					playerActivity.seekPosition = position;
					playerActivity.initData();
					playerActivity.initListener();
				}
				return;
		}
	}
}
