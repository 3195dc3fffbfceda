package app.panel;

/**
 * What a live screen (TV and pad) shows for its player, as PlaybackStatusMonitor drives it: the
 * loading text (the network speed), the buffer statistics and the play report after each stats
 * upload.
 */
public interface LivePanelCallback {
    void showTitle(String title);

    void updateStats();

    void reportPlay();
}
