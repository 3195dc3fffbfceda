package status;

/**
 * What the live player reports to its screen: a status line, refreshed playback statistics, and
 * the idle state.
 */
public interface StatusCallback {
    void showInfoText(String text);

    void updateStats();

    void onIdle();
}
