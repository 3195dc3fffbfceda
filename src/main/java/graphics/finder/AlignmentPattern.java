package graphics.finder;

import geometry.PointBase;

/**
 * Centre point plus the average run length measured when it was found.
 */
public final class AlignmentPattern extends PointBase {

    public final float estimatedModuleSize;

    public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
