/*
 * Collects the result points reported during decoding into results and turns a luminance frame
 * into a BinaryBitmap through HybridBinarizer. Subclasses override toBitmap to change how frames
 * are binarized.
 */
package app.camera;

import com.google.zxing.common.HybridBinarizer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.LuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;

public class Decoder implements ResultPointCallback {
    public final ArrayList results = new ArrayList();
    public final Reader reader;

    public Decoder(Reader reader) {
        this.reader = reader;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint result) {
        this.results.add(result);
    }

    public BinaryBitmap toBitmap(LuminanceSource frame) {
        return new BinaryBitmap(new HybridBinarizer(frame));
    }
}
