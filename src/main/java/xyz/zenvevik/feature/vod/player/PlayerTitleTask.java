/*
 * Runs one of two actions chosen by mode. Mode 0 puts text in the loading label. Any other mode,
 * while the activity is alive, releases the player, replaces url with text when it is non-empty,
 * clears playId and restarts with startPlay(true).
 */
package xyz.zenvevik.feature.vod.player;

public final class PlayerTitleTask implements Runnable {
	public final int mode;
	public final PlayerActivity activity;
	public final String text;

	public PlayerTitleTask(PlayerActivity playerActivity, String text, int mode) {
		this.mode = mode;
		this.activity = playerActivity;
		this.text = text;
	}

	@Override
	public final void run() {
		String text = this.text;
		PlayerActivity playerActivity = activity;
		switch (mode) {
			case 0: {
				playerActivity.binding.loadingText.setText(text);
				return;
			}
			default: {
				if (!playerActivity.isFinishing() && !playerActivity.isDestroyed()) {
					playerActivity.releasePlayer();
					if (text != null && !text.isEmpty()) {
						playerActivity.url = text;
					}

					playerActivity.playId = null;
					playerActivity.startPlay(true);
				}
				return;
			}
		}
	}
}
