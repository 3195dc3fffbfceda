package app.camera;

import com.google.zxing.common.HybridBinarizer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.LuminanceSource;
import com.google.zxing.InvertedLuminanceSource;

/**
 * Unlike the base class, this always decodes through a InvertedLuminanceSource wrapped around the frame.
 */
public final class InvertedDecoder extends Decoder {
    @Override
    public final BinaryBitmap toBitmap(LuminanceSource frame) {
        return new BinaryBitmap(new HybridBinarizer(new InvertedLuminanceSource(frame)));
    }

    public InvertedDecoder(Reader reader) {
        super(reader);
    }
}
