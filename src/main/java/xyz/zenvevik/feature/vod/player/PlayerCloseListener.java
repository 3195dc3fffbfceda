package xyz.zenvevik.feature.vod.player;

import guard.AdultContentGuard;

public final class PlayerCloseListener implements AdultContentGuard {
	public final PlayerActivity activity;

	public PlayerCloseListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public final void onConfirmClick() {
		int i = PlayerActivity.NO_ERROR_CODE;
		PlayerActivity playerActivity = activity;
		// Resources are released before the activity finishes.
		playerActivity.releaseResources();
		playerActivity.finish();
	}
}
