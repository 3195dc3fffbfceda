package xyz.zenvevik.feature.vod.player;

import callbacks.ConfirmListener;

import xyz.dortavo.utils.AppLogger;

/**
 * Answer of the player's play-error dialog (DetailRequest kind 4): confirm fetches the sources
 * again and restarts playback, back just closes the dialog.
 */
public final class PlayErrorConfirmListener implements ConfirmListener {
    public final PlayerActivity activity;

    public PlayErrorConfirmListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AppLogger.getInstance().debug("onErrorConfirmClick: refresh source and retry play");
        // PlayerTask mode 5 makes a blocking source request, so it runs on its own thread; it
        // posts the restart to the UI thread.
        new Thread(new PlayerTask(activity, 5)).start();
    }

    @Override
    public void onCancel() {
    }
}
