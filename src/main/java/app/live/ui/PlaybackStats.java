/*
 * Holds one reading of playback position and buffer; StatsReporter sends it only when ok is true.
 */
package app.live.ui;

public final class PlaybackStats {
    public final boolean ok;
    public final int currentTime;
    public final int bufferTime;

    public PlaybackStats(boolean ok, int currentTime, int bufferTime) {
        this.ok = ok;
        this.currentTime = currentTime;
        this.bufferTime = bufferTime;
    }
}
