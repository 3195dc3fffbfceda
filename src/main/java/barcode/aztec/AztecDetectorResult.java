package barcode.aztec;

import com.google.zxing.common.BitMatrix;

import app.eventbus.SelectionListener;

import com.google.zxing.ResultPoint;

/**
 * Encapsulates the result of detecting a Aztec code in an image. This includes the raw data bits, the points of the corners
 * ("finder patterns"), and the number of bits which were corrected due to errors.
 */
public final class AztecDetectorResult extends SelectionListener {

    public final boolean compact;
    public final int layers;
    /**
     * AztecReader adds this value to the decoder's corrected-error count when it reports
     * ERRORS_CORRECTED.
     */
    public final int codewords;
    /**
     * Number of data blocks.
     */
    public final int dataBlocks;

    /**
     * @param bits detected bit matrix.
     * @param points image points.
     * @param compact whether the code is compact.
     * @param dataBlocks count.
     * @param layers count.
     * @param codewords count.
     */
    public AztecDetectorResult(final BitMatrix bits,
                               final ResultPoint[] points,
                               final boolean compact,
                               final int dataBlocks,
                               final int layers,
                               final int codewords) {
        // Bits and points are held by the superclass; AztecReader reads points back from there
        // after detection.
        super(bits, points, 0x15);
        this.dataBlocks = dataBlocks;
        this.compact = compact;
        this.layers = layers;
        this.codewords = codewords;
    }
}
