package app.events;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.audio.j_2;

import com.google.android.gms.common.api.internal.i0_2;
import com.google.android.gms.common.api.internal.v0_2;

import app.receivers.ConcurrentTask;

import io.flutter.plugin.common.MethodChannel;

import app.tasks2.PostedTask;

import app.dispatch2.DispatchRunnable;

/** Forwards every result call to the main thread; kind picks which task type is posted. */
public final class MainThreadEventSink implements MethodChannel.Result {
    public final int kind;
    public final Handler handler;
    public final MethodChannel.Result sink;

    /**
     * The handler is bound to the main looper, so every forwarded call runs on the main thread
     * whichever thread invokes it. Tasks posted through one handler run in the order they were
     * posted.
     */
    public MainThreadEventSink(int i, MethodChannel.Result result) {
        this.kind = i;
        this.sink = result;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void error(String str, String str2, Object obj) {
        // Any kind other than 0 takes the default branch. Each method only posts a task and
        // returns at once, without waiting for it to run.
        switch (kind) {
            case 0:
                this.handler.post(new j_2(this, str, str2, obj, 2));
                return;
            default:
                this.handler.post(new PostedTask(this, str, str2, obj, 14));
                return;
        }
    }

    @Override
    public final void notImplemented() {
        switch (kind) {
            case 0:
                this.handler.post(new DispatchRunnable(this.sink, 21));
                return;
            default:
                this.handler.post(new i0_2(this, 8));
                return;
        }
    }

    @Override
    public final void success(Object obj) {
        switch (kind) {
            case 0:
                this.handler.post(new ConcurrentTask(this, obj, 28));
                return;
            default:
                this.handler.post(new v0_2(this, obj, 12));
                return;
        }
    }
}
