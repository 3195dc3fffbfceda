/*
 * Carries the generation the caller captured and checks it against the session before and after
 * resolving, so a request superseded during a slow SDK call goes no further. The URL comes from
 * Clientgosdk.getLivePlayUrl when resolveFromSdk is set, and is the fallback otherwise. Only an
 * SDK URL on a loopback host counts as owned by the SDK and is offered through the UrlHandoff. The
 * result, together with the fallback, reaches a MediaSourceSetter on the main handler.
 */
package app.live;

import android.os.SystemClock;

import clientgosdk.Clientgosdk;

import handoff.UrlHandoff;

import okhttp3.HttpUrl;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import app.sdk.IptvSdk;
import app.sports.ActionRunnable;

import xyz.dortavo.api.entity.LiveChannelEntity;

/** Resolves a channel's play URL off the main thread. A loopback URL is handed to a registered
 *  waiter or stored for it; the result is posted to the main thread while the generation is
 *  still current, otherwise the handoff is released. */
public final class PlayUrlResolveTask implements Runnable {
        public final LivePlaybackSession owner;
        public final int generation;
        public final LiveChannelEntity channel;
        public final UrlHandoff resultHolder;
        public final boolean resolveFromSdk;
        public final String fallbackUrl;
        public final long startTime;
        public final IjkVideoView listener;

        public PlayUrlResolveTask(LivePlaybackSession playbackSession, int generation, LiveChannelEntity liveChannelEntity, UrlHandoff handoff, boolean resolveFromSdk, String fallbackUrl, long startTime, IjkVideoView channelSource) {
            this.owner = playbackSession;
            this.generation = generation;
            this.channel = liveChannelEntity;
            this.resultHolder = handoff;
            this.resolveFromSdk = resolveFromSdk;
            this.fallbackUrl = fallbackUrl;
            this.startTime = startTime;
            this.listener = channelSource;
        }

        @Override
        public void run() {
            LivePlaybackSession playbackSession = this.owner;
            int requestGeneration = this.generation;
            LiveChannelEntity liveChannelEntity = this.channel;
            UrlHandoff handoff = this.resultHolder;
            boolean fromSdk = this.resolveFromSdk;
            String fallback = this.fallbackUrl;
            long start = this.startTime;
            IjkVideoView channelSource = this.listener;
            // Before any SDK work, a closed session or a newer generation (task 2, session now 3)
            // logs the drop and releases the handoff.
            if (playbackSession.closed || requestGeneration != playbackSession.generation) {
                playbackSession.log(4, "url_result_ignored", "channel=" + liveChannelEntity.getId() + " generation=" + requestGeneration + " stage=before_resolve currentGeneration=" + playbackSession.generation + " closed=" + playbackSession.closed);
                handoff.release();
                return;
            }
            String url;
            if (fromSdk) {
                try {
                    // A null channel id throws here. That and any other runtime failure outside
                    // the SDK call is caught below, logged as resolve_failed and reported by
                    // posting ActionRunnable kind 10 for this generation.
                    int channelId = liveChannelEntity.getId().intValue();
                    IptvSdk.getInstance().getClass();
                    // Starting from "" means an SDK call that returns null or throws yields an
                    // empty URL and not null; such SDK errors are only logged, not reported as
                    // failures.
                    url = "";
                    try {
                        String sdkUrl = Clientgosdk.getLivePlayUrl((long) channelId);
                        if (sdkUrl != null) url = sdkUrl;
                    } catch (Throwable th) {
                        IptvSdk.logError("getLivePlayUrl error: " + th.getMessage() + ", channelId: " + channelId);
                    }
                } catch (RuntimeException e) {
                    playbackSession.log(6, "resolve_failed", "channel=" + liveChannelEntity.getId() + " generation=" + requestGeneration + " error=" + e.getClass().getSimpleName());
                    playbackSession.mainHandler.post(new ActionRunnable(requestGeneration, 10, playbackSession));
                    return;
                }
            } else {
                url = fallback;
            }
            // Only a loopback URL from the SDK means the SDK serves the stream itself.
            boolean ownsStream = false;
            if (fromSdk) {
                // HttpUrl.parse returns null for an empty or non-http(s) string, which leaves
                // ownsStream false; the fallback path never owns the stream.
                HttpUrl parsed = HttpUrl.parse(url);
                if (parsed != null) {
                    String host = parsed.host();
                    ownsStream = "127.0.0.1".equals(host) || "localhost".equals(host) || "::1".equals(host);
                }
            }
            // elapsed_ms uses SystemClock.elapsedRealtime, so startTime must come from that same
            // clock.
            playbackSession.log(4, "url_resolved", "channel=" + liveChannelEntity.getId() + " generation=" + requestGeneration + " elapsed_ms=" + (SystemClock.elapsedRealtime() - start) + " empty=" + url.isEmpty() + " ownsStream=" + ownsStream);
            String delivered = null;
            String offered = ownsStream ? url : null;
            // Under the handoff lock, the URL is either claimed for a waiter that is already
            // registered or stored as pendingUrl for one that registers later; a non-owned result
            // stores null.
            synchronized (handoff) {
                if (handoff.waiterRegistered) {
                    delivered = offered;
                } else {
                    handoff.pendingUrl = offered;
                }
            }
            if (delivered != null) {
                ((ValueConsumer) handoff.waiter).accept(delivered);
            }
            // Rechecked because resolving can take long; a request superseded in the meantime
            // releases the handoff instead of posting.
            if (playbackSession.closed || requestGeneration != playbackSession.generation) {
                playbackSession.log(4, "url_result_ignored", "channel=" + liveChannelEntity.getId() + " generation=" + requestGeneration + " stage=after_resolve currentGeneration=" + playbackSession.generation + " closed=" + playbackSession.closed);
                handoff.release();
                return;
            }
            // The source is applied on the main thread through mainHandler, with both the resolved
            // URL and the fallback.
            playbackSession.mainHandler.post(new MediaSourceSetter(playbackSession, requestGeneration, channelSource, liveChannelEntity, handoff, url, ownsStream, fallback));
        }
    }
