/*
 * Collects diagnostic log lines for one live DASH playback. Load callbacks feed three LoadState
 * counters (video, audio, manifest), and a probe posted on the handler reports buffering that
 * lasts too long. The first rendered frame triggers a single startup report built from fields
 * recorded earlier. Every entry point except onFirstFrame returns early when AbrDiagnostics is
 * disabled. Startup fields stop changing once startupReported is set, and close ends any stall
 * window and clears the pending tasks and chunk traces.
 */
package tv.danmaku.ijk.media.player.ui;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.LongSparseArray;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import tv.danmaku.ijk.media.player.ui.abr.AbrDiagnostics;

@UnstableApi
final class LiveDashDiagnostics {
    /**
     * Interval between repeated stall reports while the same buffering period goes on.
     */
    private static final long REPEAT_MS = 60_000L;
    /**
     * Buffering has to last this long before the first stall report, so short rebuffers leave no
     * log at all.
     */
    private static final long STALL_DELAY_MS = 15_000L;

    private final String channelId;
    private final Handler handler;
    /**
     * The identity hash makes the tag unique per instance, so log lines from two players running
     * at once can be told apart.
     */
    private final String component = "LiveDash@" + Integer.toHexString(System.identityHashCode(this));
    private final LoadState video = new LoadState("video");
    private final LoadState audio = new LoadState("audio");
    private final LoadState manifest = new LoadState("mpd");
    /**
     * A copy-on-write list lets the probe iterate while other code adds or removes traces, without
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ChunkTrace> chunkTraces = new CopyOnWriteArrayList<>();

    private ExoPlayer player;
    /**
     * This sentinel means "not buffering". onPlayerState checks it so that only one probe is armed
     * per buffering period.
     */
    private long bufferingSinceMs = -9_223_372_036_854_775_807L;
    private long bufferingStartPositionMs;
    private boolean reportedStall;
    /**
     * All startup offsets (endMs, atMs, firstFrameMs) are measured from construction time.
     */
    private final long startupStartedMs = SystemClock.elapsedRealtime();
    private final StringBuilder startupLoads = new StringBuilder();
    private volatile boolean startupReported;
    private String startupDecoder = "none";
    /**
     * Bits 0 to 5 are assigned in onLoadFinished. A set bit means that kind of load was already
     * appended to startupLoads.
     */
    private int startupLoadMask;
    private long startupManifestDoneMs = -9_223_372_036_854_775_807L;
    private long startupVideoInitMs = -9_223_372_036_854_775_807L;
    private long startupAudioInitMs = -9_223_372_036_854_775_807L;
    /**
     * These are written under the instance lock in the begin methods but read without it in
     * onFirstFrame, hence volatile.
     */
    private volatile LiveStartupDataSource.Transfer startupManifestTransfer;
    private volatile LiveStartupDataSource.Transfer startupVideoTransfer;
    /**
     * The default suppliers return empty text, so the startup report simply omits prefetch details
     * when no snapshot was set.
     */
    private Supplier<String> startupPrefetch = () -> "";
    private Supplier<String> startupAudioPrefetch = () -> "";

    public LiveDashDiagnostics(String channelId, Handler handler) {
        this.channelId = channelId;
        this.handler = handler;
    }

    /**
     * This stays true until onFirstFrame has run once, even when diagnostics are disabled.
     */
    public boolean isStartupPending() {
        return !startupReported;
    }

    /**
     * Any track type other than video or audio is named "track_" plus its number. The trace
     * appears in every stall report until removeChunkTrace or close.
     */
    public ChunkTrace newChunkTrace(int trackType) {
        String name = trackType == C.TRACK_TYPE_VIDEO
                ? "video"
                : trackType == C.TRACK_TYPE_AUDIO ? "audio" : "track_" + trackType;
        ChunkTrace trace = new ChunkTrace(name);
        chunkTraces.add(trace);
        return trace;
    }

    public void removeChunkTrace(ChunkTrace trace) {
        chunkTraces.remove(trace);
    }

    /**
     * Only the first caller gets a transfer, and only while diagnostics are enabled. Later callers
     * get null, so only the first manifest read is measured. The method is synchronized so that
     * two concurrent callers cannot both create one.
     */
    public synchronized LiveStartupDataSource.Transfer beginStartupManifestTransfer() {
        if (!AbrDiagnostics.isEnabled() || startupManifestTransfer != null) {
            return null;
        }
        startupManifestTransfer = new LiveStartupDataSource.Transfer();
        return startupManifestTransfer;
    }

    public synchronized LiveStartupDataSource.Transfer beginStartupVideoTransfer() {
        if (!AbrDiagnostics.isEnabled() || startupVideoTransfer != null) {
            return null;
        }
        startupVideoTransfer = new LiveStartupDataSource.Transfer();
        return startupVideoTransfer;
    }

    /**
     * A later call replaces the earlier snapshot, and other track types are ignored. The supplier
     * is evaluated only when the startup report is built.
     */
    public void setStartupPrefetch(int trackType, Supplier<String> snapshot) {
        if (!AbrDiagnostics.isEnabled() || startupReported) {
            return;
        }
        if (trackType == C.TRACK_TYPE_VIDEO) {
            startupPrefetch = snapshot;
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            startupAudioPrefetch = snapshot;
        }
    }

    public void onPlayerState(ExoPlayer player) {
        if (!AbrDiagnostics.isEnabled()) {
            return;
        }
        this.player = player;
        // Any state other than buffering with playWhenReady ends the stall window, and logs the
        // end if a stall was reported.
        if (player.getPlaybackState() != Player.STATE_BUFFERING || !player.getPlayWhenReady()) {
            endStall("state_" + player.getPlaybackState() + " playWhenReady=" + player.getPlayWhenReady());
            return;
        }
        // Repeated buffering callbacks keep the original start time and post no extra probes.
        if (bufferingSinceMs == -9_223_372_036_854_775_807L) {
            bufferingSinceMs = SystemClock.elapsedRealtime();
            bufferingStartPositionMs = player.getCurrentPosition();
            handler.postDelayed(stallProbe, STALL_DELAY_MS);
        }
    }

    public void onLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        if (!AbrDiagnostics.isEnabled()) {
            return;
        }
        // This keeps the load start time of the first initialization segment per track. startupGap
        // compares it with the manifest completion time.
        if (!startupReported && mediaLoadData.dataType == C.DATA_TYPE_MEDIA_INITIALIZATION) {
            if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO && startupVideoInitMs == -9_223_372_036_854_775_807L) {
                startupVideoInitMs = loadEventInfo.elapsedRealtimeMs;
            } else if (mediaLoadData.trackType == C.TRACK_TYPE_AUDIO && startupAudioInitMs == -9_223_372_036_854_775_807L) {
                startupAudioInitMs = loadEventInfo.elapsedRealtimeMs;
            }
        }
        LoadState state = stateFor(mediaLoadData);
        if (state == null) {
            return;
        }
        state.starts++;
        // Keying by loadTaskId lets parallel loads of one category be tracked separately. An entry
        // leaves on finish or on a canceled error.
        state.active.put(loadEventInfo.loadTaskId, loadEventInfo);
        state.lastStart = loadEventInfo;
        state.lastRetryCount = retryCount;
    }

    public void onLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error,
            boolean canceled) {
        if (!AbrDiagnostics.isEnabled()) {
            return;
        }
        LoadState state = stateFor(mediaLoadData);
        if (state == null) {
            return;
        }
        state.errors++;
        // A non-canceled error keeps the task in active, because a retry is expected. retryPending
        // records that expectation for the snapshot.
        if (canceled) {
            state.active.remove(loadEventInfo.loadTaskId);
        }
        state.lastError = loadEventInfo;
        state.lastException = error;
        state.retryPending = !canceled;
    }

    public void onLoadFinished(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, boolean canceled) {
        if (!AbrDiagnostics.isEnabled()) {
            return;
        }
        // Only the first successful manifest load sets this. It is set even if that load completes
        // after startup was reported.
        if (!canceled && mediaLoadData.dataType == C.DATA_TYPE_MANIFEST
                && startupManifestDoneMs == -9_223_372_036_854_775_807L) {
            startupManifestDoneMs = loadEventInfo.elapsedRealtimeMs;
        }
        if (!canceled && !startupReported) {
            // Each kind of load gets one bit; only its first completion before the first frame is recorded.
            int bit = -1;
            if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST) {
                bit = 0;
            } else if (mediaLoadData.dataType == C.DATA_TYPE_DRM) {
                bit = 1;
            } else if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO) {
                // Video media sets bit 2, and any other video data type (such as initialization)
                // sets bit 3; audio uses bits 4 and 5. For example, after the manifest and a first
                // video segment the mask is 0b000101, so a second video segment finds bit 2 set
                // and is not appended.
                bit = mediaLoadData.dataType == C.DATA_TYPE_MEDIA ? 2 : 3;
            } else if (mediaLoadData.trackType == C.TRACK_TYPE_AUDIO) {
                bit = mediaLoadData.dataType == C.DATA_TYPE_MEDIA ? 4 : 5;
            }
            if (bit >= 0 && (startupLoadMask & (1 << bit)) == 0) {
                startupLoadMask |= 1 << bit;
                // endMs is relative to construction, while costMs is the load's own duration.
                startupLoads.append(" | load{")
                        .append("type=").append(mediaLoadData.dataType)
                        .append(" track=").append(mediaLoadData.trackType)
                        .append(" endMs=").append(loadEventInfo.elapsedRealtimeMs - startupStartedMs)
                        .append(" costMs=").append(loadEventInfo.loadDurationMs)
                        .append(" bytes=").append(loadEventInfo.bytesLoaded)
                        .append(" mediaStartMs=").append(mediaLoadData.mediaStartTimeMs)
                        .append(" mediaEndMs=").append(mediaLoadData.mediaEndTimeMs)
                        .append(" file=").append(segment(loadEventInfo.uri))
                        .append('}');
            }
        }
        LoadState state = stateFor(mediaLoadData);
        if (state == null) {
            return;
        }
        // The task is removed before the cancel check, so both canceled and completed loads leave
        // active.
        state.active.remove(loadEventInfo.loadTaskId);
        if (canceled) {
            state.cancels++;
            return;
        }
        state.completions++;
        state.lastComplete = loadEventInfo;
    }

    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs) {
        if (!AbrDiagnostics.isEnabled() || startupReported) {
            return;
        }
        // Each decoder initialization before the first frame overwrites this, so the report shows
        // the last one.
        startupDecoder = decoderName
                + " atMs=" + (SystemClock.elapsedRealtime() - startupStartedMs)
                + " initMs=" + initializedTimestampMs;
    }

    public void onFirstFrame(ExoPlayer player) {
        if (startupReported) {
            return;
        }
        // This is set before the enablement check, so startup setters stop recording even when
        // diagnostics are off, and later calls do nothing.
        startupReported = true;
        if (!AbrDiagnostics.isEnabled()) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        AbrDiagnostics.event(component,
                "event=dash_startup | channel=" + channelId
                        + " | firstFrameMs=" + (nowMs - startupStartedMs)
                        + " | positionMs=" + (player == null ? -1 : player.getCurrentPosition())
                        + " | bufferedMs=" + (player == null ? -1 : player.getTotalBufferedDuration())
                        + " | mpdToVideoInitMs=" + startupGap(startupVideoInitMs)
                        + " | mpdToAudioInitMs=" + startupGap(startupAudioInitMs)
                        + " | decoder=" + startupDecoder
                        + startupLoads
                        + (startupVideoTransfer == null ? "" : startupVideoTransfer.snapshot("firstVideoRead"))
                        + (startupManifestTransfer == null ? "" : startupManifestTransfer.snapshot("firstManifestRead"))
                        + startupPrefetch.get()
                        + startupAudioPrefetch.get().replace("firstSegmentPrefetch", "firstAudioSegmentPrefetch"));
    }

    public void close() {
        // The stall is ended before the player is dropped, so a reported stall logs its end with
        // reason "released". Counters and last-event fields are kept; only pending tasks are
        // cleared.
        endStall("released");
        player = null;
        video.active.clear();
        audio.active.clear();
        manifest.active.clear();
        chunkTraces.clear();
    }

    /**
     * This runs STALL_DELAY_MS after buffering starts and then every REPEAT_MS, so reports come at
     * 15 s, 75 s, 135 s and so on until endStall removes it.
     */
    private final Runnable stallProbe = new Runnable() {
        @Override
        public void run() {
            // A local copy is taken because close can null the field.
            ExoPlayer current = player;
            if (current == null || bufferingSinceMs == -9_223_372_036_854_775_807L) {
                return;
            }
            // If the state changed without a callback, onPlayerState ends the stall instead of
            // logging it.
            if (current.getPlaybackState() != Player.STATE_BUFFERING || !current.getPlayWhenReady()) {
                onPlayerState(current);
                return;
            }

            long nowMs = SystemClock.elapsedRealtime();
            StringBuilder line = new StringBuilder()
                    .append("event=dash_stall")
                    .append(" | channel=").append(channelId)
                    .append(" | bufferingMs=").append(nowMs - bufferingSinceMs)
                    .append(" | positionMs=").append(current.getCurrentPosition())
                    .append(" | positionDeltaMs=").append(current.getCurrentPosition() - bufferingStartPositionMs)
                    .append(" | bufferedMs=").append(current.getTotalBufferedDuration())
                    .append(" | isLoading=").append(current.isLoading())
                    .append(" | videoSelected=").append(current.getCurrentTracks()
                            .isTypeSelected(C.TRACK_TYPE_VIDEO))
                    .append(" | videoInput=").append(format(current.getVideoFormat()))
                    .append(" | ").append(video.snapshot(nowMs))
                    .append(" | ").append(audio.snapshot(nowMs))
                    .append(" | ").append(manifest.snapshot(nowMs));
            // The decision and manifest suppliers are evaluated at report time, so each trace
            // shows current values.
            for (ChunkTrace chunkTrace : chunkTraces) {
                line.append(" | ").append(chunkTrace.name)
                        .append("Chunk{calls=").append(chunkTrace.calls)
                        .append(" lastCallAgeMs=").append(age(nowMs, chunkTrace.lastCallAtMs))
                        .append(" decisionAgeMs=").append(age(nowMs, chunkTrace.decisionAtMs))
                        .append(' ').append(chunkTrace.decision.get())
                        .append(" mpdAgeMs=").append(age(nowMs, chunkTrace.manifestAtMs))
                        .append(' ').append(chunkTrace.manifest.get())
                        .append('}');
            }
            AbrDiagnostics.event(component, line.toString());
            // This flag tells endStall to log a matching end event.
            reportedStall = true;
            handler.postDelayed(this, REPEAT_MS);
        }
    };

    private void endStall(String reason) {
        // The pending probe is removed first, so no stall report follows the end.
        handler.removeCallbacks(stallProbe);
        if (reportedStall) {
            long nowMs = SystemClock.elapsedRealtime();
            AbrDiagnostics.event(component,
                    "event=dash_stall_end | channel=" + channelId
                            + " | bufferingMs=" + (nowMs - bufferingSinceMs)
                            + " | reason=" + reason
                            + " | " + video.snapshot(nowMs));
        }
        // Resetting the sentinel lets the next buffering period arm a fresh probe.
        bufferingSinceMs = -9_223_372_036_854_775_807L;
        reportedStall = false;
    }

    private LoadState stateFor(MediaLoadData mediaLoadData) {
        // Manifest is checked first, so manifest loads count as manifest whatever their track
        // type. Loads of other tracks return null and are ignored by the callbacks.
        if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST) {
            return manifest;
        }
        if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO) {
            return video;
        }
        if (mediaLoadData.trackType == C.TRACK_TYPE_AUDIO) {
            return audio;
        }
        return null;
    }

    /**
     * For example, id "1", bitrate 2000000 and size 1280x720 give "1/2000000/1280x720". Unset
     * fields print their raw values.
     */
    public static String format(Format format) {
        return format == null
                ? "none"
                : format.id + "/" + format.bitrate + "/" + format.width + "x" + format.height;
    }

    /**
     * When a query parameter is absent, getQueryParameter returns null and "null" is printed.
     */
    public static String segment(Uri uri) {
        return uri.getLastPathSegment()
                + ";stream=" + uri.getQueryParameter("me-st")
                + ";seq=" + uri.getQueryParameter("me-sg");
    }

    /**
     * For example, if the manifest finished at 1000 and the video init load started at 1250, the
     * result is 250. It is -1 when either time is unset.
     */
    private long startupGap(long loadStartedMs) {
        return startupManifestDoneMs == -9_223_372_036_854_775_807L
                || loadStartedMs == -9_223_372_036_854_775_807L
                ? -1 : loadStartedMs - startupManifestDoneMs;
    }

    private static long age(long nowMs, long timestampMs) {
        // Unset timestamps give -1. Negative differences are clamped to 0.
        return timestampMs == -9_223_372_036_854_775_807L ? -1 : Math.max(0, nowMs - timestampMs);
    }

    /**
     * Other code writes these package-private volatile fields, and the stall probe reads them
     * without locking.
     */
    public static final class ChunkTrace {
        final String name;
        volatile long calls;
        volatile long lastCallAtMs = -9_223_372_036_854_775_807L;
        volatile Supplier<String> decision = () -> "not_called";
        volatile long decisionAtMs = -9_223_372_036_854_775_807L;
        volatile Supplier<String> manifest = () -> "unknown";
        volatile long manifestAtMs = -9_223_372_036_854_775_807L;

        public ChunkTrace(String name) {
            this.name = name;
        }
    }

    /**
     * The load callbacks update these counters and the probe reads them. Nothing here synchronizes
     * access.
     */
    public static final class LoadState {
        final String name;
        final LongSparseArray<LoadEventInfo> active = new LongSparseArray<>(2);
        long starts;
        long completions;
        long errors;
        long cancels;
        LoadEventInfo lastStart;
        LoadEventInfo lastComplete;
        LoadEventInfo lastError;
        IOException lastException;
        int lastRetryCount;
        boolean retryPending;

        public LoadState(String name) {
            this.name = name;
        }

        /**
         * Pending tasks and lastStart print the dataSpec URI of the request, while lastComplete
         * and lastError print LoadEventInfo.uri.
         */
        public String snapshot(long nowMs) {
            StringBuilder result = new StringBuilder(name)
                    .append("Load{starts=").append(starts)
                    .append(" completed=").append(completions)
                    .append(" errors=").append(errors)
                    .append(" canceled=").append(cancels)
                    .append(" activeTasks=").append(active.size());
            for (int i = 0; i < active.size(); i++) {
                LoadEventInfo info = active.valueAt(i);
                result.append(" pending=[task=").append(info.loadTaskId)
                        .append(" ageMs=").append(age(nowMs, info.elapsedRealtimeMs))
                        .append(" file=").append(segment(info.dataSpec.uri))
                        .append(']');
            }
            if (lastStart != null) {
                result.append(" startAgeMs=").append(age(nowMs, lastStart.elapsedRealtimeMs))
                        .append(" lastStart=").append(segment(lastStart.dataSpec.uri))
                        .append(" retry=").append(lastRetryCount);
            }
            if (lastComplete != null) {
                result.append(" completeAgeMs=").append(age(nowMs, lastComplete.elapsedRealtimeMs))
                        .append(" lastComplete=").append(segment(lastComplete.uri))
                        .append(" bytes=").append(lastComplete.bytesLoaded)
                        .append(" costMs=").append(lastComplete.loadDurationMs);
            }
            // onLoadError sets lastException together with lastError, so it is non-null here.
            if (lastError != null) {
                result.append(" errorAgeMs=").append(age(nowMs, lastError.elapsedRealtimeMs))
                        .append(" lastError=[task=").append(lastError.loadTaskId)
                        .append(" file=").append(segment(lastError.uri))
                        .append(" bytes=").append(lastError.bytesLoaded)
                        .append(" costMs=").append(lastError.loadDurationMs)
                        .append(" retryPending=").append(retryPending)
                        .append(" error=").append(lastException.getClass().getSimpleName())
                        .append(" cause=").append(lastException.getCause() == null
                                ? "none" : lastException.getCause().getClass().getSimpleName())
                        .append(']');
            }
            return result.append('}').toString();
        }
    }
}
