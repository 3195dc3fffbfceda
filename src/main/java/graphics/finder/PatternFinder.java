/*
 * Confirms candidate pattern centres found along an image row by scanning the column through each
 * one, then merges repeat sightings. handlePossibleCenter takes three run lengths ending at column
 * j of row i, places the centre column, gets the centre row from crossCheckVerticalCenter and
 * compares the point with earlier candidates. A first sighting is stored, passed to the callback
 * and yields null; a later one near a stored candidate yields a merged AlignmentPattern. The
 * vertical check writes into the shared stateCount array, so calls on one instance must not
 * overlap.
 */
package graphics.finder;

import geometry.PatternCallback;
import imaging.BitImage;

import java.util.ArrayList;

public final class PatternFinder {
    /**
     * Raw list of AlignmentPattern candidates; merged patterns returned by handlePossibleCenter
     * are not added to it.
     */
    public final ArrayList possibleCenters;
    public final PatternCallback callback;
    public final BitImage image;
    public final int startY;
    public final int width;
    public final float moduleSize;
    /**
     * Scratch buffer for the vertical check, zeroed at the start of each call, so its contents
     * hold only until the next call.
     */
    public final int[] stateCount;
    public final int startX;
    public final int height;

    public PatternFinder(BitImage image, int startX, int startY, int width, int height, float
            moduleSize, PatternCallback callback) {
        this.image = image;
        this.possibleCenters = new ArrayList(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
        this.callback = callback;
    }

    /**
     * Each run must be within half the expected module size, exclusive: with moduleSize 4 the
     * limit is 2, so runs 3, 5, 4 pass but a run of 6 fails.
     */
    public final boolean isModuleSizeMatch(int[] stateCount) {
        float moduleSize = this.moduleSize;
        float maxVariance = moduleSize / 2.0F;

        for (int i = 0; i < 3; ++i) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }

        return true;
    }

    public final AlignmentPattern handlePossibleCenter(int i, int j, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // The centre column is the middle of the centre run: runs 4, 4, 4 ending at j 20 give 20 -
        // 4 - 2 = 14.
        float centerJ = j - stateCount[2] - stateCount[1] / 2.0F;
        float centerI = crossCheckVerticalCenter(i, (int) centerJ, stateCount[1] * 2, stateCountTotal);
        if (!Float.isNaN(centerI)) {
            float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0F;
            ArrayList possibleCenters = this.possibleCenters;
            for (AlignmentPattern patternCenter : (ArrayList<AlignmentPattern>) possibleCenters) {
                // A stored candidate matches when both coordinates lie within one module and the
                // sizes differ by at most 1 or by at most the stored size.
                if (Math.abs(centerI - patternCenter.y) <= estimatedModuleSize) {
                    float centerX = patternCenter.x;
                    if (Math.abs(centerJ - centerX) <= estimatedModuleSize) {
                        float centerModuleSize = patternCenter.estimatedModuleSize;
                        float maxDiff = Math.abs(estimatedModuleSize - centerModuleSize);
                        if (!(maxDiff <= 1.0F) && !(maxDiff <= centerModuleSize)) {
                            continue;
                        }
                        // The merged pattern averages position and size and is returned without
                        // being stored.
                        return new AlignmentPattern((centerX + centerJ) / 2.0F, (patternCenter.y +
                                centerI) / 2.0F, (centerModuleSize + estimatedModuleSize) / 2.0F);
                    }
                }
            }

            // With no match the point is kept for later merges and given to the callback, while
            // the caller gets null.
            AlignmentPattern point = new AlignmentPattern(centerJ, centerI, estimatedModuleSize);
            possibleCenters.add(point);
            PatternCallback callback = this.callback;
            if (callback != null) {
                callback.onPatternFound(point);
            }
        }
        return null;
    }

    // Counts the dark, light and dark runs vertically through column centerJ and returns the
    // centre row of the pattern, or NaN when the runs do not fit.
    private float crossCheckVerticalCenter(int startI, int centerJ, int maxCount, int
            originalStateCountTotal) {
        BitImage image = this.image;
        int maxI = image.height;
        int[] crossCheckStateCount = this.stateCount;
        crossCheckStateCount[0] = 0;
        crossCheckStateCount[1] = 0;
        crossCheckStateCount[2] = 0;

        int i;
        // Counts the dark run upward from startI, then the light run above it; reaching the top
        // edge inside the dark run, or any run longer than maxCount, gives NaN.
        for (i = startI; i >= 0 && image.isDark(centerJ, i) && crossCheckStateCount[1] <= maxCount; --i) {
            ++crossCheckStateCount[1];
        }

        if (i >= 0 && crossCheckStateCount[1] <= maxCount) {
            while (i >= 0 && !image.isDark(centerJ, i) && crossCheckStateCount[0] <= maxCount) {
                ++crossCheckStateCount[0];
                --i;
            }

            if (crossCheckStateCount[0] > maxCount) {
                return Float.NaN;
            } else {
                // The dark run then continues down from the row below startI into the same count,
                // followed by the light run below; reaching the bottom edge inside the dark run
                // gives NaN.
                for (i = startI + 1; i < maxI && image.isDark(centerJ, i) && crossCheckStateCount[1] <= maxCount; ++i) {
                    ++crossCheckStateCount[1];
                }

                if (i != maxI && crossCheckStateCount[1] <= maxCount) {
                    while (i < maxI && !image.isDark(centerJ, i) && crossCheckStateCount[2] <= maxCount) {
                        ++crossCheckStateCount[2];
                        ++i;
                    }

                    if (crossCheckStateCount[2] > maxCount) {
                        return Float.NaN;
                    } else {
                        int crossCheckStateCountTotal = crossCheckStateCount[0] + crossCheckStateCount[1] + crossCheckStateCount[2];
                        // Totals 40% or more away from the horizontal total are rejected: with 12,
                        // a total of 17 gives 25 >= 24 and fails while 16 passes. The returned row
                        // is the dark run's middle, counted back from the row past the lower light
                        // run.
                        return 5 * Math.abs(crossCheckStateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal ? Float.NaN : (this.isModuleSizeMatch(crossCheckStateCount) ? i - crossCheckStateCount[2] - crossCheckStateCount[1] / 2.0F : Float.NaN);
                    }
                } else {
                    return Float.NaN;
                }
            }
        } else {
            return Float.NaN;
        }
    }
}
