/*
 * Plays one live channel in a new IjkVideoView and retries on errors. play() resets the retry
 * budget and calls startPlayback(). That bumps generation, tears down the previous player, adds a
 * new view and hands URL resolution to a single-thread executor. Player events return through
 * PlayerListener on mainHandler, and errors feed onPlaybackError's retry loop. Each callback
 * carries the generation it was created for, so once generation moves on, work from older attempts
 * is ignored. Losing the network stops playback until a new attempt. close() unregisters the
 * network callback, stops playback and shuts the executor.
 */
package app.live;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.SessionNetworkCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import tv.danmaku.ijk.media.player.ui.abr.AbrController;

import focus.FocusRequester;
import app.live2.LivePlaybackController;
import handoff.UrlHandoff;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PreferenceStore;

public final class LivePlaybackSession {
    public final FragmentActivity activity;
    /**
     * Carries player events, retries and delayed tasks. stopPlayer clears it entirely, which drops
     * every pending task from the previous attempt.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only close() clears this handler.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final ConnectivityManager connectivityManager;
    public final SessionNetworkCallback networkCallback = new SessionNetworkCallback(this, 7);
    public final Object callback;
    public final long startTime = SystemClock.elapsedRealtime();
    /**
     * Gives each log line an increasing sequence number within this session.
     */
    public final AtomicInteger sequence = new AtomicInteger();
    /**
     * With one worker thread, URL resolutions run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new SdkThreadFactory(this));
    /**
     * The in-flight HTTP call, cancelled by stopPlayer.
     */
    public final AtomicReference<Call> activeCall = new AtomicReference<>();
    public FrameLayout container;
    public IjkVideoView player;
    public UrlHandoff dataSource;
    public LiveChannelEntity channel;
    /**
     * When false, startPlayback returns at once. pause() clears it and play() sets it.
     */
    public boolean active;
    public boolean backup;
    /**
     * Volatile, so other threads see the close as soon as it is set.
     */
    public volatile boolean closed;
    public boolean muted;
    public boolean networkWaiting;
    public boolean firstFrame;
    public boolean ready;
    public boolean buffering;
    public boolean reportPending;
    // Set once the first video track of the session has been logged (TaskRunnable kind 1).
    public boolean videoTrackLogged;
    /**
     * Set to 10 by play(). onPlaybackError decrements it once per error.
     */
    public int retriesLeft;
    /**
     * Each new attempt, pause or network loss increments this counter. Handlers compare their
     * captured value with it and drop stale work.
     */
    public volatile int generation;
    public volatile Thread worker;
    public String lastError = "";
    /**
     * Returned unchanged as the fourth entry of getStats(), and reset to 0 in stopPlayer.
     */
    public long stats;
    public ITrackInfo trackInfo;
    public String url;
    public final FocusRequester retryRunnable = new FocusRequester(this, 6);

    public LivePlaybackSession(FragmentActivity activity, FrameLayout container, SessionCallback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        // The network callback is registered only if the service exists, and close() unregisters
        // it under the same check.
        this.connectivityManager = activity.getSystemService(ConnectivityManager.class);
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    public final void play(LiveChannelEntity channel) {
        if (closed || channel == null) {
            return;
        }
        log(4, "play_requested", "channel=" + channel.getId()
                + " protocol=" + channel.getProtocol()
                + " iptv=" + (channel.getIsIptv() == 1));
        this.channel = channel;
        // Marking the session active and resetting backup and retries makes every play() start
        // fresh on the default URL with a full budget of 10.
        this.active = true;
        this.backup = false;
        this.retriesLeft = 10;
        startPlayback();
    }

    public final void startPlayback() {
        LiveChannelEntity currentChannel = this.channel;
        if (closed || currentChannel == null || !active) {
            return;
        }
        ConnectivityManager manager = connectivityManager;
        // With no active network, the attempt is treated as a lost connection instead of being
        // started.
        if (manager != null && manager.getActiveNetwork() == null) {
            onNetworkLost();
            return;
        }
        networkWaiting = false;
        // Incrementing before stopPlayer makes every listener and task of the old attempt stale
        // before its player is torn down.
        int requestGeneration = ++generation;
        stopPlayer("replace");
        // Re-checked because stopPlayer runs callbacks and releases, and the session can be closed
        // by the time it returns.
        if (closed || this.channel == null) {
            return;
        }
        log(4, "prepare_start", "channel=" + currentChannel.getId()
                + " generation=" + requestGeneration
                + " backup=" + backup
                + " retries=" + retriesLeft);
        ((SessionCallback) callback).onError("");
        ((SessionCallback) callback).setLoading(true);
        // Per-attempt state starts clean, after the callback has been told to clear its error and
        // show loading.
        lastError = "";
        buffering = false;
        firstFrame = false;
        ready = false;
        // A new view is built for each attempt and attached to the container before the URL is
        // known.
        IjkVideoView videoView = new IjkVideoView(activity);
        videoView.callback = new androidx.activity.MultiPayloadTask(this, requestGeneration, channel, 9);
        player = videoView;
        videoView.setFocusable(false);
        videoView.setFocusableInTouchMode(false);
        container.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videoView.setPlayer(2);
        videoView.decode(1);
        // IjkVideoView draws into its own SurfaceView and has no render choice (setRender(1)).
        applyResizeMode();
        videoView.addListener(new PlayerListener(this, requestGeneration, videoView, currentChannel));
        // The backup flag picks the alternate URL, and an empty alternate falls back to the
        // default.
        String selectedUrl = backup ? LivePlaybackController.getAlternatePlayUrl(currentChannel) : LivePlaybackController.getDefaultPlayUrl(currentChannel);
        if (selectedUrl == null || selectedUrl.isEmpty()) {
            // Fall back to the default URL when there is no backup one
            selectedUrl = LivePlaybackController.getDefaultPlayUrl(currentChannel);
        }
        // If both URLs are empty, the error is reported at once as "0-0" with no retry.
        if (selectedUrl == null || selectedUrl.isEmpty()) {
            log(6, "empty_play_url", "channel=" + currentChannel.getId() + " generation=" + requestGeneration);
            ((SessionCallback) callback).setLoading(false);
            ((SessionCallback) callback).onError("0-0");
            return;
        }
        // The URL is resolved through the SDK only for a local path on a non-IPTV channel.
        boolean playUrlFromSdk = AppState.isLocalPath(selectedUrl) && currentChannel.getIsIptv() != 1;
        long urlRequestStartedAt = SystemClock.elapsedRealtime();
        log(4, "url_request", "channel=" + currentChannel.getId()
                + " generation=" + requestGeneration
                + " protocol=" + currentChannel.getProtocol()
                + " sdk=" + playUrlFromSdk
                + " backup=" + backup);
        ValueConsumer valueConsumer = new ValueConsumer(requestGeneration, 0, this);

        UrlHandoff urlHandoff = new UrlHandoff(valueConsumer);
        // Kept so stopPlayer can release the handoff when this attempt is replaced.
        dataSource = urlHandoff;

        PlayUrlResolveTask resolver = new PlayUrlResolveTask(
                this,
                requestGeneration,
                currentChannel,
                urlHandoff,
                playUrlFromSdk,
                selectedUrl,
                urlRequestStartedAt,
                videoView
        );
        // After close() the executor rejects new work, and the attempt is dropped.
        try {
            executor.execute(resolver);
        } catch (RejectedExecutionException e) {
            // The executor is shut down once the session is closed
        }
    }

    /**
     * Results from older attempts are ignored, and a missing network goes to onNetworkLost instead
     * of using up retries.
     */
    public final void onPlaybackError(int requestGeneration, String error) {
        if (requestGeneration != generation) {
            return;
        }
        ConnectivityManager manager = connectivityManager;
        if (manager != null && manager.getActiveNetwork() == null) {
            onNetworkLost();
            return;
        }
        lastError = error;
        // Post-decrement allows 10 retries from a budget of 10. The first error sees 10 and leaves
        // 9. The eleventh sees 0, leaves -1 and reports the error.
        if (retriesLeft-- > 0) {
            int delayMs = 1000;
            log(5, "retry_scheduled", "channel=" + ((channel == null) ? "none" : channel.getId()) + " generation=" + requestGeneration
                    + " code=" + error + " remaining=" + retriesLeft + " backup=" + backup + " delay_ms=" + delayMs);
            ((SessionCallback) callback).setLoading(true);
            // The retry task is posted on mainHandler, so a stopPlayer within the 1000 ms delay
            // cancels it.
            mainHandler.postDelayed(new ChannelDeleteTask(this, requestGeneration, error, 1), delayMs);
            return;
        }
        log(6, "retry_exhausted", "channel=" + ((channel == null) ? "none" : channel.getId())
                + " generation=" + requestGeneration + " code=" + error);
        ((SessionCallback) callback).setLoading(false);
        ((SessionCallback) callback).onError(error);
    }

    public final void onNetworkLost() {
        // networkWaiting makes repeated loss reports act once. startPlayback and pause clear it
        // again.
        if (networkWaiting) {
            return;
        }
        networkWaiting = true;
        // Bumping generation makes pending results of the interrupted attempt stale.
        generation++;
        stopPlayer("network_lost");
        ((SessionCallback) callback).setLoading(false);
        ((SessionCallback) callback).onStatus("");
        ((SessionCallback) callback).onError("network_unavailable");
    }

    public final void applyResizeMode() {
        if (this.player == null) {
            return;
        }
        this.player.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The resize mode comes from the stored live-ratio preference, which defaults to 4 when
        // unset.
        this.player.setResizeMode(PreferenceStore.getInstance().getInt("flutter.spLiveRatio", 4));
    }

    /**
     * The flag is stored even without a player. Volume is applied to both channels only when a
     * player exists.
     */
    public final void setMuted(boolean mute) {
        muted = mute;
        IjkVideoView playerView = player;
        if (playerView != null) {
            playerView.setVolume(mute ? 0.0F : 1.0F, mute ? 0.0F : 1.0F);
        }
    }

    public final void pause() {
        active = false;
        networkWaiting = false;
        // Generation moves on and active is cleared, so in-flight callbacks are ignored and no new
        // attempt starts until play().
        generation++;
        stopPlayer(closed ? "close" : "pause");
    }

    public final void close() {
        if (closed) {
            return;
        }
        log(4, "session_close", "generation=" + generation + " channel=" + (channel == null ? "none" : channel.getId()));
        // closed is set before pause(), so the stop reason is logged as "close".
        closed = true;
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        retryHandler.removeCallbacksAndMessages(null);
        pause();
        // Shut down last. Any later execute call is rejected and caught in startPlayback.
        executor.shutdown();
    }

    /**
     * Moves the current player view into a new container, removing it from its old parent first.
     */
    public final void attachView(FrameLayout parent) {
        container = parent;
        IjkVideoView listener = player;
        if (listener != null) {
            if (listener.getParent() instanceof ViewGroup) {
                ((ViewGroup) listener.getParent()).removeView(listener);
            }
            container.addView(listener, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            applyResizeMode();
        }
    }

    /**
     * Returns four strings: size and bitrate of the current track, the adaptive-bitrate string,
     * buffered minus current position, and stats. For example, buffered 8000 and current 5000 give
     * "3000".
     */
    public final String[] getStats() {
        IjkVideoView playerView = player;
        if (playerView == null) {
            return new String[]{"", "", "", ""};
        }
        String format = trackInfo != null ? trackInfo.getWidth() + "x" + trackInfo.getHeight() + " (" + trackInfo.getBitrate() + ")" : "";
        return new String[]{format, AbrController.getInstance().getsGlobalSelectBitrateStr(),
                String.valueOf(player.getBufferedPosition() - player.getCurrentPosition()), String.valueOf(stats)};
    }

    public final void stopPlayer(String reason) {
        long stopStarted = SystemClock.elapsedRealtime();
        IjkVideoView playerView = player;
        boolean hadPlayer = playerView != null;
        boolean hadDataSource = (dataSource != null);
        boolean hadReport = reportPending;
        if (hadPlayer || hadDataSource || hadReport) {
            log(4, "stop_start", "reason=" + reason
                    + " generation=" + generation
                    + " channel=" + (channel == null ? "none" : channel.getId())
                    + " firstFrame=" + firstFrame
                    + " buffering=" + buffering
                    + " player=" + hadPlayer
                    + " source=" + hadDataSource
                    + " report=" + hadReport);
        }
        // Drops every pending main-handler task, including queued player events and scheduled
        // retries.
        mainHandler.removeCallbacksAndMessages(null);
        Call currentCall = activeCall.get();
        if (currentCall != null) {
            currentCall.cancel();
        }
        UrlHandoff source = dataSource;
        // The field is cleared before the handoff is released, so the session no longer points at
        // a released source.
        dataSource = null;
        url = null;
        // The exit report and heartbeat stop are sent once per attempt that set reportPending.
        if (reportPending) {
            PlaybackReporter.getInstance().reportExit();
            PlaybackReporter.getInstance().stopHeartbeat();
            reportPending = false;
        }
        IjkVideoView listener = player;
        if (listener != null) {
            // Cleared before release, so getStats and applyResizeMode see no player from here on.
            player = null;
            listener.removeListener();
            if (listener.getParent() instanceof ViewGroup) {
                ((ViewGroup) listener.getParent()).removeView(listener);
            }
            // Released on the main thread: directly when already there, else posted to a fresh
            // main-looper handler so a later mainHandler clear cannot drop it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.release();
            } else {
                new Handler(Looper.getMainLooper()).post(listener::release);
            }
        }
        if (hadPlayer) {
            log(4, "player_release_returned", "reason=" + reason
                    + " generation=" + generation
                    + " elapsed_ms=" + (SystemClock.elapsedRealtime() - stopStarted)
                    + " stats_cancelled=" + (currentCall != null));
        }
        if (source != null) {
            source.release();
        }
        buffering = false;
        firstFrame = false;
        ready = false;
        trackInfo = null;
        stats = 0L;
    }

    public final void log(int priority, String event, String message) {
        // Only errors and more severe events are recorded
        if (priority < 6) {
            return;
        }
        // Each line carries the session's identity hash, a sequence number and the time since the
        // session was created, so lines from one session can be matched and ordered.
        String fullMessage = "session=" + Integer.toHexString(System.identityHashCode(this)) + " seq=" + sequence.incrementAndGet()
                + " elapsed_ms=" + (SystemClock.elapsedRealtime() - startTime) + " event=" + event + " " + message;
        Log.println(priority, "ZenvevikMobileLive", fullMessage);
        AppLogger.getInstance().log("ZenvevikMobileLive", fullMessage);
    }

    private static final int CONNECT_TIMEOUT = 2;
    private static final int READ_TIMEOUT = 3;
    private static final int WRITE_TIMEOUT = 3;
    private static final int CALL_TIMEOUT = 5;

    /**
     * Shared client with short timeouts. A call is capped at 5 seconds, with no connection retry
     * and no redirects.
     */
    public static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .callTimeout(CALL_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .followRedirects(false)
            .build();


}
