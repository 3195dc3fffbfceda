/*
 * Wraps a Flutter MethodChannel.Result so success, error and notImplemented are each re-posted to
 * a Handler on the main looper. The caller may run on any thread. Each call returns at once, and
 * the wrapped result runs later in posting order.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

/** Forwards every result call to the main thread; kind 0 and the others post the same forwarding. */
public final class MainThreadEventSink implements MethodChannel.Result {
    public final int kind;
    public final Handler handler;
    public final MethodChannel.Result sink;

    public MainThreadEventSink(int kind, MethodChannel.Result result) {
        this.kind = kind;
        this.sink = result;
        // The Handler is bound to the main looper at construction, so an instance can be created
        // from a background thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        switch (kind) {
            case 0:
                // The lambda captures the argument references, and the wrapped sink receives them
                // unchanged when the posted task runs.
                this.handler.post(() -> this.sink.error(errorCode, errorMessage, errorDetails));
                return;
            default:
                this.handler.post(() -> this.sink.error(errorCode, errorMessage, errorDetails));
                return;
        }
    }

    @Override
    public final void notImplemented() {
        switch (kind) {
            case 0:
                this.handler.post(() -> this.sink.notImplemented());
                return;
            default:
                this.handler.post(() -> this.sink.notImplemented());
                return;
        }
    }

    @Override
    public final void success(Object result) {
        switch (kind) {
            case 0:
                this.handler.post(() -> this.sink.success(result));
                return;
            default:
                this.handler.post(() -> this.sink.success(result));
                return;
        }
    }
}
