/*
 * Attaches a resolved play URL to the session's video view once the lookup has finished. It first
 * discards results that no longer match the current session state. It then records the URL, starts
 * playback reporting, builds a metadata map and sets the live media source. Last, it applies the
 * mute setting, posts the session's retry runnable at once and schedules a kind 0 TaskRunnable
 * that logs diagnostics if no frame has arrived 15 seconds later.
 */
package app.live;

import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import client.ApiClient;
import handoff.UrlHandoff;
import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class MediaSourceSetter implements Runnable {
    public final LivePlaybackSession player;
    public final int generation;
    public final IjkVideoView videoView;
    public final LiveChannelEntity channel;
    public final UrlHandoff callback;
    public final String url;
    public final boolean fromSdk;
    public final String source;

    public MediaSourceSetter(LivePlaybackSession player, int generation, IjkVideoView videoView, LiveChannelEntity channel, UrlHandoff callback, String url, boolean fromSdk, String source) {
        this.player = player;
        this.generation = generation;
        this.videoView = videoView;
        this.channel = channel;
        this.callback = callback;
        this.url = url;
        this.fromSdk = fromSdk;
        this.source = source;
    }

    @Override
    public final void run() {
        LivePlaybackSession session = this.player;
        int requestGeneration = this.generation;
        IjkVideoView videoView = this.videoView;
        LiveChannelEntity liveChannelEntity = this.channel;
        UrlHandoff sourceCallback = this.callback;
        String playUrl = this.url;
        boolean sdkUrl = this.fromSdk;
        String sourceName = this.source;
        // The result is stale if the session was closed, restarted or switched to another player meanwhile
        if (session.closed || requestGeneration != session.generation || session.player != videoView) {
            session.log(4, "url_result_ignored", new StringBuilder("channel=").append(liveChannelEntity.getId()).append(" generation=").append(requestGeneration).append(" stage=attach currentGeneration=").append(session.generation).append(" closed=").append(session.closed).append(" samePlayer=").append(session.player == videoView).toString());
            // The handoff is released so a stale lookup gives up what it holds instead of
            // waiting.
            sourceCallback.release();
            return;
        }
        // A null or empty URL is reported as playback error "0-0" for this generation, and no
        // source is set.
        if (playUrl == null || playUrl.isEmpty()) {
            session.onPlaybackError(requestGeneration, "0-0");
            return;
        }
        // The URL is kept only when it came from the SDK; a URL from anywhere else clears any
        // earlier value.
        session.url = sdkUrl ? playUrl : null;
        PlaybackReporter reporter = PlaybackReporter.getInstance();
        boolean isIptv = liveChannelEntity.getIsIptv() == 1;
        // A weak reference lets the view be garbage-collected even while the reporter still points
        // to it. Channels with isIptv equal to 1 disable the reporter.
        reporter.playerRef = new WeakReference<>(videoView);
        reporter.disabled = isIptv;
        session.reportPending = true;
        // Each start is reported with a fresh random UUID, so two starts of the same channel get
        // different ids.
        PlaybackReporter.getInstance().reportStart(6, liveChannelEntity.getId(), UUID.randomUUID().toString(), sourceName);
        // The flags are stored as strings. is_premium is "1" when the premium level is above 0,
        // and is_sports is "1" only when the category property is exactly "Sports".
        HashMap<String, String> map = new HashMap<>();
        map.put("protocol", String.valueOf(liveChannelEntity.getProtocol()));
        ApiClient.getInstance().getClass();
        map.put("is_premium", ApiClient.getPremiumLevel(liveChannelEntity) > 0 ? "1" : "0");
        map.put("is_sports", "Sports".equals(liveChannelEntity.getCategoryProperty()) ? "1" : "0");
        map.put("channel_id", String.valueOf(liveChannelEntity.getId()));
        videoView.setMediaSourceLive(new MediaSource(map, Uri.parse(playUrl)));
        session.log(4, "player_source_set", "channel=" + liveChannelEntity.getId() + " generation=" + requestGeneration + " sdk=" + sdkUrl + " backup=" + session.backup);
        videoView.setVolume(session.muted ? 0.0f : 1.0f, session.muted ? 0.0f : 1.0f);
        session.mainHandler.post(session.retryRunnable);
        // The delayed task gets the video view as payload and the channel as extra, which matches
        // the casts in TaskRunnable kind 0. It logs only if the generation and the player are
        // still the same 15 seconds later.
        session.mainHandler.postDelayed(new TaskRunnable(session, requestGeneration, videoView, liveChannelEntity, 0), 15000L);
    }
}
