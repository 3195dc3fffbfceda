/*
 * Base class for one-dimensional readers. It holds scratch arrays for subclasses and static
 * helpers that adjust counts and test ratios. decrementMin and incrementMax change the count at
 * the index of the smallest or largest value. isFinderRatio checks a four-count pattern.
 */
package scan.pattern;

import com.google.zxing.oned.OneDReader;

public abstract class PatternDetector extends OneDReader {

    public final int[] stateCounts = new int[4];
    public final int[] runCounts = new int[8];
    public final float[] stateFloats = new float[4];
    public final float[] stateDistances = new float[4];
    /**
     * Both arrays are half the length of runCounts, so four entries each.
     */
    public final int[] bankSizes = new int[runCounts.length / 2];
    public final int[] bankRefs = new int[runCounts.length / 2];

    /**
     * Only the first counts.length entries of values are scanned. With a strict comparison, ties
     * keep the earliest index: values {0.5, 0.2, 0.2, 0.9} decrement counts[1].
     */
    public static void decrementMin(float[] values, int[] counts) {
        int index = 0;
        float min = values[0];

        for (int i = 1; i < counts.length; i++) {
            if (values[i] < min) {
                index = i;
                min = values[i];
            }
        }

        // There is no lower bound, so a count of 0 becomes -1.
        counts[index] = counts[index] - 1;
    }

    /**
     * For values {0.5, 0.9, 0.9, 0.1}, counts[1] is incremented.
     */
    public static void incrementMax(float[] values, int[] counts) {
        int index = 0;
        float max = values[0];

        for (int i = 1; i < counts.length; i++) {
            if (values[i] > max) {
                index = i;
                max = values[i];
            }
        }

        counts[index] = counts[index] + 1;
    }

    // The largest count must stay below ten times the smallest, and the first two counts
    // must make up between 19/24 and 25/28 of the total.
    public static boolean isFinderRatio(int[] counts) {
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;

        for (int count : counts) {
            if (count > max) {
                max = count;
            }
            if (count < min) {
                min = count;
            }
        }

        // With non-negative counts, any zero count makes min * 10 equal 0, so the method returns
        // false. Example: counts {5, 4, 1, 1} give max 5 < 10, sum 9 and ratio 9/11 ≈ 0.818, which
        // lies between 19/24 ≈ 0.792 and 25/28 ≈ 0.893, so it returns true.
        if (max < min * 10) {
            int sum = counts[0] + counts[1];
            // Only the first four counts enter the ratio, so counts needs at least four entries.
            float ratio = (float) sum / (sum + counts[2] + counts[3]);
            return ratio >= ((float) 19 / 24) && ratio <= ((float) 25 / 28);
        }
        return false;
    }
}
