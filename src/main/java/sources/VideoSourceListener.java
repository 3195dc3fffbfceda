package sources;

/**
 * Told which playback URL was picked for the current video.
 */
public interface VideoSourceListener {

    void onUrlSelected(String url);
}
