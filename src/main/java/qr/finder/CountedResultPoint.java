package qr.finder;

import ob.g_2;

public final class CountedResultPoint extends g_2 {

  public final int count;
  public final float moduleSize;

  /**
   * ind and posJ go to the superclass in that order, while count and moduleSize are stored here.
   */
  public CountedResultPoint(float ind, int count,  float posJ, float moduleSize) {
    super(ind,posJ);
    this.moduleSize = moduleSize;
    this.count = count;
  }

}
