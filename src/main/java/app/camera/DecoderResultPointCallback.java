/*
 * Forwards each result point to the delegate Decoder when one is set. While delegate is null,
 * points are dropped.
 */
package app.camera;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class DecoderResultPointCallback implements ResultPointCallback {
    public Decoder delegate;

    @Override
    public final void foundPossibleResultPoint(ResultPoint result) {
        Decoder decoder = this.delegate;
        if (decoder != null) {
            decoder.foundPossibleResultPoint(result);
        }
    }
}
