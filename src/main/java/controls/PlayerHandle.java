package controls;

/**
 * The player screen as its playback heartbeat (com.bumptech.glide.load.engine.PlaybackHeartbeat) sees it.
 */
public interface PlayerHandle {
    /** Ends the position reports: called for local and SMB paths, and after each report is sent. */
    void stop();

    /** Called on the main thread by the heartbeat's report tick while this is still its player. */
    void release();

    /** Shows the network speed text (posted on the main thread by androidx.emoji2.text.MultiCaptureTask kind 16). */
    void setTitle(String text);
}
