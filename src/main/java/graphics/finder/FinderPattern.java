/*
 * Holds an image point with an estimated module size and an int count; the constructor takes count
 * between the x and y coordinates.
 */
package graphics.finder;

import com.google.zxing.ResultPoint;

public final class FinderPattern extends ResultPoint {

    public final float estimatedModuleSize;
    public final int count;

    public FinderPattern(float posX, int count, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
