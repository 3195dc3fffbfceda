/*
 * Runnable whose behaviour is chosen by the type code. Type 0 runs on the heartbeat scheduler's
 * thread and only posts a type 1 copy to the main looper. Type 1 sends one heartbeat through the
 * reporter. Any other value requests the heartbeat interval and hands the response to an
 * IntervalCallback of type 0.
 */
package xyz.zenvevik.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import xyz.dortavo.utils.NetworkClient;

/**
 * Runnable for heartbeat scheduling and reporting, selected by 'type'.
 */
public final class HeartbeatTask implements Runnable {
    public final int type;
    public final PlaybackReporter reporter;

    public HeartbeatTask(PlaybackReporter reporter, int type) {
        this.type = type;
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Sends the heartbeat from the main thread
                new Handler(Looper.getMainLooper()).post(new HeartbeatTask(reporter, 1));
                break;
            // Each branch ends in break, so the default branch sitting between case 0 and case 1
            // does not change which branch runs.
            default: {
                IntervalCallback callback = new IntervalCallback(reporter, 0);
                NetworkClient.getInstance().get("https://telemetry.example/events/heartbeat/interval", new HashMap<>(), callback, NetworkClient.httpClient);
                break;
            }
            case 1:
                PlaybackReporter.sendHeartbeat(reporter);
                break;
        }
    }
}
