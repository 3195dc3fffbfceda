/*
 * Chooses which track of an adaptive group ExoPlayer loads next, combining a bandwidth estimate
 * and manual bitrate lock read from the AbrController singleton with buffer-based rules and switch
 * cooldowns. The constructor picks a starting track from the saved history bitrate or the lock.
 * After that, ExoPlayer calls updateSelectedTrack repeatedly: each call either follows the lock,
 * or computes an ideal track and gates the change by direction, buffered duration and time since
 * the last switch. Each resolved choice is reported back to AbrController as the current bitrate,
 * and switches are logged through AbrDiagnostics with a derived reason. The nested Factory builds
 * these selections for multi-track groups and fixed selections for single-track groups.
 */
package tv.danmaku.ijk.media.player.ui.abr;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.FixedTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.collect.Iterables;

import java.util.List;

import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime;

@UnstableApi
public class AbrTrackSelection extends BaseTrackSelection {

    /**
     * Share of the distance to the live edge that must be buffered before an up-switch, used when
     * the factory is not given its own fraction.
     */
    public static final float DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE = 0.75f;
    /**
     * Least time between two down-switches made by this selection, measured on the injected clock.
     */
    private static final long MIN_DOWN_SWITCH_INTERVAL_MS = 5_000L;
    /**
     * Least time between two up-switches; while it runs, every up candidate is held back as
     * up_blocked_cooldown.
     */
    private static final long MIN_UP_SWITCH_INTERVAL_MS = 30_000L;
    /**
     * After an up-switch, a down-switch is refused for this long unless the buffer has fallen to 1
     * s or less.
     */
    private static final long MIN_TIME_AFTER_UP_BEFORE_DOWN_MS = 8_000L;

    private final Clock clock;
    /**
     * Set once in the constructor to the sentinel value and never changed, so
     * getLatestBitrateEstimate always returns that sentinel.
     */
    private final long latestBitrateEstimate;
    private final long minDurationForQualityIncreaseUs;
    private final long maxDurationForQualityDecreaseUs;
    private final float bufferedFractionToLiveEdgeForQualityIncrease;

    private int selectedIndex;
    private int reason;
    /**
     * Records which branch of determineIdealSelectedIndex produced the last ideal track;
     * switchReason reads it to label switches in logs.
     */
    private String idealReason = "initial";
    /**
     * Last lock value logged, so a steady manual lock logs once instead of on every update; reset
     * to the sentinel whenever no lock is active.
     */
    private long lastLoggedManualBitrate = -2147483647L;
    /**
     * C.TIME_UNSET means no switch yet in that direction, and the cooldown checks then treat the
     * elapsed time as unlimited.
     */
    private long lastUpSwitchTimeMs = C.TIME_UNSET;
    private long lastDownSwitchTimeMs = C.TIME_UNSET;

    /**
     * The ms arguments are stored as microseconds because ExoPlayer passes buffered and available
     * durations in microseconds.
     */
    public AbrTrackSelection(TrackGroup group, int[] tracks, int type, long minDurationForQualityIncreaseMs,
                             long maxDurationForQualityDecreaseMs, float bufferedFractionToLiveEdgeForQualityIncrease, Clock clock) {
        super(group, tracks, type);
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1_000L;
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1_000L;
        this.bufferedFractionToLiveEdgeForQualityIncrease = bufferedFractionToLiveEdgeForQualityIncrease;
        this.clock = clock;
        // 10000 marks a selection that has not seen its first chunk yet
        this.reason = 10000;
        this.latestBitrateEstimate = -2147483647L;
        // BaseTrackSelection orders tracks by falling bitrate, so the 80% margin starts at or
        // below the saved rate. Example: history "2500000" gives 2000000, which with tracks of
        // 3000k/1500k/800k picks the 1500k track at index 1.
        long initialBitrate = (long) (getHistoryBitrate() * 0.8);
        this.selectedIndex = findClosestTrackIndex(initialBitrate);
        // A manual lock overrides the history-based start. Reporting the start bitrate right away
        // lets AbrController know the current rate before the first update.
        if (AbrController.getInstance().sGlobalLockedBitrate != -2147483647L) {
            this.selectedIndex = findClosestTrackIndex(AbrController.getInstance().sGlobalLockedBitrate);
        }
        AbrController.getInstance().setCurrentBitrate(getFormat(selectedIndex).bitrate);
        AbrDiagnostics.compact(trackLabel(group)
                + " initial=" + AbrDiagnostics.bitrateKbps(getFormat(selectedIndex).bitrate) + "kbps");
    }

    @Override
    @CallSuper
    public void enable() {
    }

    @Override
    @CallSuper
    public void disable() {
    }

    @Override
    public long getLatestBitrateEstimate() {
        return latestBitrateEstimate;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        return reason;
    }

    @Override
    @Nullable
    public Object getSelectionData() {
        return null;
    }

    /**
     * Called by ExoPlayer before each chunk load; only selectedIndex and reason are changed, and
     * the caller reads them back through the getters.
     */
    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, @NonNull List<? extends MediaChunk> queue, @NonNull MediaChunkIterator[] mediaChunkIterators) {
        // While a lock is set, this branch picks the locked track and returns, so no estimate,
        // buffer or cooldown rule applies, and the 10000 start marker is left untouched.
        long manualBitrate = AbrController.getInstance().sGlobalLockedBitrate;
        if (manualBitrate != -2147483647L) {
            int previousIndex = selectedIndex;
            selectedIndex = findClosestTrackIndex(manualBitrate);
            AbrController.getInstance().setCurrentBitrate(getFormat(selectedIndex).bitrate);
            // Logs only when the lock value or the resolved track changes; exact=false means no
            // track has the requested bitrate, and excluded=true means the locked track is
            // currently excluded but is used anyway.
            if (lastLoggedManualBitrate != manualBitrate || previousIndex != selectedIndex) {
                long nowMs = clock.elapsedRealtime();
                AbrDiagnostics.compact("manual_lock_resolved " + trackLabel(group)
                        + " selected=" + AbrDiagnostics.bitrateKbps(getFormat(selectedIndex).bitrate) + "kbps"
                        + " | requested=" + AbrDiagnostics.bitrateKbps(manualBitrate) + "kbps"
                        + (getFormat(selectedIndex).bitrate == manualBitrate ? "" : " | exact=false")
                        + (isTrackExcluded(selectedIndex, nowMs) ? " | excluded=true" : ""));
                lastLoggedManualBitrate = manualBitrate;
            }
            return;
        }
        lastLoggedManualBitrate = -2147483647L;

        long nowMs = clock.elapsedRealtime();
        // Chunk duration comes from the chunk iterators first and the queue second; it shortens
        // the span used for the live-edge up-switch threshold.
        long lastChunkDurationUs = getNextChunkDurationUs(mediaChunkIterators, queue);
        int currentSelectionReason = reason;
        // The first non-locked update only promotes the start marker to SELECTION_REASON_INITIAL
        // once a chunk is queued, and never switches, so the starting track gets at least one
        // load.
        if (currentSelectionReason == 10000) {
            if (queue.isEmpty()) {
                return;
            }
            reason = C.SELECTION_REASON_INITIAL;
            return;
        }

        int currentSelectedIndex = selectedIndex;
        int lastTrackIndex = queue.isEmpty()
                ? C.INDEX_UNSET
                : indexOf(Iterables.getLast(queue).trackFormat);
        // When the newest queued chunk is on the selected track, its recorded selection reason is
        // carried forward, so a held track keeps the reason it was chosen with.
        if (lastTrackIndex != C.INDEX_UNSET
                && lastTrackIndex == selectedIndex
                && reason != 10000) {
            currentSelectionReason = Iterables.getLast(queue).trackSelectionReason;
            currentSelectedIndex = lastTrackIndex;
        }
        int idealSelectedIndex = determineIdealSelectedIndex(nowMs);
        String decisionKind = idealSelectedIndex == currentSelectedIndex ? "hold" : "switch_candidate";
        // If the current track is excluded, the ideal track is taken at once, skipping every
        // cooldown and buffer rule below.
        if (idealSelectedIndex != currentSelectedIndex && !isTrackExcluded(currentSelectedIndex, nowMs)) {
            Format currentFormat = getFormat(currentSelectedIndex);
            Format idealFormat = getFormat(idealSelectedIndex);
            long minDurationForQualityIncreaseUs = minDurationForQualityIncreaseUs(availableDurationUs,
                    lastChunkDurationUs);
            // Up path: the cooldown is checked before the buffer. Example: with 10 s needed, 12 s
            // buffered and the last up-switch 20 s ago, the switch is still blocked until 30 s
            // have passed.
            if (idealFormat.bitrate > currentFormat.bitrate) {
                long timeSinceLastUpSwitch = lastUpSwitchTimeMs == C.TIME_UNSET ? Long.MAX_VALUE : nowMs - lastUpSwitchTimeMs;
                if (timeSinceLastUpSwitch < MIN_UP_SWITCH_INTERVAL_MS) {
                    idealSelectedIndex = currentSelectedIndex;
                    decisionKind = "up_blocked_cooldown";
                } else if (bufferedDurationUs < minDurationForQualityIncreaseUs) {
                    idealSelectedIndex = currentSelectedIndex;
                    decisionKind = "up_blocked_buffer";
                } else {
                    lastUpSwitchTimeMs = nowMs;
                    decisionKind = "up_selected";
                }
            } else if (idealFormat.bitrate < currentFormat.bitrate) {
                // Down path, in priority order: post-up protection, low-buffer switch, enough
                // buffer to hold, then the normal cooldown. Example: 3 s buffered, up-switch 10 s
                // ago, last down-switch 2 s ago gives down_blocked_cooldown.
                long bufferedMs = bufferedDurationUs / 1_000L;
                long timeSinceLastUpSwitch = lastUpSwitchTimeMs == C.TIME_UNSET ? Long.MAX_VALUE : nowMs - lastUpSwitchTimeMs;
                if (timeSinceLastUpSwitch < MIN_TIME_AFTER_UP_BEFORE_DOWN_MS && bufferedMs > 1_000L) {
                    idealSelectedIndex = currentSelectedIndex;
                    decisionKind = "down_blocked_post_up_protection";
                } else if (bufferedMs <= 4_000L) {
                    if (lastDownSwitchTimeMs != C.TIME_UNSET && nowMs - lastDownSwitchTimeMs < MIN_DOWN_SWITCH_INTERVAL_MS) {
                        idealSelectedIndex = currentSelectedIndex;
                        decisionKind = "down_blocked_cooldown";
                    } else {
                        lastDownSwitchTimeMs = nowMs;
                        decisionKind = "down_selected";
                    }
                } else if (bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
                    idealSelectedIndex = currentSelectedIndex;
                    decisionKind = "down_blocked_buffer_sufficient";
                } else if (lastDownSwitchTimeMs != C.TIME_UNSET && nowMs - lastDownSwitchTimeMs < MIN_DOWN_SWITCH_INTERVAL_MS) {
                    idealSelectedIndex = currentSelectedIndex;
                    decisionKind = "down_blocked_cooldown";
                } else {
                    lastDownSwitchTimeMs = nowMs;
                    decisionKind = "down_selected";
                }
            }
        }

        // Only a real change marks the reason as adaptive; a hold keeps the reason taken from the
        // last queued chunk or the previous one.
        if (idealSelectedIndex != currentSelectedIndex) {
            currentSelectionReason = C.SELECTION_REASON_ADAPTIVE;
        }
        selectedIndex = idealSelectedIndex;
        // logSelection compares against currentSelectedIndex, which may be the track of the last
        // queued chunk rather than the previous selectedIndex.
        logSelection(decisionKind, currentSelectedIndex, bufferedDurationUs);
        AbrController.getInstance().setCurrentBitrate(getFormat(selectedIndex).bitrate);
        reason = currentSelectionReason;
    }

    /**
     * Compares only the two bitrates; the format is not consulted. For example, a 1500000 bps
     * track passes against an estimate of 1600000.
     */
    public boolean canSelectFormat(Format format, int trackBitrate, long bitrateEstimate) {
        return trackBitrate <= bitrateEstimate;
    }

    /**
     * Returns the highest-bitrate non-excluded track with a positive bitrate within the estimate.
     * Example: an estimate of 1.6 Mbps with 3000k/1500k/800k tracks gives index 1. If no track
     * fits, it returns the lowest track even when that one is excluded.
     */
    private int determineIdealSelectedIndex(long nowMs) {
        long bitrateEstimate = AbrController.getInstance().bitrateEstimate;
        // An estimate of zero or below counts as no measurement, so the saved history bitrate is
        // used without the 80% margin applied at startup.
        if (bitrateEstimate <= 0L) {
            idealReason = "no_estimate_use_history";
            return findClosestTrackIndex(getHistoryBitrate());
        }
        int lowestQualityEligibleTrack = length - 1;
        idealReason = "no_eligible_track_within_estimate_fallback_lowest";
        for (int i = 0; i < length; i++) {
            if (nowMs == Long.MIN_VALUE || !isTrackExcluded(i, nowMs)) {
                int bitrate = getFormat(i).bitrate;
                if (bitrate > 0 && bitrate <= bitrateEstimate) {
                    idealReason = "within_estimate";
                    return i;
                }
            }
        }
        return lowestQualityEligibleTrack;
    }

    /**
     * Returns the first track, in falling-bitrate order, whose bitrate is at or below the target,
     * falling back to the lowest track. A target of zero or less picks the middle index, e.g. 1 of
     * 3 tracks; any exception is logged and gives index 0.
     */
    private int findClosestTrackIndex(long targetBitrate) {
        try {
            if (targetBitrate <= 0)
                return length / 2;
            for (int i = 0; i < length; i++) {
                if (group.getFormat(tracks[i]).bitrate <= targetBitrate) {
                    return i;
                }
            }
            return length - 1;
        } catch (Exception e) {
            e.getMessage();
            AbrDiagnostics.event("AbrTrackSelection", "event=selection_error | targetBps=" + targetBitrate + " | error=" + e);
            return 0;
        }
    }

    private long getHistoryBitrate() {
        // A null or non-numeric stored value makes Long.parseLong throw NumberFormatException, so
        // the method returns 0, which later resolves to the middle track.
        String bitrateStr = IjkPlayerRuntime.getHistoryBitrate();
        try {
            return Long.parseLong(bitrateStr);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Gives C.TIME_UNSET for an empty queue or when either end of the last chunk is unknown, so
     * callers must test for it before subtracting.
     */
    private long getLastChunkDurationUs(List<? extends MediaChunk> queue) {
        if (queue.isEmpty()) {
            return C.TIME_UNSET;
        }
        MediaChunk lastChunk = Iterables.getLast(queue);
        return lastChunk.startTimeUs != C.TIME_UNSET && lastChunk.endTimeUs != C.TIME_UNSET
                ? lastChunk.getDurationUs()
                : C.TIME_UNSET;
    }

    /**
     * Prefers the selected track's iterator, then any iterator that has a chunk, then the last
     * queued chunk. The result may be C.TIME_UNSET, which minDurationForQualityIncreaseUs handles.
     */
    private long getNextChunkDurationUs(MediaChunkIterator[] mediaChunkIterators, List<? extends MediaChunk> queue) {
        if (selectedIndex < mediaChunkIterators.length && mediaChunkIterators[selectedIndex].next()) {
            MediaChunkIterator iterator = mediaChunkIterators[selectedIndex];
            return iterator.getChunkEndTimeUs() - iterator.getChunkStartTimeUs();
        }
        for (MediaChunkIterator mediaChunkIterator : mediaChunkIterators) {
            if (mediaChunkIterator.next()) {
                return mediaChunkIterator.getChunkEndTimeUs() - mediaChunkIterator.getChunkStartTimeUs();
            }
        }
        return getLastChunkDurationUs(queue);
    }

    /**
     * Builds one selection per renderer definition; the array keeps the definitions' positions,
     * with null where a definition is null or has no tracks.
     */
    public static class Factory implements ExoTrackSelection.Factory {

        private final int minDurationForQualityIncreaseMs;
        private final int maxDurationForQualityDecreaseMs;
        private final float bufferedFractionToLiveEdgeForQualityIncrease;
        private final Clock clock;

        public Factory(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs) {
            this(minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs,
                    DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE, Clock.DEFAULT);
        }

        public Factory(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs, float bufferedFractionToLiveEdgeForQualityIncrease, Clock clock) {
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
            this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
            this.bufferedFractionToLiveEdgeForQualityIncrease = bufferedFractionToLiveEdgeForQualityIncrease;
            this.clock = clock;
        }

        /**
         * Creates an adaptive selection with this factory's settings.
         */
        public AbrTrackSelection createAdaptiveTrackSelection(TrackGroup group, int[] tracks, int supportedFormat) {
            // Passes the factory's millisecond settings to the selection, whose constructor
            // converts them to microseconds.
            return new AbrTrackSelection(group, tracks, supportedFormat, minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs, bufferedFractionToLiveEdgeForQualityIncrease, clock);
        }

        @Override
        @NonNull
        public final ExoTrackSelection[] createTrackSelections(@NonNull ExoTrackSelection.Definition[] definitions, @NonNull BandwidthMeter bandwidthMeter, @NonNull MediaSource.MediaPeriodId mediaPeriodId, @NonNull Timeline timeline) {
            ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];
            for (int i = 0; i < definitions.length; i++) {
                ExoTrackSelection.Definition definition = definitions[i];
                if (definition != null && definition.tracks.length != 0) {
                    // A video group with a single track cannot adapt, so that case is logged
                    // before it gets a FixedTrackSelection.
                    if (definition.group.type == C.TRACK_TYPE_VIDEO && definition.tracks.length == 1) {
                        AbrDiagnostics.compact("fixed_video_selection " + describeTrackGroup(definition.group)
                                + " " + AbrDiagnostics.bitrateKbps(definition.group.getFormat(definition.tracks[0]).bitrate)
                                + "kbps | reason=single_available_track");
                    }
                    selections[i] = definition.tracks.length == 1
                            ? new FixedTrackSelection(definition.group, definition.tracks[0], definition.type)
                            : createAdaptiveTrackSelection(definition.group, definition.tracks, definition.type);
                }
            }
            return selections;
        }
    }

    /**
     * Builds labels such as video[id] for log lines; any group that is not video or audio is
     * labelled track.
     */
    private static String trackLabel(TrackGroup group) {
        String type = group.type == C.TRACK_TYPE_VIDEO ? "video"
                : group.type == C.TRACK_TYPE_AUDIO ? "audio"
                : "track";
        return type + "[" + group.id + "]";
    }

    public static String describeTrackGroup(TrackGroup group) {
        return trackLabel(group);
    }

    /**
     * Logs only real changes. Direction comes from the bitrates, with SWITCH when either bitrate
     * is not positive or both are equal, and the buffer is shown in whole seconds, or ? when
     * negative.
     */
    private void logSelection(String decisionKind, int previousIndex, long bufferedDurationUs) {
        if (selectedIndex == previousIndex) {
            return;
        }
        int previousBitrate = getFormat(previousIndex).bitrate;
        int currentBitrate = getFormat(selectedIndex).bitrate;
        String direction = "SWITCH";
        if (previousBitrate > 0 && currentBitrate > 0) {
            direction = currentBitrate > previousBitrate ? "UP"
                    : currentBitrate < previousBitrate ? "DOWN"
                    : "SWITCH";
        }
        AbrDiagnostics.compact(trackLabel(group)
                + " " + direction
                + " " + AbrDiagnostics.bitrateKbps(previousBitrate) + "->" + AbrDiagnostics.bitrateKbps(currentBitrate) + "kbps"
                + " | reason=" + switchReason(decisionKind, previousIndex)
                + " | buffer=" + (bufferedDurationUs < 0 ? "?" : bufferedDurationUs / 1_000_000L) + "s");
    }

    /**
     * Without a known available duration, the configured minimum applies. Otherwise the threshold
     * can only shrink toward a fraction of what is available, so on a short live window an
     * up-switch can still happen.
     */
    private long minDurationForQualityIncreaseUs(long availableDurationUs, long lastChunkDurationUs) {
        if (availableDurationUs == C.TIME_UNSET) {
            return minDurationForQualityIncreaseUs;
        }
        long effectiveDurationUs = lastChunkDurationUs != C.TIME_UNSET
                ? availableDurationUs - lastChunkDurationUs
                : availableDurationUs;
        long scaledDurationUs = (long) (effectiveDurationUs * bufferedFractionToLiveEdgeForQualityIncrease);
        return Math.min(scaledDurationUs, minDurationForQualityIncreaseUs);
    }

    /**
     * Checks run in a fixed order: previous track excluded wins, then the history fallback, then a
     * critical-buffer force, so reordering them changes the logged reason.
     */
    private String switchReason(String decisionKind, int previousIndex) {
        if (isTrackExcluded(previousIndex, clock.elapsedRealtime())) {
            return "previous_track_excluded";
        }
        if ("no_estimate_use_history".equals(idealReason)) {
            return "no_bw_estimate_use_history";
        }
        String estimateReason = AbrController.getInstance().getEstimateReason();
        if ("down_selected".equals(decisionKind) && "buffer_critical_force_lowest".equals(estimateReason)) {
            return "critical_buffer_force_lowest";
        }
        if ("no_eligible_track_within_estimate_fallback_lowest".equals(idealReason)) {
            return "no_track_within_bw_budget";
        }
        if ("down_selected".equals(decisionKind) && "low_buffer_down_one".equals(estimateReason)) {
            return "low_buffer_low_bw";
        }
        if ("up_selected".equals(decisionKind)) {
            // up_one and up_two are estimate reasons read from AbrController; any other reason on
            // an up-switch is logged as bw_buffer_allow_up.
            if ("up_one".equals(estimateReason) || "up_two".equals(estimateReason)) {
                return "stable_bw_buffer_ready";
            }
            return "bw_buffer_allow_up";
        }
        if ("down_selected".equals(decisionKind)) {
            return "lower_bw_budget_low_buffer";
        }
        return "track_rematched";
    }
}
