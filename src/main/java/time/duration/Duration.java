/*
 * Static helpers for durations stored as a long. A sum whose whole milliseconds stay within
 * ±4611686018426 is stored as nanoseconds shifted left by one bit. A larger sum goes through
 * AppUtils.clampMillis and encodeMillis instead. The two infinities are encodeMillis of
 * ±4611686018427387903, and isInfinite compares against them.
 */
package time.duration;

import app.util2.AppUtils;

import ranges.LongSpan;

public abstract class Duration implements Comparable {
    public static final int ZERO;
    public static final long POS_INFINITY;
    public static final long NEG_INFINITY;

    static {
        ZERO = 0;
        int i = ServiceHandle.DEFAULT;
        POS_INFINITY = AppUtils.encodeMillis(
                4611686018427387903L);
        NEG_INFINITY = AppUtils.encodeMillis(-4611686018427387903L);
    }

    public static final long addDurations(long millis, long nanos) {
        long nanosPerMilli = 1000000;
        // Example: millis 5 and nanos 2500000 give wholeMillis 2 and totalMillis 7. totalNanos is
        // then 500000 + 7000000 = 7500000, and the result is 15000000.
        long wholeMillis = nanos / nanosPerMilli;
        long totalMillis = millis + wholeMillis;
        long result;
        // This bound keeps totalMillis * 1000000 small enough that the left shift below cannot
        // overflow a long.
        if (new LongSpan(-4611686018426L, 4611686018426L).contains(totalMillis)) {
            long totalNanos = (nanos - (wholeMillis * nanosPerMilli))
                    + (totalMillis * nanosPerMilli);
            int i = ServiceHandle.DEFAULT;
            result = totalNanos << 1;
        } else {
            // Out-of-range totals are clamped and then stored in millisecond form.
            result =
                    AppUtils.encodeMillis(
                            AppUtils.clampMillis(totalMillis));
        }
        return result;
    }

    public static final boolean isInfinite(long rawValue) {
        return rawValue == POS_INFINITY || rawValue == NEG_INFINITY;
    }
}
