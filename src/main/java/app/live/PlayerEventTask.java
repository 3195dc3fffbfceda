/*
 * Holds one of two deferred jobs. Kind 0 turns a player error reported by PlayerListener into an
 * error code and passes it to the session's retry logic. Kind 1 sends a playback heartbeat as a
 * JSON POST and then posts a follow-up task to the heartbeat's main handler. The fields take
 * different meanings by kind, so run() reads them back under the names each constructor used.
 */
package app.live;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import app.sdk.IptvSdk;
import controls.PlayerHandle;

import tv.danmaku.ijk.media.player.PlaybackDiagnostics;

import xyz.zenvevik.core.player.PlaybackSessionTask;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.JsonUtils;

public final class PlayerEventTask implements Runnable {
    public final int kind;
    public final Object source;
    public final Object channel;
    /**
     * Holds the attempt's generation for kind 0 and the total time for kind 1.
     */
    public final int generation;
    public final String message;
    /**
     * Holds the player's error "what" for kind 0 and the current time for kind 1. extra holds the
     * error extra or the buffer time.
     */
    public final int what;
    public final int extra;

    public PlayerEventTask(PlayerListener source, int what, int extra, LiveChannelEntity channel, int generation, String message) {
        this.kind = 0;
        this.source = source;
        this.what = what;
        this.extra = extra;
        this.channel = channel;
        this.generation = generation;
        this.message = message;
    }

    /**
     * The fields are reused: what holds the current time, extra the buffer time, generation the
     * total time and channel the PlayerHandle.
     */
    public PlayerEventTask(com.bumptech.glide.load.engine.PlaybackHeartbeat source, String message, int currentTime, int bufferTime, int totalTime, PlayerHandle statsEndPlaySource) {
        this.kind = 1;
        this.source = source;
        this.message = message;
        this.what = currentTime;
        this.extra = bufferTime;
        this.generation = totalTime;
        this.channel = statsEndPlaySource;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlayerListener playerListener = (PlayerListener) this.source;
                LivePlaybackSession session = playerListener.session;
                int what = this.what;
                int extra = this.extra;
                LiveChannelEntity channel = (LiveChannelEntity) this.channel;
                int generation = this.generation;

                // what == extra == 100333 marks a channel that needs a subscription
                if (what == 100333 && extra == 100333) {
                    session.log(4, "subscription_required", "channel=" + channel.getId() + " generation=" + generation);
                    ((SessionCallback) session.callback).onSubscriptionRequired();
                    return;
                }
                // The display code taken from the player's message comes first.
                String code = PlaybackDiagnostics.getDisplayErrorCode(this.message);
                // Without a message code, an earlier recorded error is reused, else what and extra
                // are joined. For example, what -10000, extra 0 and no lastError give "-10000-0".
                if (code == null) {
                    if (session.lastError.isEmpty()) {
                        code = what + "-" + extra;
                    } else {
                        code = session.lastError;
                    }
                }
                session.log(6, "play_error", "channel=" + channel.getId() + " generation=" + generation + " what=" + what + " extra=" + extra
                        + " code=" + code + " retriesLeft=" + session.retriesLeft + " firstFrame=" + session.firstFrame + " message=" + this.message);
                // The generation passed here lets the session ignore errors from an attempt that
                // has been replaced.
                session.onPlaybackError(generation, code);
                return;
            default:
                com.bumptech.glide.load.engine.PlaybackHeartbeat heartbeat = (com.bumptech.glide.load.engine.PlaybackHeartbeat) this.source;
                // A missing status timer ends the job before any request is sent.
                if (((ScheduledExecutorService) heartbeat.statusTimer) == null) {
                    return;
                }
                PlayerHandle playerHandle = (PlayerHandle) this.channel;
                String endPlayUrl = this.message;
                if (endPlayUrl == null) {
                    return;
                }
                // The body has three integer fields. For example, 30, 5 and 120 become
                // current_time 30, buffer_time 5 and total_time 120.
                Map<String, Object> body = new HashMap();
                body.put("current_time", this.what);
                body.put("buffer_time", this.extra);
                body.put("total_time", this.generation);
                String postJson = JsonUtils.toJson(body);
                String requestUrl = endPlayUrl;
                String requestMethod = "POST";
                String requestBody = postJson;
                // The IJK cache prefix is removed so the report goes to a plain URL. replace
                // removes every occurrence of it.
                requestUrl = requestUrl.replace("ijkio:cache:ffio:", "");
                IptvSdk.getInstance().executeRequest(requestUrl, requestBody, requestMethod);
                ((Handler) heartbeat.mainHandler).post(new PlaybackSessionTask(heartbeat, playerHandle, 1));
                return;
        }
    }
}
