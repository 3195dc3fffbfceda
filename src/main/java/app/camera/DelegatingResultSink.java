package app.camera;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Forwards results to the delegate; while the delegate is null, results are dropped.
 */
public final class DelegatingResultSink implements ResultPointCallback {
    public ResultBuffer delegate;

    @Override
    public final void foundPossibleResultPoint(ResultPoint result) {
        ResultBuffer resultBuffer = this.delegate;
        if (resultBuffer != null) {
            resultBuffer.foundPossibleResultPoint(result);
        }
    }
}
