package debug;

/**
 * Shared state of the hidden ten-tap gesture that opens the log screen: the taps so far and the
 * uptime of the last one.
 */
public final class TapCounter {
    public static int counter;
    public static long timestamp;
}
