/*
 * A ZXing ResultPoint that also carries a count and a module size.
 */
package qr.finder;

import com.google.zxing.ResultPoint;

public final class CountedResultPoint extends ResultPoint {

  public final int count;
  public final float moduleSize;

  /**
   * Argument order is x, count, y, moduleSize: the first and third values become the point's
   * coordinates.
   */
  public CountedResultPoint(float ind, int count,  float posJ, float moduleSize) {
    super(ind,posJ);
    this.moduleSize = moduleSize;
    this.count = count;
  }

}
