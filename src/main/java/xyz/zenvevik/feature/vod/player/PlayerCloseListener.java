/*
 * Handles the confirm click by releasing the player activity's resources and then finishing it, so
 * teardown always runs before the activity closes.
 */
package xyz.zenvevik.feature.vod.player;

import callback.ActionCallback;

public final class PlayerCloseListener implements ActionCallback {
	public final PlayerActivity activity;

	public PlayerCloseListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public final void onConfirmClick() {
		PlayerActivity playerActivity = activity;
		playerActivity.releaseResources();
		playerActivity.finish();
	}
}
