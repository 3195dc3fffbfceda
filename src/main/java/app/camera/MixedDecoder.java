/*
 * Alternates on each call between the plain frame and an inverted one. The first call binarizes
 * the frame as is, because alternate starts false, and the next wraps it in
 * InvertedLuminanceSource. Successive frames therefore try both polarities.
 */
package app.camera;

import com.google.zxing.common.HybridBinarizer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.LuminanceSource;
import com.google.zxing.InvertedLuminanceSource;

public final class MixedDecoder extends Decoder {
    public boolean alternate;

    @Override
    public final BinaryBitmap toBitmap(LuminanceSource frame) {
        if (this.alternate) {
            this.alternate = false;
            return new BinaryBitmap(new HybridBinarizer(new InvertedLuminanceSource(frame)));
        }
        this.alternate = true;
        return new BinaryBitmap(new HybridBinarizer(frame));
    }

    public MixedDecoder(Reader reader) {
        super(reader);
    }
}
