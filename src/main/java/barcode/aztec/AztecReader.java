/*
 * Finds and decodes one Aztec symbol in the image's bit source. Detection and decoding run once
 * with detect(false) and, only if that produced no decoder result, again with detect(true) on the
 * same detector. The points and codeword count always come from whichever attempt succeeded. The
 * corners are then reported to an optional result-point callback, and the decoded text, bytes and
 * points are packed into a BarcodeScanResult tagged AZTEC, with byte segments, EC level, an error
 * count and a symbology identifier attached as metadata.
 */
package barcode.aztec;

import app.binarizer.DecoderResult;

import barcode.BarcodeReader;
import barcode.BarcodeScanResult;
import barcode.ResultPoint;
import barcode.ResultPointCallback;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder;

import detector.AztecDetector;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements BarcodeReader {

    /**
     * Locates and decodes an Aztec code in an image, trying the mirrored reading when the first attempt fails.
     *
     * @return the decoded content with its metadata
     */
    @Override
    public BarcodeScanResult decode(final ResultAndChoiceCallback image, final Map hints) throws NotFoundException, FormatException {
        final AztecDetector detector = new AztecDetector(image.p());
        // Failures from the first attempt are kept so they can be rethrown if the retry also
        // fails.
        NotFoundException nfe = null;
        FormatException fe = null;
        DecoderResult decoderResult = null;
        ResultPoint[] points = null;
        // Codeword count from the detector, later added to the decoder's corrected-error count.
        int fecBlocks = 0;
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = (ResultPoint[]) detectorResult.points;
            fecBlocks = detectorResult.codewords;
            decoderResult = new Decoder().decode(detectorResult);
        } catch (final NotFoundException e) {
            nfe = e;
        } catch (final FormatException e) {
            fe = e;
        }
        if (decoderResult == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = (ResultPoint[]) detectorResult.points;
                fecBlocks = detectorResult.codewords;
                decoderResult = new Decoder().decode(detectorResult);
            } catch (final FormatException | NotFoundException e) {
                // When both attempts fail, the first attempt's exception wins, NotFoundException
                // before FormatException; the retry's own exception surfaces only if the first
                // attempt recorded none.
                if (nfe != null) {
                    throw nfe;
                }
                if (fe != null) {
                    throw fe;
                }
                throw e;
            }
        }
        // With null hints, as decodeWithoutHints passes, the callback step is skipped entirely.
        if (hints != null) {
            final ResultPointCallback rpcb =
                    (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                for (final ResultPoint point : points) {
                    rpcb.onResultPoint(point);
                }
            }
        }
        System.currentTimeMillis();
        final BarcodeScanResult result = new BarcodeScanResult(decoderResult.text,
                decoderResult.rawBytes, points,
                BarcodeFormat.AZTEC, 0);

        final List<byte[]> byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        final String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Reports decoder corrections plus the detector's codewords, e.g. 3 corrected plus 2
        // codewords gives 5.
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.errorsCorrected.intValue() + fecBlocks);
        // (char) 0x5D concatenated with "z" gives "]z", so a modifier of 0 yields "]z0".
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, (char) 0x5D + "z" + decoderResult.symbologyModifier);
        return result;
    }

    @Override
    public BarcodeScanResult decodeWithoutHints(ResultAndChoiceCallback image) throws NotFoundException, FormatException {
        return decode(image, null);
    }

    /**
     * The reader keeps no fields, so there is no state to clear.
     */
    @Override
    public void reset() {
        // Nothing to do on reset
    }

}
