package qr.finder;

import java.util.ArrayList;

import ob.h_2;
import app.binarizer.b_2;

/**
 * Finds centers that match on both axes. A center seen once is stored, and a later match near it
 * is returned averaged.
 */
public final class PatternFinder {

  public final b_2 image;
  public final ArrayList possibleCenters;
  public final int minPatternSize;
  public final int maxPatternSize;
  public final int minSpacing;
  public final int maxSpacing;
  public final float moduleSize;
  public final int[] stateCount;
  public final h_2 resultCallback;

  public PatternFinder(b_2 image,
                       int minPatternSize,
                       int maxPatternSize,
                       int minSpacing,
                       int maxSpacing,
                       float moduleSize,
                       h_2 resultCallback) {
    this.image = image;
    possibleCenters = new ArrayList(5);
    this.minPatternSize = minPatternSize;
    this.maxPatternSize = maxPatternSize;
    this.minSpacing = minSpacing;
    this.maxSpacing = maxSpacing;
    this.moduleSize = moduleSize;
    // Scratch counts for the vertical scan, reset on every findPattern call. They are not the
    // counts passed in.
    stateCount = new int[3];
    this.resultCallback =  resultCallback;
  }

  /**
   * True only if each of the three counts is within half of moduleSize of it. With moduleSize 4,
   * counts 3 to 5 pass while 2 and 6 fail.
   */
  public final boolean isModuleSizeCompatible(int[] stateCount){
      float moduleSizeRightLimit = moduleSize / 2.0f;
      boolean result = true;
      for (int i = 0; result && i < 3; i++){
          result = Math.abs(moduleSize - stateCount[i]) < moduleSizeRightLimit;
      }
      return result;
  }

  /**
   * stateCount holds the three horizontal run lengths ending at startJ. Returns a point only when
   * it confirms an earlier center, otherwise null.
   */
  public final SizedResultPoint findPattern(int startI, int startJ, int[] stateCount) {
    int firstModuleSize = stateCount[0];
    int secondModuleSize = stateCount[1];
    int thirdModuleSize = stateCount[2];
    int fullPatternSize = firstModuleSize + secondModuleSize + thirdModuleSize;

    // Middle of the center run: counts 3,3,3 ending at startJ 20 give 20 - 3 - 1.5 = 15.5.
    float centerJ = startJ - thirdModuleSize - secondModuleSize / 2.0f;
    int j = (int)centerJ;
    // Each vertical run may be at most twice the horizontal center run.
    int fullDiskModuleSize = secondModuleSize * 2;
    b_2 oImage = this.image;
    int maxI = oImage.b;
    int i = startI;
    // Идем вверх по центральному темному диску
    this.stateCount[0] = 0;
    this.stateCount[1] = 0;
    this.stateCount[2] = 0;
    while (i >= 0 && oImage.b(j, i) && this.stateCount[1] <= fullDiskModuleSize) {
      this.stateCount[1]++;
      i--;
    }

    // Если дошли до края или диск слишком большой, то все, ошибка.
    if (i < 0 || this.stateCount[1] > fullDiskModuleSize) {
      return null;
    }

      // Ищем светлое кольцо над диском
    while (i >= 0 && !oImage.b(j, i) && this.stateCount[0] <= fullDiskModuleSize) {
        this.stateCount[0]++;
        i--;
    }

      // Если кольцо слишком большое, то все, ошибка.
    if (this.stateCount[0] > fullDiskModuleSize) {
      return null;
    }

      // Продолжаем центральный диск вниз
    i = startI+1;
    while ((i < maxI) && oImage.b(j, i) && this.stateCount[1] <= fullDiskModuleSize) {
        this.stateCount[1]++;
        i++;
    }

      // Если дошли до края или диск слишком большой, то все, ошибка.
    if (i == maxI || this.stateCount[1] > fullDiskModuleSize) {
      return null;
    }

    // Finally the light ring below the disk
    while (i < maxI && !oImage.b(j, i) && this.stateCount[2] <= fullDiskModuleSize) {
      this.stateCount[2]++;
      i++;
    }

    // Если кольцо слишком большое, то все, ошибка.
    if (this.stateCount[2] > fullDiskModuleSize) {
      return null;
    }

    // Вертикальный размер должен быть близок к горизонтальному
    int stateCountTotal = this.stateCount[0] + this.stateCount[1] + this.stateCount[2];
    // Rejects a vertical total that differs by 40% or more. For a horizontal total of 10, a
    // difference of 4 fails and 3 passes.
    if (5 * Math.abs(stateCountTotal - fullPatternSize) >= 2 * fullPatternSize) {
      return null;
    }

    // Определеем центр маркера по вертикали;
    float centerI = i - this.stateCount[2] - this.stateCount[1] / 2.0f;
    if (isModuleSizeCompatible(this.stateCount)) {
      // Averages the horizontal counts, since the parameter hides the field here.
      float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
      int max = possibleCenters.size();

        // Пытаемся найти распознанные ранее маркеры и объеденить результаты сканирования
        for (int idx = 0; idx < max; idx++) {
            SizedResultPoint center = (SizedResultPoint) possibleCenters.get(idx);
            // Found a second likely form pattern based on first
            if (Math.abs(centerI - center.b) <= estimatedModuleSize
                    && Math.abs(centerJ - center.a) <= estimatedModuleSize) {
              float moduleSizeDiff = Math.abs(estimatedModuleSize - center.moduleSize);
              // Either test accepts, so a size difference of up to 1 pixel passes even for small
              // modules.
              if (moduleSizeDiff <= 1.0f || moduleSizeDiff <= center.moduleSize) {
                float totalX = centerJ + center.a;
                float totalY = centerI + center.b;
                float totalModS = center.moduleSize + estimatedModuleSize;

                // The averaged point is returned but not stored, and the earlier center stays in
                // the list unchanged.
                return new SizedResultPoint(totalX / 2.0f, totalY / 2.0f, totalModS / 2.0f);
              }
            }
        }

        // идем сюда если считается что это еще не найденный маркер
        SizedResultPoint point = new SizedResultPoint(centerJ, centerI, estimatedModuleSize);
        // The callback sees each new center once, after it is stored.
        possibleCenters.add(point);
        if (resultCallback != null) {
            resultCallback.a(point);
        }
    }
    return null;
  }

}
