package qr.finder;

import ob.g_2;

/**
 * Keeps the module size with the point so merged detections can average it.
 */
public final class SizedResultPoint extends g_2 {
  public final float moduleSize;

  public SizedResultPoint(float x, float y, float moduleSize) {
    super(x, y);
    this.moduleSize = moduleSize;
  }
}
