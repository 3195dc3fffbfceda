/*
 * Holds an image point plus the estimated module size that PatternFinder records for each
 * candidate centre it finds.
 */
package graphics.finder;

import com.google.zxing.ResultPoint;

public final class AlignmentPattern extends ResultPoint {

    public final float estimatedModuleSize;

    public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
