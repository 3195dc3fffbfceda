/*
 * Holds a value, its start and end columns on one row as two ResultPoints, and the counters array.
 * Equality and hashing use only the value.
 */
package scan.pattern;

import com.google.zxing.ResultPoint;

public final class ScanSegment {

    public final int index;
    public final ResultPoint[] stops;
    public final int[] points;

    public ScanSegment(int value, int start, int end, int row, int[] counters) {
        this.index = value;
        // The counters array is kept by reference, so later writes to the caller's array show
        // through points.
        this.points = counters;
        float y = row;
        this.stops = new ResultPoint[]{new ResultPoint(start, y), new ResultPoint(end, y)};
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ScanSegment)) {
            return false;
        }
        return index == ((ScanSegment) o).index;
    }

    @Override
    public final int hashCode() {
        return index;
    }
}
