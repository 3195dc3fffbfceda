/*
 * Extends media3's default DASH chunk source with two additions for live streams: it pre-opens the
 * first media segment while startup is pending, and it records diagnostic traces of manifests and
 * chunk decisions. The nested factory picks a data source for each track type. For video and audio
 * it can add a startup wrapper, when diagnostics are on, and a prefetch wrapper. The constructor
 * and updateManifest both run recordManifest, which stores the manifest facts that getNextChunk
 * uses after the superclass has filled its output. release frees the prefetch source and drops the
 * trace before the superclass releases.
 */
package tv.danmaku.ijk.media.player.ui;

import androidx.media3.extractor.text.SubtitleParser;

import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.exoplayer.dash.DashUtil;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.dash.PlayerEmsgHandler;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.ChunkHolder;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;

import java.util.Collections;
import java.util.List;

import app.text.StringHelper;

import tv.danmaku.ijk.media.player.ui.abr.AbrDiagnostics;

/**
 * Loading is left to DefaultDashChunkSource with maxSegmentsPerLoad fixed to 1. The subclass only
 * observes each decision and may start a prefetch; it never changes which chunk is returned.
 */
@UnstableApi
final class LiveDashChunkSource extends DefaultDashChunkSource {
    /**
     * Per-track trace owned by diagnostics. It is created in the constructor and removed in
     * release.
     */
    private final LiveDashDiagnostics.ChunkTrace trace;
    private final LiveDashDiagnostics diagnostics;
    /**
     * Non-null only when the factory passed a LiveSegmentPrefetchDataSource as the data source.
     * Both the prefetch path and release check it first.
     */
    private final LiveSegmentPrefetchDataSource prefetch;
    /**
     * The same offset given to super, so Util.getNowUnixTimeMs yields the same server-aligned
     * clock the superclass uses for availability windows.
     */
    private final long elapsedRealtimeOffsetMs;
    /**
     * Own copy of the selection, used to index representationHolders. It must follow
     * updateTrackSelection, or the holder looked up would belong to a stale selection.
     */
    private ExoTrackSelection selection;
    private long manifestPublishTimeMs;
    private long periodEpochUs;
    /**
     * Absolute start of the current period in microseconds since the epoch. For example,
     * availabilityStartTimeMs 1_000_000 plus period startMs 2_000 gives 1_002_000_000 us.
     */
    private long lastSnapshotMs;
    /**
     * Throttle state for empty results. The empty-string start never equals a real result, so the
     * first empty result is always recorded.
     */
    private String lastResult = "";
    /**
     * True only for a dynamic manifest that also has an availability start time. Without one,
     * periodEpochUs would be derived from C.TIME_UNSET and the prefetch timing test would be
     * meaningless.
     */
    private boolean dynamicManifest;

    private LiveDashChunkSource(
            ChunkExtractor.Factory chunkExtractorFactory,
            LoaderErrorThrower manifestLoaderErrorThrower,
            DashManifest manifest,
            BaseUrlExclusionList baseUrlExclusionList,
            int periodIndex,
            int[] adaptationSetIndices,
            ExoTrackSelection selection,
            int trackType,
            DataSource dataSource,
            long elapsedRealtimeOffsetMs,
            boolean enableEventMessageTrack,
            List<Format> closedCaptionFormats,
            @Nullable PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgCallback,
            PlayerId playerId,
            @Nullable CmcdConfiguration cmcdConfiguration,
            LiveDashDiagnostics diagnostics) {
        super(
                chunkExtractorFactory,
                manifestLoaderErrorThrower,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                adaptationSetIndices,
                selection,
                trackType,
                dataSource,
                elapsedRealtimeOffsetMs,
                /* maxSegmentsPerLoad= */ 1,
                enableEventMessageTrack,
                closedCaptionFormats,
                playerEmsgCallback,
                playerId,
                cmcdConfiguration);
        this.selection = selection;
        this.elapsedRealtimeOffsetMs = elapsedRealtimeOffsetMs;
        this.diagnostics = diagnostics;
        // Prefetching needs the concrete type for preopen and release. Any other data source
        // disables it for this instance.
        this.prefetch =
                dataSource instanceof LiveSegmentPrefetchDataSource
                        ? (LiveSegmentPrefetchDataSource) dataSource : null;
        this.trace = diagnostics.newChunkTrace(trackType);
        // Called after trace is assigned, because recordManifest writes into trace when
        // diagnostics are enabled.
        recordManifest(manifest, periodIndex);
    }

    /**
     * Stores the publish time, dynamic flag and period epoch for later prefetch checks and
     * snapshots. When diagnostics are on, it also stores a deferred manifest description.
     */
    private void recordManifest(DashManifest manifest, int periodIndex) {
        this.manifestPublishTimeMs = manifest.publishTimeMs;
        this.dynamicManifest =
                manifest.dynamic && manifest.availabilityStartTimeMs != C.TIME_UNSET;
        // Computed even when dynamicManifest is false. The value is only read on the prefetch
        // path, which requires dynamicManifest.
        this.periodEpochUs =
                Util.msToUs(manifest.availabilityStartTimeMs + manifest.getPeriod(periodIndex).startMs);
        // Everything above runs regardless of diagnostics because prefetching depends on it. Only
        // the trace writes below are skipped.
        if (!AbrDiagnostics.isEnabled()) {
            return;
        }
        // The lambda captures the manifest and period index, so the text is built only when the
        // trace is read.
        trace.manifest =
                () ->
                        "period="
                                + periodIndex
                                + " dynamic="
                                + manifest.dynamic
                                + " publishMs="
                                + manifest.publishTimeMs
                                + " availabilityStartMs="
                                + manifest.availabilityStartTimeMs
                                + " periodStartMs="
                                + manifest.getPeriod(periodIndex).startMs
                                + " periodDurationUs="
                                + manifest.getPeriodDurationUs(periodIndex);
        // Monotonic clock time of this manifest. getNextChunk later copies it into each decision
        // as decisionMpdAtMs.
        trace.manifestAtMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void getNextChunk(
            LoadingInfo loadingInfo,
            long loadPositionUs,
            List<? extends MediaChunk> queue,
            ChunkHolder output) {
        if (AbrDiagnostics.isEnabled()) {
            trace.calls++;
            trace.lastCallAtMs = SystemClock.elapsedRealtime();
        }
        // super must run first, since the prefetch test and the result classification both read
        // what it put into output.
        super.getNextChunk(loadingInfo, loadPositionUs, queue, output);
        // While startup is pending on a live stream, pre-open the first media segment alongside the init chunk.
        if (prefetch != null
                && diagnostics.isStartupPending()
                && dynamicManifest
                && queue.isEmpty()
                && output.chunk != null
                && output.chunk.type == C.DATA_TYPE_MEDIA_INITIALIZATION) {
            // Holder of the currently selected representation. The prefetch targets the segment
            // that track would play after the init chunk.
            RepresentationHolder holder = representationHolders[selection.getSelectedIndex()];
            if (holder.segmentIndex != null && holder.getSegmentCount() != 0) {
                long nowUs = Util.msToUs(Util.getNowUnixTimeMs(elapsedRealtimeOffsetMs));
                // Both bounds depend on the current server-aligned time, so they shift as the live
                // window moves.
                long first = holder.getFirstAvailableSegmentNum(nowUs);
                long last = holder.getLastAvailableSegmentNum(nowUs);
                // last < first means no segment is available yet, so nothing is pre-opened.
                if (last >= first) {
                    // Clamps the segment for the load position into the window. For example, with
                    // first=100 and last=110, a computed 95 becomes 100 and 115 becomes 110.
                    long number = Util.constrainValue(holder.getSegmentNum(loadPositionUs), first, last);
                    // The second argument is the current time relative to the period start. A
                    // segment that is not yet fully published is skipped rather than requested
                    // early.
                    if (holder.isSegmentAvailableAtFullNetworkSpeed(number, nowUs - periodEpochUs)) {
                        // Builds the request from the holder's representation, selected base URL
                        // and segment URL, with no flags and no extra headers.
                        prefetch.preopen(
                                DashUtil.buildDataSpec(
                                        holder.representation,
                                        holder.selectedBaseUrl.url,
                                        holder.getSegmentUrl(number),
                                        /* flags= */ 0,
                                        Collections.emptyMap()));
                    }
                }
            }
        }
        // The rest of the method only feeds diagnostics and has no effect on output.
        if (!AbrDiagnostics.isEnabled()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // end_of_stream is checked before chunk, so an end-of-stream result with no chunk is never
        // labelled no_chunk.
        String result =
                output.endOfStream
                        ? "end_of_stream"
                        : output.chunk == null
                                ? "no_chunk"
                                : output.chunk instanceof MediaChunk ? "media" : "initialization";
        // Repeated empty results are snapshotted at most every five seconds.
        if (output.chunk == null
                && result.equals(lastResult)
                && now - lastSnapshotMs < 5_000) {
            return;
        }
        // Media and initialization results always reach here. The five-second window is measured
        // from the last recorded snapshot, not from the last call. For example, no_chunk at 1_000
        // ms is recorded, at 4_000 ms it is skipped, and at 6_500 ms it is recorded again.
        lastSnapshotMs = now;
        lastResult = result;
        try {
            RepresentationHolder holder = representationHolders[selection.getSelectedIndex()];
            Format selectedFormat = selection.getSelectedFormat();
            // Copied into locals so the deferred description reports the manifest as of this
            // decision, even if updateManifest runs before the trace is read.
            long decisionMpdPublishMs = manifestPublishTimeMs;
            long decisionMpdAtMs = trace.manifestAtMs;
            long playbackUs = loadingInfo.playbackPositionUs;
            int queueSize = queue.size();
            // Uses the next index after the last queued chunk. INDEX_UNSET for an empty queue
            // tells describeDecision to work out the segment itself.
            long nextSegment = queueSize == 0 ? C.INDEX_UNSET : queue.get(queueSize - 1).getNextChunkIndex();
            long nowUs = Util.msToUs(Util.getNowUnixTimeMs(elapsedRealtimeOffsetMs));
            Uri returnedUri = output.chunk == null ? null : output.chunk.dataSpec.uri;
            // Deferred description. holder is captured as an object, so its window is evaluated
            // when the text is built, but against the nowUs taken here.
            trace.decision =
                    () ->
                            describeDecision(
                                    result,
                                    selectedFormat,
                                    decisionMpdPublishMs,
                                    decisionMpdAtMs,
                                    playbackUs,
                                    loadPositionUs,
                                    queueSize,
                                    holder,
                                    nowUs,
                                    nextSegment,
                                    returnedUri);
            trace.decisionAtMs = now;
        } catch (RuntimeException error) {
            trace.decision =
                    () ->
                            "result="
                                    + result
                                    + " diagnosticError="
                                    + error.getClass().getSimpleName();
            trace.decisionAtMs = now;
        }
    }

    @Override
    public void updateManifest(DashManifest newManifest, int newPeriodIndex) {
        // super runs first, so the epoch and dynamic flag recorded next describe the same manifest
        // the superclass now uses.
        super.updateManifest(newManifest, newPeriodIndex);
        recordManifest(newManifest, newPeriodIndex);
    }

    @Override
    public void updateTrackSelection(ExoTrackSelection trackSelection) {
        super.updateTrackSelection(trackSelection);
        this.selection = trackSelection;
    }

    @Override
    public void release() {
        // The prefetch source is released and the trace unregistered before super.release tears
        // down the remaining state.
        if (prefetch != null) {
            prefetch.release();
        }
        diagnostics.removeChunkTrace(trace);
        super.release();
    }

    /**
     * Builds a one-line key=value report. The range part has one of three forms: no_index when the
     * holder has no segment index, empty when the index has zero segments, or the live window with
     * the position of nextSegment inside it.
     */
    private static String describeDecision(
            String result,
            Format selectedFormat,
            long decisionMpdPublishMs,
            long decisionMpdAtMs,
            long playbackUs,
            long loadPositionUs,
            int queueSize,
            RepresentationHolder holder,
            long nowUs,
            long nextSegment,
            Uri returnedUri) {
        try {
            StringBuilder out =
                    new StringBuilder("result=")
                            .append(result)
                            .append(" format=")
                            .append(LiveDashDiagnostics.format(selectedFormat))
                            .append(" decisionMpdPublishMs=")
                            .append(decisionMpdPublishMs)
                            .append(" decisionMpdAtMs=")
                            .append(decisionMpdAtMs)
                            .append(" playbackUs=")
                            .append(playbackUs)
                            .append(" loadPositionUs=")
                            .append(loadPositionUs)
                            .append(" queueSize=")
                            .append(queueSize);
            if (holder.segmentIndex == null) {
                out.append(" range=no_index");
            } else if (holder.getSegmentCount() == 0) {
                out.append(" range=empty indexSegmentCount=0");
            } else {
                long first = holder.getFirstAvailableSegmentNum(nowUs);
                long last = holder.getLastAvailableSegmentNum(nowUs);
                if (queueSize == 0) {
                    // With an empty queue, the next segment is derived by the same clamp the
                    // prefetch path uses, or left as INDEX_UNSET when the window is empty.
                    nextSegment =
                            last < first
                                    ? C.INDEX_UNSET
                                    : Util.constrainValue(holder.getSegmentNum(loadPositionUs), first, last);
                }
                out.append(" firstAvailable=")
                        .append(first)
                        .append(" lastAvailable=")
                        .append(last)
                        .append(" nextSegment=")
                        .append(nextSegment)
                        .append(" range=")
                        .append(
                                last < first
                                        ? "empty"
                                        : nextSegment < first
                                                ? "before_window"
                                                : nextSegment > last ? "after_window" : "in_window");
                // Time bounds and the last file name are only read for a non-empty window, so the
                // holder is never asked about segment numbers outside it.
                if (last >= first) {
                    out.append(" availableStartUs=")
                            .append(holder.getSegmentStartTimeUs(first))
                            .append(" availableEndUs=")
                            .append(holder.getSegmentEndTimeUs(last))
                            .append(" lastAvailableFile=")
                            .append(
                                    LiveDashDiagnostics.segment(
                                            holder.getSegmentUrl(last).resolveUri(holder.selectedBaseUrl.url)));
                }
            }
            if (returnedUri != null) {
                out.append(" returnedFile=").append(LiveDashDiagnostics.segment(returnedUri));
            }
            return out.toString();
        } catch (RuntimeException error) {
            return StringHelper.builder("result=", result, " diagnosticError=")
                    .append(error.getClass().getSimpleName())
                    .toString();
        }
    }

    /**
     * Builds a LiveDashChunkSource for each track, sharing one data source factory, one
     * diagnostics object and one extractor factory across all of them.
     */
    public static final class Factory implements DashChunkSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        /**
         * A single extractor factory shared by every chunk source this factory creates. The
         * setters below configure it in place and return this for chaining.
         */
        private final ChunkExtractor.Factory extractorFactory = new BundledChunkExtractor.Factory();
        private final LiveDashDiagnostics diagnostics;

        public Factory(DataSource.Factory dataSourceFactory, LiveDashDiagnostics diagnostics) {
            this.dataSourceFactory = dataSourceFactory;
            this.diagnostics = diagnostics;
        }

        @Override
        public Factory experimentalParseSubtitlesDuringExtraction(
                boolean parseSubtitlesDuringExtraction) {
            extractorFactory.experimentalParseSubtitlesDuringExtraction(
                    parseSubtitlesDuringExtraction);
            return this;
        }

        @Override
        public Factory experimentalSetCodecsToParseWithinGopSampleDependencies(int codecs) {
            extractorFactory.experimentalSetCodecsToParseWithinGopSampleDependencies(codecs);
            return this;
        }

        @Override
        public Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
            extractorFactory.setSubtitleParserFactory(subtitleParserFactory);
            return this;
        }

        @Override
        public Format getOutputTextFormat(Format sourceFormat) {
            return extractorFactory.getOutputTextFormat(sourceFormat);
        }

        @Override
        public DashChunkSource createDashChunkSource(
                LoaderErrorThrower manifestLoaderErrorThrower,
                DashManifest manifest,
                BaseUrlExclusionList baseUrlExclusionList,
                int periodIndex,
                int[] adaptationSetIndices,
                ExoTrackSelection trackSelection,
                int trackType,
                long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack,
                List<Format> closedCaptionFormats,
                @Nullable PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgCallback,
                @Nullable TransferListener transferListener,
                PlayerId playerId,
                @Nullable CmcdConfiguration cmcdConfiguration) {
            DataSource dataSource;
            // Only video and audio can get the startup and prefetch wrappers. Every other track
            // type gets a plain upstream source.
            if (trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO) {
                DataSource.Factory factory = dataSourceFactory;
                // Each createDataSource call on this lambda wraps a fresh upstream source. Since
                // the prefetch wrapper below is given this factory, the wrapping applies to its
                // sources too.
                if (trackType == C.TRACK_TYPE_VIDEO && AbrDiagnostics.isEnabled()) {
                    factory =
                            () -> new LiveStartupDataSource(dataSourceFactory.createDataSource(), diagnostics);
                }
                // Prefetching is used only when the runtime flag is on and no CMCD configuration
                // is present. Its snapshot is registered with diagnostics under the track type, so
                // a later source for the same type re-registers under that type.
                if (IjkPlayerRuntime.isLiveSegmentPrefetchEnabled() && cmcdConfiguration == null) {
                    LiveSegmentPrefetchDataSource prefetch = new LiveSegmentPrefetchDataSource(factory);
                    diagnostics.setStartupPrefetch(trackType, prefetch::snapshot);
                    dataSource = prefetch;
                } else {
                    dataSource = factory.createDataSource();
                }
            } else {
                dataSource = dataSourceFactory.createDataSource();
            }
            // The listener is attached to the outermost data source, whichever wrapper that turned
            // out to be.
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            return new LiveDashChunkSource(
                    extractorFactory,
                    manifestLoaderErrorThrower,
                    manifest,
                    baseUrlExclusionList,
                    periodIndex,
                    adaptationSetIndices,
                    trackSelection,
                    trackType,
                    dataSource,
                    elapsedRealtimeOffsetMs,
                    enableEventMessageTrack,
                    closedCaptionFormats,
                    playerEmsgCallback,
                    playerId,
                    cmcdConfiguration,
                    diagnostics);
        }
    }
}
