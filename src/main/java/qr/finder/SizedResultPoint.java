/*
 * A ZXing ResultPoint at (x, y) that also stores the module size estimated there.
 */
package qr.finder;

import com.google.zxing.ResultPoint;

public final class SizedResultPoint extends ResultPoint {
  public final float moduleSize;

  public SizedResultPoint(float x, float y, float moduleSize) {
    super(x, y);
    this.moduleSize = moduleSize;
  }
}
