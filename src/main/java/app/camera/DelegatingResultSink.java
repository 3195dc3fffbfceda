package app.camera;

import decoding.Result;
import decoding.ResultSink;

/**
 * Forwards results to the delegate; while the delegate is null, results are dropped.
 */
public final class DelegatingResultSink implements ResultSink {
    public ResultBuffer delegate;

    @Override
    public final void accept(Result result) {
        ResultBuffer resultBuffer = this.delegate;
        if (resultBuffer != null) {
            resultBuffer.accept(result);
        }
    }
}
