package app.playback;

/**
 * What the playback scheduler calls back on the player screen: show the title, save the
 * position and report playback.
 */
public interface LiveViewCallbacks {
    void setTitle(String text);

    void onSavePosition();

    void reportPlayback();
}
