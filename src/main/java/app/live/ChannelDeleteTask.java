/*
 * Runs one of two session tasks picked by mode; the string field is a request URL in mode 0 and an
 * error code in any other mode. Mode 0 sends an HTTP DELETE through the session's shared client
 * and logs each attempt. Any other mode restarts playback if the session generation still matches,
 * and logs how many retries remain.
 */
package app.live;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class ChannelDeleteTask implements Runnable {
    public final int mode;
    public final LivePlaybackSession player;
    public final int generation;
    public final String value;

    public ChannelDeleteTask(LivePlaybackSession player, int generation, String value, int mode) {
        this.mode = mode;
        this.player = player;
        this.generation = generation;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LivePlaybackSession session = this.player;
                String url = this.value;
                // Elapsed time is measured once, before the first attempt, so the second attempt's
                // log includes the time spent on the first.
                long startTime = SystemClock.elapsedRealtime();
                int requestGeneration = this.generation;
                session.log(4, "sdk_delete_start", "generation=" + requestGeneration);
                // Two attempts at most; only server errors (5xx) and I/O failures are retried
                for (int attempt = 1; attempt <= 2; attempt++) {
                    // Try-with-resources closes every response, including one that leads to a
                    // retry; the two attempts run back to back with no pause.
                    try (Response response = LivePlaybackSession.HTTP_CLIENT.newCall(new Request.Builder().url(url).header("Content-Type", "application/json").header("Charset", "UTF-8").delete().build()).execute()) {
                        session.log(4, "sdk_delete_response", "generation=" + requestGeneration + " code=" + response.code() + " attempt=" + attempt + " elapsed_ms=" + (SystemClock.elapsedRealtime() - startTime));
                        // Any code below 500 ends the task, so 2xx, 3xx and 4xx results are all
                        // final. Example: a 503 and then a 200 logs two responses and returns on
                        // attempt 2. Two 503s, or two I/O errors, fall through to the exhausted
                        // log.
                        if (response.code() < 500) {
                            return;
                        }
                    } catch (IOException e) {
                        session.log(4, "sdk_delete_failed", "generation=" + requestGeneration + " attempt=" + attempt + " error=" + e.getClass().getSimpleName());
                    }
                }
                session.log(4, "sdk_delete_exhausted", "generation=" + requestGeneration);
                return;
            default:
                LivePlaybackSession retrySession = this.player;
                int retryGeneration = this.generation;
                String code = this.value;
                // A stale generation means playback has started again since this retry was
                // scheduled, so it is skipped without logging.
                if (retryGeneration == retrySession.generation) {
                    LiveChannelEntity channel = retrySession.channel;
                    // A null channel is logged as "none" rather than failing.
                    StringBuilder message = new StringBuilder("channel=").append(channel == null ? "none" : (Object) channel.getId()).append(" generation=").append(retryGeneration).append(" code=").append(code).append(" remaining=");
                    int retriesLeft = retrySession.retriesLeft;
                    retrySession.log(5, "retry_execute", message.append(retriesLeft).toString());
                    retrySession.startPlayback();
                    return;
                }
                return;
        }
    }
}
