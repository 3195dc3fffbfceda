package graphics.finder;

import geometry.PointBase;

public final class FinderPattern extends PointBase {

    public final float estimatedModuleSize;
    public final int count;

    /**
     * The count argument sits between the two coordinates, not after them.
     */
    public FinderPattern(float posX, int count, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
