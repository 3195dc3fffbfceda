package app.binarizer;

import app.decode.RecordDao;
import app.image.GrayscaleSource;

import com.google.zxing.NotFoundException;

/**
 * Binarizer that thresholds each 8x8 block against the average of its neighbourhood, falling back
 * to a single histogram-based threshold for images smaller than 40 pixels on a side.
 */
public final class HybridBinarizer extends RecordDao {
  /**
   * BLOCK_SIZE must equal 1 << BLOCK_SIZE_POWER and BLOCK_SIZE_MASK must equal BLOCK_SIZE - 1,
   * because shifts and masks stand in for division and remainder by the block size.
   */
  private static final int BLOCK_SIZE_POWER = 3;
  private static final int BLOCK_SIZE = 8;
  private static final int BLOCK_SIZE_MASK = 7;
  /**
   * Both sides must be at least 40 pixels so the grid has at least 5 blocks (40 / 8) each way,
   * which the 5x5 neighbourhood average needs.
   */
  private static final int MINIMUM_DIMENSION = 40;
  /**
   * A block whose max minus min is at most this is treated as flat, either all light or all dark.
   */
  private static final int MIN_DYNAMIC_RANGE = 24;

  public ServiceHandle cachedMatrix;
  public static final byte[] EMPTY_BYTES = new byte[0];
  public byte[] luminanceBuffer = EMPTY_BYTES;
  /**
   * This holds 32 buckets of 8 luminance levels each (pixel >> 3). It is shared by both paths and
   * cleared before every use.
   */
  public final int[] histogram = new int[32];

  public HybridBinarizer(GrayscaleSource source) {
    super(source);
  }

  /**
   * Returns a luminance threshold, which is the valley bucket times 8. Throws NotFoundException
   * when the two peaks are within numBuckets / 16 buckets of each other, which is 2 for 32
   * buckets.
   */
  public static int estimateBlackPoint(int[] source) {
    int numBuckets = source.length;
    int maxBucketCount = 0;
    int firstPeak = 0;
    int firstPeakSize = 0;
    for (int x = 0; x < numBuckets; x++) {
      if (source[x] > firstPeakSize) {
        firstPeak = x;
        firstPeakSize = source[x];
      }
      if (source[x] > maxBucketCount) {
        maxBucketCount = source[x];
      }
    }

    // Find second-tallest peak -- well, another peak that is tall and sufficiently far from
    // the first one.
    int secondPeak = 0;
    int secondPeakScore = 0;
    int tempPeak = 0;
    int newScore;
    for (int x = 0; x < numBuckets; x++) {
      tempPeak = x - firstPeak;
      // The score weights height by squared distance from the first peak, so the first peak itself
      // scores 0.
      newScore = source[x] * tempPeak * tempPeak;
      if (newScore > secondPeakScore) {
        secondPeak = x;
        secondPeakScore = newScore;
      }
    }

    // Make sure firstPeak corresponds to the black peak.
    if (firstPeak > secondPeak) {
      tempPeak = firstPeak;
      firstPeak = secondPeak;
      secondPeak = tempPeak;
    }

    // If there is too little contrast in the image to pick a meaningful black point, throw rather
    // than try to decode the image.
    if (secondPeak - firstPeak <= numBuckets / 16) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Find a valley between them that is low and closer to the white peak.
    int bestValley = secondPeak - 1;
    int bestValleyScore = -1;
    for (int x = secondPeak - 1; x > firstPeak; x--) {
      int fromFirst = x - firstPeak;
      // The score favours buckets far from the black peak (squared) and low counts; a bucket as
      // tall as the tallest one scores 0.
      int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - source[x]);
      if (score > bestValleyScore) {
        bestValley = x;
        bestValleyScore = score;
      }
    }

    // Converts the bucket index back to luminance, e.g. bucket 12 gives 96.
    return bestValley << 3;
  }

  /**
   * Calculates the matrix once and caches it for later calls.
   */
  @Override
  public ServiceHandle getBlackMatrix() {
    // The matrix is built once; later calls return the same instance.
    if (cachedMatrix != null) {
      return cachedMatrix;
    }
    GrayscaleSource source = (GrayscaleSource) this.source;
    int width = source.width;
    int height = source.height;
    if (width >= MINIMUM_DIMENSION && height >= MINIMUM_DIMENSION) {
      byte[] luminances = source.getMatrix();
      // This is a ceiling division, e.g. width 45 gives 5 + 1 = 6 block columns.
      int subWidth = width >> BLOCK_SIZE_POWER;
      if ((width & BLOCK_SIZE_MASK) != 0) {
        subWidth++;
      }
      int subHeight = height >> BLOCK_SIZE_POWER;
      if ((height & BLOCK_SIZE_MASK) != 0) {
        subHeight++;
      }
      // The last partial block is shifted back to end at the image edge and overlaps its
      // neighbour, e.g. width 45 puts block 5 at x 37 instead of 40.
      int maxYOffset = height - BLOCK_SIZE;
      int maxXOffset = width - BLOCK_SIZE;

      int[][] blackPoints = new int[subHeight][subWidth];
      for (int y = 0; y < subHeight; y++) {
        int yoffset = y << BLOCK_SIZE_POWER;
        if (yoffset > maxYOffset) {
          yoffset = maxYOffset;
        }
        for (int x = 0; x < subWidth; x++) {
          int xoffset = x << BLOCK_SIZE_POWER;
          if (xoffset > maxXOffset) {
            xoffset = maxXOffset;
          }
          int sum = 0;
          int min = 255;
          int max = 0;
          for (int yy = 0, offset = yoffset * width + xoffset; yy < BLOCK_SIZE; yy++, offset += width) {
            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
              int pixel = luminances[offset + xx] & 0xFF;
              sum += pixel;
              // still looking for good contrast
              if (pixel < min) {
                min = pixel;
              }
              if (pixel > max) {
                max = pixel;
              }
            }
            // short-circuit min/max tests once dynamic range is met
            if (max - min > MIN_DYNAMIC_RANGE) {
              // finish the rest of the rows quickly
              for (yy++, offset += width; yy < BLOCK_SIZE; yy++, offset += width) {
                for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                  sum += luminances[offset + xx] & 0xFF;
                }
              }
            }
          }

          // The default estimate is the average of the values in the block.
          int average = sum >> (BLOCK_SIZE_POWER * 2);
          if (max - min <= MIN_DYNAMIC_RANGE) {
            // If variation within the block is low, assume this is a block with only light or only
            // dark pixels and use half the min for the block.
            average = (min / 2);

            // Row-major order means the blocks above, left and above-left are already filled. They
            // are weighted 1, 2 and 1, over 4.
            if (y > 0 && x > 0) {
              // For blocks that have neighbors, use the neighbors' black points when the block's
              // min is below their weighted average.
              int averageNeighborBlackPoint =
                  (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
              if (min < averageNeighborBlackPoint) {
                average = averageNeighborBlackPoint;
              }
            }
          }
          blackPoints[y][x] = average;
        }
      }

      ServiceHandle matrix = new ServiceHandle(width, height);
      for (int y = 0; y < subHeight; y++) {
        int yoffset = y << BLOCK_SIZE_POWER;
        if (yoffset > maxYOffset) {
          yoffset = maxYOffset;
        }
        // Clamps the window centre to [2, subHeight - 3] so the 5x5 window stays in the grid, e.g.
        // with subHeight 6 and y = 5, top is 3 and rows 1 to 5 are read.
        int top = y < 2 ? 2 : Math.min(y, subHeight - 3);
        for (int x = 0; x < subWidth; x++) {
          int xoffset = x << BLOCK_SIZE_POWER;
          if (xoffset > maxXOffset) {
            xoffset = maxXOffset;
          }
          int left = x < 2 ? 2 : Math.min(x, subWidth - 3);
          int sum = 0;
          for (int z = -2; z <= 2; z++) {
            int[] blackRow = blackPoints[top + z];
            sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] +
                blackRow[left + 2];
          }
          int average = sum / 25;
          for (int yy = 0, offset = yoffset * width + xoffset; yy < BLOCK_SIZE; yy++, offset += width) {
            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
              // In this path a pixel equal to the local average counts as black.
              if ((luminances[offset + xx] & 0xFF) <= average) {
                matrix.set(xoffset + xx, yoffset + yy);
              }
            }
          }
        }
      }

      cachedMatrix = matrix;
    } else {
      // If the image is too small, fall back to the global histogram approach.
      ServiceHandle matrix = new ServiceHandle(width, height);
      // The buffer is only ever grown and is reused across calls.
      if (luminanceBuffer.length < width) {
        luminanceBuffer = new byte[width];
      }
      for (int i = 0; i < 32; i++) {
        histogram[i] = 0;
      }
      // Samples four rows at 1/5 to 4/5 of the height, over the middle three fifths of the width,
      // e.g. rows 6, 12, 18 and 24 for height 30.
      for (int j = 1; j < 5; j++) {
        byte[] luminances = source.getRow(height * j / 5, luminanceBuffer);
        int right = (width * 4) / 5;
        for (int x = width / 5; x < right; x++) {
          int pixel = luminances[x] & 0xff;
          histogram[pixel >> 3]++;
        }
      }
      // This may throw, and the full matrix is then never read.
      int blackPoint = estimateBlackPoint(histogram);

      // The entire image is read only after the black point estimation succeeds.
      byte[] luminances = source.getMatrix();
      for (int y = 0; y < height; y++) {
        int offset = y * width;
        for (int x = 0; x < width; x++) {
          int pixel = luminances[offset + x] & 0xff;
          // Here the test is strict: a pixel equal to the black point stays white.
          if (pixel < blackPoint) {
            matrix.set(x, y);
          }
        }
      }
      cachedMatrix = matrix;
    }
    return cachedMatrix;
  }

  /**
   * Thresholds a single row against a black point estimated from that row's histogram.
   */
  @Override
  public FlagSource getBlackRow(int y, FlagSource row) {
    GrayscaleSource source = (GrayscaleSource) this.source;
    int width = source.width;
    // A row at least as wide as the image is reused after its bits are cleared; a null or narrower
    // row is replaced.
    if (row == null || row.size < width) {
      row = new FlagSource(width);
    } else {
      int length = row.bits.length;
      for (int i = 0; i < length; i++) {
        row.bits[i] = 0;
      }
    }

    if (luminanceBuffer.length < width) {
      luminanceBuffer = new byte[width];
    }
    for (int i = 0; i < 32; i++) {
      histogram[i] = 0;
    }
    byte[] luminances = source.getRow(y, luminanceBuffer);
    for (int x = 0; x < width; x++) {
      int pixel = luminances[x] & 0xff;
      histogram[pixel >> 3]++;
    }
    int blackPoint = estimateBlackPoint(histogram);

    // With fewer than 3 pixels there is no neighbour pair for the filter, so raw luminance is
    // compared.
    if (width < 3) {
      // Special case for very small images
      for (int x = 0; x < width; x++) {
        if ((luminances[x] & 0xff) < blackPoint) {
          row.set(x);
        }
      }
    } else {
      int left = luminances[0] & 0xff;
      int center = luminances[1] & 0xff;
      for (int x = 1; x < width - 1; x++) {
        int right = luminances[x + 1] & 0xff;
        // A simple -1 4 -1 box filter with a weight of 2.
        if (((center * 4) - left - right) / 2 < blackPoint) {
          row.set(x);
        }
        left = center;
        center = right;
      }
    }
    return row;
  }

  @Override
  public HybridBinarizer createBinarizer(GrayscaleSource source) {
    return new HybridBinarizer(source);
  }

}
