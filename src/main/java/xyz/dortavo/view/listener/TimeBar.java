package xyz.dortavo.view.listener;

/** A seek bar for a playing media: shows position and buffer, and lets the user scrub. */
public interface TimeBar {

    void addListener(OnScrubListener listener);

    void removeListener(OnScrubListener listener);

    /** How far one D-pad press moves the position, in ms. */
    void setKeyTimeIncrement(long time);

    void setPosition(long position);

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);

    /** How long to wait before the next position update, in ms, for a smooth bar. */
    long getPreferredUpdateDelay();

    /** Told when the user starts, moves and ends scrubbing. */
    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        /** canceled: the scrub ended without choosing a position. */
        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
