package tv.danmaku.ijk.media.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.ForwardingTimeline;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.source.WrappingMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.util.SntpClient;
import androidx.media3.ui.SubtitleView;

import com.google.common.collect.ImmutableList;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ExoTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.abr.AbrBandwidthMeter;
import tv.danmaku.ijk.media.player.ui.abr.AbrController;
import tv.danmaku.ijk.media.player.ui.abr.AbrTrackSelection;

/**
 * Registered with the ExoPlayer as both Player.Listener and AnalyticsListener, and with whichever
 * bandwidth meter is active as its event listener. The player is built on the main looper and the
 * meter listener uses a main-looper handler, so these callbacks and the poll runnable all run on
 * the same thread.
 */
@SuppressLint("UnsafeOptInUsageError")
public class IjkExo2MediaPlayer extends AbstractMediaPlayer implements Player.Listener, AnalyticsListener, BandwidthMeter.EventListener {
    /**
     * Holds the last valid surface given to setSurface or setDisplay, so doPrepareAsyncInternal
     * can attach it when the player is built later.
     */
    protected Surface mSurface;
    protected MediaItem mediaItem;
    /**
     * Stays null until the posted prepare step runs; prepareAsync throws while it is set, and
     * release or reset set it back to null.
     */
    protected ExoPlayer mPlayer;
    /**
     * Created on the first prepare only; neither reset nor release clears it, so its parameters,
     * including overrides set by selectTrackInternal, carry over to later sources played by this
     * instance.
     */
    protected DefaultTrackSelector mTrackSelector;
    protected DefaultRenderersFactory mRendererFactory;
    protected LoadControl mLoadControl;
    protected String mDataSource;
    protected int mVideoWidth;
    protected int mVideoHeight;
    /**
     * Replaced only when setDataSource receives non-null headers; null headers leave the previous
     * entries in place.
     */
    protected Map<String, String> mHeaders = new HashMap<>();
    protected PlaybackParameters mSpeedPlaybackParameters;
    protected MediaSource mMediaSource;
    /**
     * True until the first READY state after a prepare; onPlayerError sets it again before a
     * behind-live-window retry, so the next READY reports prepared once more.
     */
    protected boolean isPreparing = true;
    protected boolean isBuffering = false;
    protected boolean isLooping = false;
    private AbrBandwidthMeter abrBandwidthMeter;
    /**
     * Group and track values are positions in allGroups and in each group. Audio and subtitle
     * start at -1 for "nothing chosen", video starts at 0, and the automatic-quality request in
     * selectTrackInternal sets video back to -1.
     */
    private int selectedAudioTrack = -1; // selected track after user selects audio track option
    private int selectedAudioGroupTrack = -1; // selected track after user selects audio track option
    private int selectedSubtitleTrack = -1; // selected track after user selects subtitle track option
    private int selectedSubtitleGroupTrack = -1; // selected track after user selects subtitle track option
    private int selectedVideoTrack = 0; // selected track after user selects video track option
    private int selectedVideoGroupTrack = 0; // selected track after user selects video track option
    /**
     * Set by onTracksChanged to the entry in trackInfoList that matches the selected video
     * indices, and overwritten by the poll with whichever video entry matches the playing bitrate.
     */
    private ITrackInfo selectedVideoTrackInfo;
    /**
     * getTrackInfo returns this same instance, and onTracksChanged refills it in place, so callers
     * that hold it see later contents.
     */
    List<ITrackInfo> trackInfoList = new ArrayList<>();
    /**
     * Stays null until the first onTracksChanged. selectTrackInternal and setDefaultAudioTrack
     * index into it, so a group index is only valid against the latest Tracks.
     */
    private ImmutableList<Tracks.Group> allGroups;
    protected boolean isCache = false;
    protected int audioSessionId = 0;
    /**
     * Starts true and is recomputed from the URL in every setDataSource call; it chooses the
     * bandwidth meter, the track selection factory and the quality-lock path.
     */
    private boolean isRemote = true;
    private boolean isPremiumChannel = false;
    private boolean isPremiumUser = false;
    /**
     * Cleared by each setDataSource call and set once the poll has sent its single loaded-data
     * notice for that source.
     */
    private boolean hasLoadedData = false;
    private boolean isSportsChannel = false;
    /**
     * Holds the first video segment name seen by onLoadStarted; it is only written while still
     * null.
     */
    private String segmentFile;

    /**
     * Written by onBandwidthSample on the main looper and read by getTcpSpeed from any thread,
     * hence volatile; it is 0 before the first sample and after reset.
     */
    private volatile long tcpSpeedBytesPerSec = 0L;
    /**
     * Built by the data-source factory methods or by the RTSP branch of setDataSource; for remote
     * sources, doPrepareAsyncInternal hands this instance to the player.
     */
    private DefaultBandwidthMeter defaultBandwidthMeter;

    /**
     * Both setOption overloads discard their input.
     */
    @Override
    public void setOption(int category, String name, String value) {
        //do nothing
    }

    @Override
    public void setOption(int category, String name, long value) {
        //do nothing
    }

    /**
     * Only the application context is kept. subtitles may be null, because onCues checks it.
     * Starting lastReportedPlaybackState at IDLE makes the first real state change count as a
     * change in onPlayWhenReadyChanged.
     */
    public IjkExo2MediaPlayer(Context context, SubtitleView subtitles) {
        mAppContext = context.getApplicationContext();
        subtitleView = subtitles;
        lastReportedPlaybackState = Player.STATE_IDLE;
    }

    /**
     * A null holder clears the surface instead of dereferencing it.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (sh == null) setSurface(null);
        else setSurface(sh.getSurface());
    }

    /**
     * The stream type and screen-on requests are accepted and ignored.
     */
    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /**
     * The player is built later, on the main looper, rather than inline. Any prepare still pending
     * is cancelled first, so at most one build is queued. Calling this again after a player exists
     * throws instead of building a second one.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        if (mPlayer != null) throw new IllegalStateException("can't prepare a prepared player");

        // async starts here
        if (prepareRunnable != null) mainHandler.removeCallbacks(prepareRunnable);
        // PrepareRunnable keeps only a weak reference, so a queued post does not keep this
        // instance alive.
        prepareRunnable = new PrepareRunnable(this);
        mainHandler.post(prepareRunnable);
    }

    private String channelId;

    /**
     * Builds the ExoPlayer from the media source and bandwidth meters left by setDataSource, then
     * starts it. Playback begins on READY because play-when-ready is set before prepare, but the
     * volume starts at 0 until setVolume is called.
     */
    public void doPrepareAsyncInternal() {
        // Track selection factory
        ExoTrackSelection.Factory factory;
        // For remote sources, the library's adaptive selection needs 8 s buffered before switching
        // up, allows a switch down while at most 10 s are buffered, keeps 5 s after discarding,
        // and uses half of the bandwidth estimate. Local sources use AbrTrackSelection.Factory
        // with its own two values.
        if (!isRemote) {
            factory = new AbrTrackSelection.Factory(8000, 10000);
        } else {
            factory = new AdaptiveTrackSelection.Factory(8000, 10000, 5000, 0.5f);
        }
        // TrackSelector
        if (mTrackSelector == null) {
            mTrackSelector = new DefaultTrackSelector(mAppContext, factory);
            // Only a stored value above zero selects a fixed quality. The -1 default and the -100
            // that the automatic-quality request stores both reach the adaptive branch below.
            int bitrate = IjkPlayerRuntime.getLiveBitrate(-1);
            String preferredText = IjkPlayerRuntime.getLiveSubtitle();
            DefaultTrackSelector.Parameters parameters;
            // ✅ Apply saved quality setting
            if (bitrate > 0 && isRemote) {
                // Clear overrides and apply specific bitrate
                parameters = mTrackSelector
                        .buildUponParameters()
                        .clearOverrides()
                        .setSelectUndeterminedTextLanguage(true)
                        .setRendererDisabled(C.TRACK_TYPE_VIDEO, false)
                        .setRendererDisabled(C.TRACK_TYPE_AUDIO, false)
                        .setRendererDisabled(C.TRACK_TYPE_TEXT, false)
                        .setForceHighestSupportedBitrate(true) // Force specific bitrate
                        .setPreferredTextLanguage(preferredText) // lock in the preferred text language,
                        .clearVideoSizeConstraints()
                        .clearViewportSizeConstraints()
                        .setMaxVideoBitrate(bitrate) // Lock to saved bitrate
                        .setAllowVideoNonSeamlessAdaptiveness(false)
                        .setExceedRendererCapabilitiesIfNecessary(false)
                        .build();

            } else {
                // Local sources keep the selector adaptive and pass a stored quality to
                // AbrController.lockBitrate instead of to the selector parameters.
                if (!isRemote) {
                    if (bitrate > 0) {
                        AbrController.getInstance().lockBitrate(bitrate);
                    }
                }
                DefaultTrackSelector.Parameters.Builder builder = mTrackSelector
                        .buildUponParameters()
                        .clearOverrides()
                        .setSelectUndeterminedTextLanguage(true)
                        .setRendererDisabled(C.TRACK_TYPE_VIDEO, false)
                        .setRendererDisabled(C.TRACK_TYPE_AUDIO, false)
                        .setRendererDisabled(C.TRACK_TYPE_TEXT, false)
                        .setForceHighestSupportedBitrate(false)
                        .clearVideoSizeConstraints()
                        .clearViewportSizeConstraints()
                        .setAllowVideoNonSeamlessAdaptiveness(true)
                        .setExceedRendererCapabilitiesIfNecessary(true);
                // Premium channels are capped at SD size; all other channels get no bitrate cap.
                if (isPremiumChannel) {
                    // 🔒 Limit to SD quality
                    builder.setMaxVideoSizeSd();
                } else {
                    // 🔓 No restrictions - auto adaptive
                    builder.setMaxVideoBitrate(Integer.MAX_VALUE);
                }
                parameters = builder.build();

            }

            // Applied only when the selector is first created; on later prepares the selector
            // keeps whatever parameters it has accumulated since.
            mTrackSelector.setParameters(parameters);
        }

        // LoadControl
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        // Decoder fallback is off, and extension renderers are preferred over platform ones; the
        // factory is built once per instance.
        if (mRendererFactory == null) {
            mRendererFactory = new DefaultRenderersFactory(mAppContext);
            mRendererFactory.setEnableDecoderFallback(false);
            mRendererFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        }
        if (mLoadControl == null) {
            // Buffers at least 12 s and at most 60 s, starts playback with 500 ms buffered, and
            // needs 3 s after a rebuffer. With no byte target set, the time thresholds take
            // priority.
            mLoadControl = new DefaultLoadControl.Builder()
                    .setAllocator(allocator)
                    .setBufferDurationsMs(
                            12000,
                            60000,
                            500,
                            3000)
                    .setTargetBufferBytes(C.LENGTH_UNSET)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build();
        }

        // The fallback limits apply only when the media item sets no live speed range of its own.
        // Together with the 1x range in createTurboDash, this keeps live playback at normal speed.
        DefaultLivePlaybackSpeedControl livePlaybackSpeedControl = new DefaultLivePlaybackSpeedControl.Builder()
                .setFallbackMinPlaybackSpeed(1.0f) // Force no speed adjustment
                .setFallbackMaxPlaybackSpeed(1.0f) // Prevent auto catch-up
                .build();
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(mAppContext, mRendererFactory);
        // Building on the main looper keeps player callbacks on the same thread as the two
        // main-looper handlers. The meter passed here must already exist: remote sources create
        // defaultBandwidthMeter in setDataSource, and local ones create abrBandwidthMeter in
        // getHttpDataSourceFactory.
        mPlayer = playerBuilder
                .setLooper(Objects.requireNonNull(Looper.getMainLooper()))
                .setTrackSelector(mTrackSelector)
                .setLivePlaybackSpeedControl(livePlaybackSpeedControl)
                .setBandwidthMeter(isRemote ? defaultBandwidthMeter : abrBandwidthMeter)
                .setLoadControl(mLoadControl)
                .build();
        // The listener is attached to the meter that was handed to the player, so
        // onBandwidthSample reflects the loads that the player itself makes.
        if (isRemote) {
            defaultBandwidthMeter.addEventListener(new Handler(Looper.getMainLooper()), this);
        } else {
            abrBandwidthMeter.addEventListener(new Handler(Looper.getMainLooper()), this);
        }
        mPlayer.clearMediaItems();
        // Seeks snap to the nearest sync sample instead of decoding up to the exact position.
        mPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        mPlayer.addAnalyticsListener(this);
        mPlayer.addListener(this);
        // Looping is applied only here; a later setLooping call changes only the flag that
        // isLooping reports.
        if (isLooping) mPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        if (mSurface != null) {
            mPlayer.setVideoSurface(mSurface);
        }
        mPlayer.setPlayWhenReady(true);
        mPlayer.setMediaSource(mMediaSource);
        mPlayer.prepare();
        // start muted
        mPlayer.setVolume(0f);
    }

    /**
     * @param track deselect a track;
     */
    @Override
    public void deselectTrack(int track) {
        // track is 1-based: track 1 addresses group 0 of each audio renderer. Every audio renderer
        // has that group's override cleared and is then disabled.
        if (mPlayer == null) return;
        DefaultTrackSelector defaultTrackSelector = (DefaultTrackSelector) mPlayer.getTrackSelector();
        if (defaultTrackSelector == null) return;

        // checkNotNull throws when the selector has no mapped track info yet, which is the case
        // before the first track selection.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(defaultTrackSelector.getCurrentMappedTrackInfo());
        DefaultTrackSelector.Parameters.Builder builder = defaultTrackSelector.getParameters().buildUpon();

        // Iterate through each renderer in the mapped track info
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                // Clear the override for the selected track
                builder.clearOverride(trackGroups.get(track - 1));
                // Disable the renderer
                builder.setRendererDisabled(i, true);
            }

        }


        defaultTrackSelector.setParameters(builder);
    }

    @Override
    public void selectTrack(int track) {
        // Uses the same 1-based index as deselectTrack, re-enables each audio renderer, and pins
        // the first track of the addressed group with an override.
        DefaultTrackSelector defaultTrackSelector = (DefaultTrackSelector) mPlayer.getTrackSelector();
        if (defaultTrackSelector == null) return;

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(defaultTrackSelector.getCurrentMappedTrackInfo());
        DefaultTrackSelector.Parameters.Builder builder = defaultTrackSelector.getParameters().buildUpon();

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                builder.clearOverride(trackGroups.get(track - 1)).setRendererDisabled(i, false);
                // select the first track of the group
                ArrayList<Integer> trackIndices = new ArrayList<>();
                trackIndices.add(0);
                builder.addOverride(new TrackSelectionOverride(trackGroups.get(track - 1), trackIndices));
            }
        }

        defaultTrackSelector.setParameters(builder);
    }

    @Override
    public void seekTo(long time) throws IllegalStateException {
        // time is in milliseconds; the call does nothing before a player exists.
        if (mPlayer == null) return;
        mPlayer.seekTo(time);
    }

    @Override
    public void start() throws IllegalStateException {
        // Each start also jumps to the default position. For local live sources, that is the
        // position set by the WrappingMediaSource in setDataSource.
        if (mPlayer == null) return;
        mPlayer.setPlayWhenReady(true);
        mPlayer.seekToDefaultPosition();
    }

    @Override
    public void stop() throws IllegalStateException {
        // Releases the underlying ExoPlayer but leaves mPlayer set; only release and reset set it
        // to null.
        if (mPlayer == null) return;
        mPlayer.release();
    }

    @Override
    public void pause() throws IllegalStateException {
        if (mPlayer == null) return;
        mPlayer.setPlayWhenReady(false);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        /*
         * no need to support this
         * */
    }

    @Override
    public void setLooping(boolean looping) {
        this.isLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return isLooping;
    }

    @Override
    public boolean isPlaying() {
        // Buffering counts as playing while play-when-ready is set, so a stall does not read as
        // paused.
        if (mPlayer == null) return false;
        int state = mPlayer.getPlaybackState();
        switch (state) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return mPlayer.getPlayWhenReady();
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
            default:
                return false;
        }
    }

    /**
     * Applies a choice given as a group index into allGroups and a track index within that group.
     * It records the choice in the selected fields, finds the renderer whose mapped groups hold
     * that very TrackGroup object, and replaces that type's override with one pinned to
     * trackIndex. fromUi controls whether audio and subtitle choices are stored;
     * setDefaultAudioTrack passes false on its fallback paths.
     */
    private void selectTrackInternal(int trackType, int groupIndex, int trackIndex, boolean fromUi) {
        if (mPlayer == null) return;
        DefaultTrackSelector selector = (DefaultTrackSelector) mPlayer.getTrackSelector();
        // Returns quietly before the player or its mapped track info exist, unlike the
        // single-argument selectTrack.
        if (selector == null || selector.getCurrentMappedTrackInfo() == null) return;

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                Assertions.checkNotNull(selector.getCurrentMappedTrackInfo());
        DefaultTrackSelector.Parameters.Builder builder =
                selector.getParameters().buildUpon();

        // Only audio, video and text are handled; for any other type, the unchanged builder is
        // applied at the end. Within these types, video with both indices equal to -100 means
        // automatic quality.
        if (trackType == C.TRACK_TYPE_AUDIO
                || trackType == C.TRACK_TYPE_VIDEO
                || trackType == C.TRACK_TYPE_TEXT) {

            // --------------------------------------------------
            // 🔹 Special case: AUTO / CLEAR VIDEO OVERRIDE
            // --------------------------------------------------
            if (groupIndex == -100
                    && trackIndex == -100
                    && trackType == C.TRACK_TYPE_VIDEO) {

                // clear in-memory selection
                selectedVideoTrack = -1;
                selectedVideoGroupTrack = -1;

                // clear persisted video selection
                IjkPlayerRuntime.setLiveBitrate(-100);

                // Storing -100 as the live bitrate makes the bitrate > 0 test in
                // doPrepareAsyncInternal fail on the next prepare. Remote sources rebuild the same
                // adaptive parameters as that method, plus the stored text language; local sources
                // only unlock AbrController.
                if (isRemote) {
                    String preferredText = IjkPlayerRuntime.getLiveSubtitle();
                    builder
                            .clearOverrides()
                            .setRendererDisabled(C.TRACK_TYPE_VIDEO, false)
                            .setRendererDisabled(C.TRACK_TYPE_AUDIO, false)
                            .setRendererDisabled(C.TRACK_TYPE_TEXT, false)
                            .setForceHighestSupportedBitrate(false)
                            .setPreferredTextLanguage(preferredText)
                            .clearVideoSizeConstraints()
                            .clearViewportSizeConstraints()
                            .setAllowVideoNonSeamlessAdaptiveness(true)
                            .setExceedRendererCapabilitiesIfNecessary(true);
                    if (isPremiumChannel) {
                        // 🔒 Limit to SD quality
                        builder.setMaxVideoSizeSd();
                    } else {
                        // 🔓 No restrictions - auto adaptive
                        builder.setMaxVideoBitrate(Integer.MAX_VALUE);
                    }
                    selector.setParameters(builder.build());
                } else {
                    AbrController.getInstance().unlockIndex();
                }

                // Returns before the final setParameters; on the local path the selector is left
                // untouched.
                return;
            }

            // --------------------------------------------------
            // 🔹 Normal AUDIO / VIDEO / SUBTITLE selection
            // --------------------------------------------------
            switch (trackType) {
                // The selected fields are updated before the renderer lookup, so they change even
                // when no renderer holds the group.
                case C.TRACK_TYPE_AUDIO:
                    selectedAudioTrack = trackIndex;
                    selectedAudioGroupTrack = groupIndex;
                    break;
                case C.TRACK_TYPE_VIDEO:
                    selectedVideoTrack = trackIndex;
                    selectedVideoGroupTrack = groupIndex;
                    break;
                case C.TRACK_TYPE_TEXT:
                    selectedSubtitleTrack = trackIndex;
                    selectedSubtitleGroupTrack = groupIndex;
                    break;
            }

            // groupIndex must be a valid position in the latest allGroups; otherwise get throws.
            TrackGroup mediaTrackGroup = allGroups.get(groupIndex).getMediaTrackGroup();

            // Groups are matched by reference, not by equals, so only a TrackGroup object from the
            // same Tracks instance is found.
            int renderersFound = -1;
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                for (int i = 0; i < trackGroups.length; i++)
                    if (trackGroups.get(i) == mediaTrackGroup) {
                        renderersFound = rendererIndex;
                        break;
                    }
                if (renderersFound != -1) break;
            }

            if (renderersFound != -1) {

                // Clearing every audio override first leaves exactly one audio override: the new
                // one.
                if (trackType == C.TRACK_TYPE_AUDIO) {
                    TrackSelectionOverride override =
                            new TrackSelectionOverride(
                                    mediaTrackGroup,
                                    ImmutableList.of(trackIndex)
                            );
                    builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO);
                    builder.addOverride(override);

                    // Save the audio language, group index, and track index
                    if (fromUi) {
                        // Stored per channelId as language_group_track, for example "en_1_0" for
                        // track 0 of group 1. A null language becomes the text "null" in the
                        // stored entry.
                        String language = mediaTrackGroup.getFormat(trackIndex).language;
                        String audioInfo = language + "_" + groupIndex + "_" + trackIndex;
                        IjkPlayerRuntime.setLiveAudio(channelId, audioInfo);
                    }
                    builder.setRendererDisabled(renderersFound, false);

                } else if (trackType == C.TRACK_TYPE_TEXT) {
                    TrackSelectionOverride override =
                            new TrackSelectionOverride(
                                    mediaTrackGroup,
                                    ImmutableList.of(trackIndex)
                            );
                    builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
                    builder.addOverride(override);
                    if (fromUi) {
                        // The subtitle language is stored once for all channels, not per
                        // channelId.
                        IjkPlayerRuntime.setLiveSubtitle(mediaTrackGroup.getFormat(trackIndex).language);
                    }
                    builder.setRendererDisabled(renderersFound, false);
                } else {
                    // ✅ User selected a specific quality
                    IjkPlayerRuntime.setLiveBitrate(mediaTrackGroup.getFormat(trackIndex).bitrate);
                    // The video bitrate above is stored whether or not the call came from the UI.
                    // Remote sources pin the track with an override; local ones lock AbrController
                    // to that bitrate and leave the selector alone.
                    if (isRemote) {
                        TrackSelectionOverride override =
                                new TrackSelectionOverride(
                                        mediaTrackGroup,
                                        ImmutableList.of(trackIndex)
                                );
                        builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO);
                        builder.addOverride(override);
                        builder.setRendererDisabled(renderersFound, false);
                    } else {
                        AbrController.getInstance().lockBitrate(mediaTrackGroup.getFormat(trackIndex).bitrate);
                    }
                }
            }
        }

        // Also reached when no renderer was found, in which case the parameters are re-applied
        // unchanged.
        selector.setParameters(builder.build());
    }

    /**
     * Set the default audio track to the last played audio language
     */
    private void setDefaultAudioTrack() {
        // Tries three choices in order: the entry stored for this channelId, then the default
        // audio language, then the first track of the first non-empty audio group. Any exception,
        // such as a negative stored index, is logged and leaves the selection as it was.
        try {
            // Retrieve the last played audio language
            String lastPlayedAudio = IjkPlayerRuntime.getLiveAudio(channelId); // Returns "language_groupIndex_trackIndex"
            if (lastPlayedAudio != null) {
                String[] audioParts = lastPlayedAudio.split("_");
                // The entry must split into exactly three parts on '_', so a language code
                // containing '_' falls through. For example, "en_2_1" restores track 1 of group 2
                // only if that group is still audio, still has a track 1, and that track's
                // language is still "en".
                if (audioParts.length == 3) {
                    String language = audioParts[0];
                    int audioGroupIndex = Integer.parseInt(audioParts[1]);
                    int audioTrackIndex = Integer.parseInt(audioParts[2]);
                    if (audioGroupIndex < allGroups.size()) {
                        Tracks.Group group = allGroups.get(audioGroupIndex);
                        if (group.getType() == C.TRACK_TYPE_AUDIO) {
                            // Verify that the specific track is valid
                            if (audioTrackIndex < group.length) {
                                Format format = group.getTrackFormat(audioTrackIndex);
                                String lang = format.language;
                                if (lang != null && lang.equals(language)) {
                                    selectedAudioTrack = audioTrackIndex;
                                    selectedAudioGroupTrack = audioGroupIndex;
                                    // Goes through the public selectTrack, so fromUi is true and
                                    // the same entry is stored again.
                                    selectTrack(C.TRACK_TYPE_AUDIO, audioGroupIndex, audioTrackIndex);
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            //get default audio track
            String defaultAudio = IjkPlayerRuntime.getDefaultAudioShortLanguage();

            // Languages are compared exactly with equals, so the default language string must
            // match the track's language string as given by the stream.
            if (defaultAudio != null) {
                boolean isDefaultAudioTrack = false;
                // Iterate through available tracks to find a track that matches the default audio language
                for (int i = 0; i < allGroups.size(); i++) {
                    Tracks.Group group = allGroups.get(i);
                    if (group.getType() == C.TRACK_TYPE_AUDIO) {
                        for (int j = 0; j < group.length; j++) {
                            Format format = group.getTrackFormat(j);
                            String lang = format.language;
                            if (lang != null && lang.equals(defaultAudio)) {
                                selectedAudioTrack = j;
                                selectedAudioGroupTrack = i;
                                // Select the default audio track
                                selectTrackInternal(C.TRACK_TYPE_AUDIO, i, j, false);
                                isDefaultAudioTrack = true;
                                break;
                            }
                        }
                        if (isDefaultAudioTrack) break;
                    }
                }
                if (isDefaultAudioTrack) return;
            }

            // If no matching audio track was found, select the first available audio track if audio tracks exist
            for (int i = 0; i < allGroups.size(); i++) {
                Tracks.Group group = allGroups.get(i);
                if (group.getType() == C.TRACK_TYPE_AUDIO) {
                    // Empty audio groups are skipped, so the first group with at least one track
                    // is used.
                    if (group.length > 0) {
                        selectedAudioTrack = 0; // Select the first track in this audio group
                        selectedAudioGroupTrack = i;
                        selectTrackInternal(C.TRACK_TYPE_AUDIO, i, 0, false);
                        break; // Select the first available audio track
                    }
                }
            }
        } catch (Exception e) {
            // Log the exception for debugging purposes
            IjkPlayerRuntime.logError("setDefaultAudioTrack error: " + e.getMessage());
        }
    }

    @Override
    public void selectTrack(int trackType, int groupIndex, int trackIndex) {
        selectTrackInternal(trackType, groupIndex, trackIndex, true);
    }

    /**
     * Returns 0 when the stored value is absent or not a number; Long.parseLong throws
     * NumberFormatException on null as well as on bad text.
     */
    private long getHistoryBitrate() {
        String bitrate = IjkPlayerRuntime.getHistoryBitrate();
        try {
            return Long.parseLong(bitrate);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns null before a player exists or while no video format is known.
     */
    public Format getVideoFormat() {
        if (mPlayer != null) {
            return mPlayer.getVideoFormat();
        }
        return null;
    }

    /**
     * Each call builds a new DefaultBandwidthMeter and replaces the field. Its sliding window is
     * capped at weight 3000, and it is set as the transfer listener, so its estimate comes from
     * these OkHttp loads.
     */
    public DataSource.Factory getOkHttpDataSourceFactory() {
        defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext)
                .setSlidingWindowMaxWeight(3000)
                .build();

        return new OkHttpDataSource.Factory(IjkPlayerRuntime.getOkHttpClient())
                .setTransferListener(defaultBandwidthMeter);
    }

    /**
     * Both branches build HTTP loads with 15 s connect and read timeouts. The remote branch
     * attaches defaultBandwidthMeter as transfer listener, while the local branch creates
     * abrBandwidthMeter, seeded from the history bitrate, for doPrepareAsyncInternal to hand to
     * the player.
     */
    public DataSource.Factory getHttpDataSourceFactory() {
        defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext)
                .setSlidingWindowMaxWeight(3000)
                .build();

        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(15000);

        DataSource.Factory dataSourceFactory;
        if (isRemote) {
            dataSourceFactory = new DefaultDataSource.Factory(mAppContext, httpDataSourceFactory)
                    .setTransferListener(defaultBandwidthMeter);
        } else {
            // only when turbo channel playing
            // apply 80% of the historical bitrate as a initial-bitrate value
            long historicBand = (long) (getHistoryBitrate() * 0.8);
            // For example, a stored "3000000" seeds 2,400,000. A missing, non-numeric or "0" value
            // gives 0 and falls back to 2,000,000, as does "1", because (long) 0.8 is 0.
            if (historicBand == 0) {
                historicBand = 2000000;
            }

            abrBandwidthMeter = new AbrBandwidthMeter.Builder()
                    .setInitialBitrateEstimate(historicBand)
                    .build();
            dataSourceFactory = new DefaultDataSource.Factory(mAppContext, httpDataSourceFactory);
        }
        return dataSourceFactory;
    }

    /**
     * Builds the local DASH source. Its live configuration fixes the playback speed at 1x, and its
     * error policy asks for at least one retry before a load error is raised.
     */
    private MediaSource createTurboDash(Uri dashUri) {
        mediaItem = new MediaItem.Builder()
                .setUri(dashUri)
                .setMimeType(MimeTypes.APPLICATION_MPD)
                .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder()
                        .setMinPlaybackSpeed(1f)
                        .setMaxPlaybackSpeed(1f)
                        .build())
                .build();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy() {
            @Override
            public int getMinimumLoadableRetryCount(int dataType) {
                return 1;
            }
        };

        DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(
                getHttpDataSourceFactory()).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
        return dashFactory.createMediaSource(mediaItem);
    }

    /**
     * Created at field initialisation on the main looper; it runs the queued prepare step.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PrepareRunnable prepareRunnable;

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        // Resetting this flag lets the poll send a new loaded-data notice for the new source. An
        // existing player is not released here, so prepareAsync still throws until reset or
        // release clears it.
        hasLoadedData = false;
        if (headers != null) {
            mHeaders.clear();
            mHeaders.putAll(headers);
        }
        mDataSource = uri.toString();
        // not use turbo dash
        isRemote = !mDataSource.contains("127.0.0.1") && !mDataSource.contains("192.168.");
        // Starts media3's SntpClient time lookup with a 300 ms timeout; both success and failure
        // are ignored here.
        SntpClient.setTimeoutMs(300);
        SntpClient.initialize(null, new SntpClient.InitializationCallback() {
            @Override
            public void onInitializationFailed(@NonNull IOException e) {
            }

            @Override
            public void onInitialized() {
            }
        });
        boolean protocol1 = false; // 0- dash, 1- hls
        // With null headers, as passed by setDataSource(String), the protocol stays DASH, and
        // channelId, the channel flags and isPremiumUser keep the values set by a previous call.
        if (headers != null) {
            String headerValue = headers.get("protocol");
            if (headerValue != null) {
                if (headerValue.equals("1")) protocol1 = true;
            }
            // The sports and premium flags are only ever switched on here, and only by the value
            // "1"; other values leave them as they were.
            String headerValue1 = headers.get("is_sports");
            if (headerValue1 != null) {
                if (headerValue1.equals("1")) {
                    isSportsChannel = true;
                }
            }
            String headerValue2 = headers.get("is_premium");
            if (headerValue2 != null) {
                if (headerValue2.equals("1")) {
                    isPremiumChannel = true;
                }
            }
            // to ensure each channel's quality is remembered properly
            channelId = headers.get("channel_id");
            isPremiumUser = IjkPlayerRuntime.isPremiumUser();
            IjkPlayerRuntime.saveLog("setDataSource: protocol=" + protocol1 +
                    ", isSportsChannel=" + isSportsChannel +
                    ", isPremiumUser:" + isPremiumUser +
                    ", isPremiumChannel=" + isPremiumChannel +
                    ", channelId=" + channelId);
        }

        // Local sources use plain HTTP loads through getHttpDataSourceFactory; the protocol header
        // picks HLS for "1" and DASH otherwise.
        if (!isRemote) {
            if (protocol1) { // hls
                mediaItem = new MediaItem.Builder()
                        .setUri(uri)
                        .setMimeType(MimeTypes.APPLICATION_M3U8)
                        .build();
                mMediaSource = new HlsMediaSource.Factory(getHttpDataSourceFactory()).createMediaSource(mediaItem);
            } else {
                mMediaSource = createTurboDash(uri);
            }

            // move the default position of live windows a part of the window duration away from the start
            mMediaSource = new WrappingMediaSource(mMediaSource) {
                @Override
                public void onChildSourceInfoRefreshed(@NonNull Timeline newTimeline) {
                    // Wrapping every refreshed timeline makes each getWindow call pass through the
                    // position adjustment below, including windows from later manifest refreshes.
                    refreshSourceInfo(new ForwardingTimeline(newTimeline) {
                        @NonNull
                        @Override
                        public Window getWindow(int windowIndex, @NonNull Window window, long defaultPositionProjectionUs) {
                            super.getWindow(windowIndex, window, defaultPositionProjectionUs);
                            // Only live windows with a known positive duration are moved. For
                            // example, a 60 s window has a third of 20 s, which is above 18 s, so
                            // sports channels for premium users start at 40 s and all others at 20
                            // s. A 45 s window starts at 15 s for everyone.
                            if (window.isLive() && window.durationUs > 0) {
                                if (isSportsChannel && isPremiumUser) {
                                    // a third of the window above 18 seconds starts at 2/3, otherwise at 1/3
                                    long samePositionTime = window.durationUs / 3;
                                    if (samePositionTime > 18000000) {
                                        window.defaultPositionUs = Math.max(0, (window.durationUs * 2) / 3);
                                    } else {
                                        window.defaultPositionUs = Math.max(0, window.durationUs / 3);
                                    }
                                } else {
                                    window.defaultPositionUs = Math.max(0, window.durationUs / 3);
                                }
                            }
                            return window;
                        }
                    });
                }
            };

        } else {
            // remote source
            if (mDataSource.endsWith(".mpd") || mDataSource.contains(".mpd?")) {

                mediaItem = new MediaItem.Builder()
                        .setUri(uri)
                        .setMimeType(MimeTypes.APPLICATION_MPD)
                        .build();

                mMediaSource = new DashMediaSource.Factory(getOkHttpDataSourceFactory()).createMediaSource(mediaItem);

            } else if (mDataSource.endsWith("m3u8") || mDataSource.contains("m3u8?")) {

                mediaItem = new MediaItem.Builder()
                        .setUri(uri)
                        .setMimeType(MimeTypes.APPLICATION_M3U8)
                        .build();

                mMediaSource = new HlsMediaSource.Factory(getOkHttpDataSourceFactory()).createMediaSource(mediaItem);

            } else if (mDataSource.contains("rtsp://")) {

                mediaItem = new MediaItem.Builder()
                        .setUri(uri)
                        .build();

                // This branch uses no data-source factory, so the meter that
                // doPrepareAsyncInternal hands to the player is built here directly.
                defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext)
                        .setSlidingWindowMaxWeight(3000)
                        .build();

                // media3-exoplayer-rtsp is not on the class path: the default factory answers
                // RTSP with an IllegalStateException.
                mMediaSource = new DefaultMediaSourceFactory(mAppContext).createMediaSource(mediaItem);

            } else {
                mediaItem = new MediaItem.Builder()
                        .setUri(uri)
                        .build();
                mMediaSource = new ProgressiveMediaSource.Factory(getOkHttpDataSourceFactory()).createMediaSource(mediaItem);
            }
        }


    }

    /**
     * File descriptors are accepted and ignored, leaving the previous source in place.
     */
    @Override
    public void setDataSource(FileDescriptor fd) throws IllegalArgumentException, SecurityException, IllegalStateException {
    }

    @Override
    public void setDataSource(String path) {
        // Passes null headers, so the previous headers, channel and protocol settings stay as they
        // were.
        setDataSource(mAppContext, Uri.parse(path), null);
    }

    @Override
    public ITrackInfo getSelectedVideoTrackInfo() {
        return selectedVideoTrackInfo;
    }

    @Override
    public List<ITrackInfo> getTrackInfo() {
        return trackInfoList;
    }

    @Override
    public void setSurface(Surface surface) {
        // An invalid surface is treated as null. The value is stored for a later prepare and is
        // applied at once only if a player exists.
        if (surface != null && !surface.isValid()) surface = null;
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public long getBufferedPosition() {
        // Returns 0 before a player exists or if the player throws; the error is logged.
        try {
            if (mPlayer == null) return 0;
            return mPlayer.getBufferedPosition();
        } catch (Exception e) {
            IjkPlayerRuntime.logError("getBufferedPosition error: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Any exception from the player yields 0 without logging.
        long position = 0;
        try {
            if (mPlayer == null) return 0;
            position = mPlayer.getCurrentPosition();
        } catch (Exception ignored) {
        }
        return position;
    }

    @Override
    public long getDuration() {
        // Returns the player's value unchanged, which media3 reports as C.TIME_UNSET while the
        // duration is unknown.
        if (mPlayer == null) return 0;
        return mPlayer.getDuration();
    }

    /**
     * No cache statistics are tracked, so both cache getters return 0.
     */
    @Override
    public long getVideoCachedDuration() {
        return 0;
    }

    @Override
    public long getVideoCachedBytes() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * The ratio reported here is always 1:1, even though onVideoSizeChanged computes the real
     * ratio for its notification.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public boolean getCurrentFrame(Bitmap bmp) {
        return false;
    }

    @Override
    public void setLogEnabled(boolean enable) {
        /*
         * no need to support this
         * */
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void release() {
        // Tears down in order: the AbrController state, any queued prepare, the poll, the meter
        // listeners, then the player's listeners, surface and the player itself. Each player step
        // has its own try block, so one throwing call does not prevent the next.
        AbrController.getInstance().reset();
        if (prepareRunnable != null) {
            mainHandler.removeCallbacks(prepareRunnable);
            prepareRunnable = null;
        }
        try {
            bufferHandler.removeCallbacks(bufferRunnable);
            if (defaultBandwidthMeter != null) {
                defaultBandwidthMeter.removeEventListener(this);
                defaultBandwidthMeter = null;
            }
            if (abrBandwidthMeter != null) {
                abrBandwidthMeter.removeEventListener(this);
                abrBandwidthMeter = null;
            }
        } catch (Throwable ignored) {
        }
        if (mPlayer != null) {
            try {
                mPlayer.removeListener(this); // Remove listeners
            } catch (Throwable ignored) {
            }
            try {
                mPlayer.removeAnalyticsListener(this);
            } catch (Throwable ignored) {
            }
            try {
                mPlayer.setVideoSurface(null); // Clear surface
            } catch (Throwable ignored) {
            }
            try {
                mPlayer.release();
            } catch (Throwable ignored) {
            }
            // Set to null here, so the reset call below does not release the player a second time.
            mPlayer = null;
        }
        reset();
    }

    @Override
    public void reset() {
        // Clears only per-source runtime state. The track selector, load control, renderer
        // factory, headers, channel flags and selected track indices all survive for the next
        // source.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        tcpSpeedBytesPerSec = 0L;
        setSubtitle = false;
        mSurface = null;
        mDataSource = null;
        mVideoWidth = mVideoHeight = 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer != null) {
            // The single player volume is the mean of the two channels, so 0.2 and 0.6 give 0.4.
            // The call does nothing before a player exists.
            mPlayer.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public int getAudioSessionId() {
        // Without a player, returns the field, which onAudioDisabled sets to 0.
        if (mPlayer != null) {
            return mPlayer.getAudioSessionId();
        } else {
            return audioSessionId;
        }
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
        /*
         * no need to support this
         * */
    }

    @Override
    public int getSelectedTrack(int trackType) {
        // Types other than video, audio and text return -1.
        if (trackType == C.TRACK_TYPE_VIDEO) return selectedVideoTrack;
        else if (trackType == C.TRACK_TYPE_AUDIO) return selectedAudioTrack;
        else if (trackType == C.TRACK_TYPE_TEXT) return selectedSubtitleTrack;
        else return -1;
    }

    @Override
    public int getSelectedGroupTrack(int trackType) {
        if (trackType == C.TRACK_TYPE_VIDEO) return selectedVideoGroupTrack;
        else if (trackType == C.TRACK_TYPE_AUDIO) return selectedAudioGroupTrack;
        else if (trackType == C.TRACK_TYPE_TEXT) return selectedSubtitleGroupTrack;
        else return -1;
    }

    @Override
    public void setSpeed(float speed) {
        // Changes speed only; the pitch stays at its default, and nothing happens before a player
        // exists.
        if (mPlayer != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(speed);
            mPlayer.setPlaybackParameters(playbackParameters);
        }
    }

    public void setSpeed(@Size(min = 0L) float speed, @Size(min = 0L) float pitch) {
        // Stored even before a player exists, but applied now only if one does.
        mSpeedPlaybackParameters = new PlaybackParameters(speed, pitch);
        if (mPlayer != null) {
            mPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
        }
    }

    @Override
    public float getSpeed() {
        // Requires a built player.
        return mPlayer.getPlaybackParameters().speed;
    }

    /**
     * Only stored and reported back by isCache.
     */
    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public boolean isCache() {
        return isCache;
    }

    /**
     * Set once a subtitle track has been seen selected or chosen from the stored preference.
     * onTracksChanged then skips the preference step, and reset clears the flag for the next
     * source.
     */
    private boolean setSubtitle = false;
    /**
     * These two fields hold the last values given to onPlayWhenReadyChanged, so that repeated
     * identical reports do not notify twice.
     */
    protected int lastReportedPlaybackState;
    protected boolean isLastReportedPlayWhenReady;
    protected Context mAppContext;
    private final SubtitleView subtitleView;

    @Override
    public void onLoadStarted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, int retryCount) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData, retryCount);
        try {
            Uri uri = loadEventInfo.dataSpec.uri;
            String segmentName = extractSegmentName(uri);
            if (segmentName == null) return;

            // Names are lowercased before matching, so "Seg_Video3-12-480.m4s" counts as video,
            // while names without "video" or not ending in -number-number.m4s do not.
            String lower = segmentName.toLowerCase();
            //ensure extension ends at end (avoid query params variants)
            boolean isVideo = lower.matches(".*video.*-\\d+-\\d+\\.m4s$");
            // The check and the set are done under the instance lock, so only the first matching
            // name is kept while segmentFile is null.
            synchronized (this) {
                if (isVideo) {
                    if (segmentFile == null) {
                        this.segmentFile = segmentName;
                    }
                }
            }
        } catch (Exception e) {
            IjkPlayerRuntime.logError("onLoadStarted extract segment error: " + e.getMessage());
        }
    }

    /**
     * Returns the last path segment, cut at any '?'. For example, .../live/v-1-2.m4s?t=1 gives
     * "v-1-2.m4s". If no segment exists, it falls back to the text after the last '/' of the path.
     */
    private String extractSegmentName(Uri uri) {
        if (uri == null) return null;
        // Prefer last path segment; fall back to whole path
        String last = uri.getLastPathSegment();
        if (last != null && !last.isEmpty()) {
            // Remove query params if present (shouldn't be needed but safe)
            int q = last.indexOf('?');
            return q > 0 ? last.substring(0, q) : last;
        }
        String path = uri.getPath();
        if (path == null) return null;
        int idx = path.lastIndexOf('/');
        // When the slash is the path's last character, as in "/", the whole path is returned.
        return (idx >= 0 && idx + 1 < path.length()) ? path.substring(idx + 1) : path;
    }

    @Override
    public void onLoadCompleted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadError(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
        // Failed loads are only logged here; the player still decides whether to retry or to raise
        // onPlayerError.
        IjkPlayerRuntime.logError("onLiveLoadError: " + error.getMessage() + ", wasCanceled: " + wasCanceled);
    }

    @Override
    public void onTimelineChanged(@NonNull EventTime eventTime, int reason) {
        AnalyticsListener.super.onTimelineChanged(eventTime, reason);
    }

    @Override
    public void onTracksChanged(@NonNull Tracks tracksInfo) {
        Player.Listener.super.onTracksChanged(tracksInfo);
        // allGroups must be refreshed first, because setDefaultAudioTrack and later selections
        // index into it.
        allGroups = tracksInfo.getGroups();
        trackInfoList.clear();
        // The track list is rebuilt in place from the new groups before any selection is made,
        // since the subtitle and video lookups below search it.
        trackInfoList.addAll(ExoTrackInfo.fromTrackInfo(allGroups));

        // Set the default audio track based on the last played audio language
        setDefaultAudioTrack();

        // Hand the video tracks to the ABR controller for local sources
        if (!isRemote && abrBandwidthMeter != null) {
            // Local sources pass only their video tracks to AbrController.setTrackList, and only
            // once abrBandwidthMeter exists.
            ArrayList<ITrackInfo> trackList = new ArrayList<>();
            for (ITrackInfo trackInfo : trackInfoList) {
                if (trackInfo.getTrackType() == C.TRACK_TYPE_VIDEO) {
                    trackList.add(trackInfo);
                }
            }
            AbrController.getInstance().setTrackList(trackList);
        }

        // Remember the currently selected audio, video and subtitle tracks
        for (int i = 0; i < allGroups.size(); i++) {
            // Indices are read back from the player's actual selection, overwriting what
            // setDefaultAudioTrack just recorded; where several tracks of a type are selected, the
            // last one found wins.
            Tracks.Group group = allGroups.get(i);
            if (group.getType() == C.TRACK_TYPE_AUDIO) {
                for (int j = 0; j < group.length; j++) {
                    if (group.isTrackSelected(j)) {
                        selectedAudioTrack = j;
                        selectedAudioGroupTrack = i;
                    }
                }
            }

            if (group.getType() == C.TRACK_TYPE_VIDEO) {
                // The video indices and selectedVideoTrackInfo change only for a group the player
                // reports as selected; otherwise they keep their earlier values.
                if (group.isSelected()) {
                    for (int j = 0; j < group.length; j++) {
                        if (group.isTrackSelected(j)) {
                            selectedVideoTrack = j;
                            selectedVideoGroupTrack = i;
                            selectedVideoTrackInfo = null;
                            // 1. Get ITrackInfo of currently selected track
                            for (ITrackInfo tempTrack : trackInfoList) {
                                if (tempTrack.getTrackType() == C.TRACK_TYPE_VIDEO &&
                                        tempTrack.getIndex() == selectedVideoTrack &&
                                        tempTrack.getGroupIndex() == selectedVideoGroupTrack) {
                                    selectedVideoTrackInfo = tempTrack;
                                    break;
                                }
                            }

                        }
                    }
                }
            }

            if (group.getType() == C.TRACK_TYPE_TEXT) {
                for (int j = 0; j < group.length; j++) {
                    if (group.isTrackSelected(j)) {
                        // A subtitle track already selected by the player counts as chosen, so the
                        // preference step below is skipped.
                        setSubtitle = true;
                        selectedSubtitleTrack = j;
                        selectedSubtitleGroupTrack = i;
                    }
                }
            }
        }

        // after audio and video is loaded for subtitle selection
        if (!setSubtitle) {
            // set subtitle as our preference
            String preferredText = IjkPlayerRuntime.getLiveSubtitle();
            // An exact match on the stored language wins. With no stored language, the first text
            // track whose language is non-empty is used. If nothing matches, setSubtitle stays
            // false and the lookup runs again on the next track change.
            ITrackInfo matchingSubtitle = null;
            if (preferredText != null && !preferredText.isEmpty()) {
                for (ITrackInfo info : trackInfoList) {
                    if (info.getTrackType() == C.TRACK_TYPE_TEXT && preferredText.equals(info.getLanguage())) {
                        matchingSubtitle = info;
                        break;
                    }
                }
            } else {
                // If no subtitle saved, select first valid subtitle
                for (ITrackInfo info : trackInfoList) {
                    if (info.getTrackType() == C.TRACK_TYPE_TEXT &&
                            info.getLanguage() != null &&
                            !info.getLanguage().isEmpty()) {
                        matchingSubtitle = info;
                        break;
                    }
                }
            }
            if (matchingSubtitle != null) {
                selectedSubtitleTrack = matchingSubtitle.getIndex();
                selectedSubtitleGroupTrack = matchingSubtitle.getGroupIndex();
                // Goes through the public selectTrack, so fromUi is true and the language is
                // stored again.
                selectTrack(C.TRACK_TYPE_TEXT, selectedSubtitleGroupTrack, selectedSubtitleTrack);
                setSubtitle = true;
            }
        }
    }

    @Override
    public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
    }

    @Override
    public void onAudioDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        // Clears the stored session id, which getAudioSessionId returns while no player exists.
        this.audioSessionId = 0;
    }

    @Override
    public void onAudioSinkError(@NonNull EventTime eventTime, @NonNull Exception error) {
        AnalyticsListener.super.onAudioSinkError(eventTime, error);
        IjkPlayerRuntime.logError("onLiveAudioSinkError: " + error.getMessage());
    }


    @Override
    public void onAudioUnderrun(@NonNull EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        AnalyticsListener.super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onVideoDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onVideoDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
    }

    @Override
    public void onDroppedVideoFrames(@NonNull EventTime eventTime, int droppedFrames, long elapsedMs) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public void onVideoSizeChanged(@NonNull EventTime eventTime, VideoSize videoSize) {
        // The width and height are kept for the getters, and the pixel aspect ratio is sent as a
        // fraction, so a ratio of 1.333 is reported as 4/3.
        mVideoWidth = videoSize.width;
        mVideoHeight = videoSize.height;
        int[] result = toFraction(videoSize.pixelWidthHeightRatio, 0.01f, 100);
        int sar_num = result[0];
        int sar_den = result[1];
        notifyOnVideoSizeChanged(videoSize.width, videoSize.height, sar_num, sar_den);
        // rotation info
        if (videoSize.unappliedRotationDegrees > 0)
            notifyOnInfo(MEDIA_INFO_VIDEO_ROTATION_CHANGED, videoSize.unappliedRotationDegrees);
    }

    /**
     * Finds a small fraction for value by trying each denominator from 1 to maxIterations. Each
     * numerator is the rounded product value × denominator. For example, 1.333 with tolerance
     * 0.01: denominator 1 gives 1/1 (error 0.333), 2 gives 3/2 (error 0.167), and 3 gives 4/3
     * (error about 0.0003), which ends the loop.
     */
    public static int[] toFraction(final float value, final float tolerance, int maxIterations) {
        final int sign = value < 0 ? -1 : 1;
        float target = Math.abs(value);

        int bestNumerator = 1;
        int bestDenominator = 1;
        float bestError = Math.abs(target - 1.0F / 1);

        for (int denominator = 1; denominator <= maxIterations; denominator++) {
            int numerator = Math.round(target * denominator);
            float error = Math.abs(target - (float) numerator / denominator);
            // A candidate must beat the best error by more than the tolerance, so the smallest
            // denominator that comes close wins. A value of 1.0 stays 1/1, because its error of 0
            // cannot be beaten.
            if (error < bestError - tolerance) {
                bestError = error;
                bestNumerator = numerator;
                bestDenominator = denominator;
            }
            if (bestError < tolerance) break;
        }
        // The sign is applied to the numerator only, so -0.5 returns {-1, 2}.
        return new int[]{sign * bestNumerator, bestDenominator};
    }

    /**
     * Created at field initialisation on the main looper; it runs the once-a-second poll.
     */
    private final Handler bufferHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts poll ticks since this instance first started polling; no code here resets it.
     */
    private int playSeconds = 0;

    @Override
    public void onPlaybackParametersChanged(@NonNull EventTime eventTime, @NonNull PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayWhenReadyChanged(@NonNull EventTime eventTime, boolean playWhenReady, int reason) {
    }

    @Override
    public void onMetadata(@NonNull Metadata metadata) {

    }

    @Override
    public void onMetadata(@NonNull EventTime eventTime, @NonNull Metadata metadata) {

    }

    /**
     * Runs once a second after the first READY state. It feeds buffer positions to AbrController
     * for local sources, sends the one loaded-data notice per source, stores the playing bitrate,
     * and re-announces which tracks are active.
     */
    private final Runnable bufferRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                playSeconds = playSeconds + 1;
                long bufferedPosition = mPlayer.getBufferedPosition();
                long currentPosition = mPlayer.getCurrentPosition();
                if (!isRemote) {
                    // Buffer information is sent only after more than 10 ticks, that is from
                    // roughly the eleventh second on.
                    if (abrBandwidthMeter != null && playSeconds > 10) {
                        // Start from 10 second for buffer info
                        AbrController.getInstance().updateBufferInfo(bufferedPosition, currentPosition);
                    }
                }

            }

            if (mPlayer != null && mPlayer.getPlaybackState() == Player.STATE_READY) {
                Format fv = getVideoFormat();
                // Waits for both a known video format and a recorded segment name; if either is
                // missing, it tries again on the next tick.
                if (fv != null && !hasLoadedData) {
                    if (segmentFile != null) {
                        hasLoadedData = true;
                        notifyLoadedData(segmentFile, fv.bitrate, (int) fv.frameRate, fv.width, fv.height, fv.codecs);
                    }
                }
                // With no video format the bitrate is 0, and only video tracks whose bitrate
                // equals 0 would match below.
                long currentBitrate = (fv != null) ? fv.bitrate : 0L;

                if (!isRemote) {
                    // The stored bitrate becomes the next local source's initial estimate, through
                    // getHistoryBitrate multiplied by 0.8.
                    if (abrBandwidthMeter != null) {
                        // ✅ Save successfully played bitrate
                        IjkPlayerRuntime.setHistoryBitrate(String.valueOf(currentBitrate));
                    }
                }

                // keep matching current playing bitrate in panel
                for (ITrackInfo info : trackInfoList) {
                    // Video tracks are matched by exact bitrate equality. If several tracks share
                    // that bitrate, each one is announced and the last one stays selected.
                    if (info.getTrackType() == C.TRACK_TYPE_VIDEO) {
                        long trackBitrate = info.getBitrate();
                        if (trackBitrate == currentBitrate) {
                            selectedVideoTrackInfo = info;
                            selectedVideoTrack = info.getIndex();
                            selectedVideoGroupTrack = info.getGroupIndex();
                            notifyVideoTrackSelect(info);
                        }
                    } else if (info.getTrackType() == C.TRACK_TYPE_AUDIO) {
                        if (info.getIndex() == selectedAudioTrack &&
                                info.getGroupIndex() == selectedAudioGroupTrack) {
                            notifyAudioTrackSelect(info);
                        }
                    } else if (info.getTrackType() == C.TRACK_TYPE_TEXT) {
                        if (info.getIndex() == selectedSubtitleTrack &&
                                info.getGroupIndex() == selectedSubtitleGroupTrack) {
                            notifySubtitleTrackSelect(info);
                        }
                    }
                }
            }
            // Reschedules itself on every tick, whatever the state; only release removes it.
            bufferHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onIsLoadingChanged(@NonNull EventTime eventTime, boolean isLoading) {
    }

    /**
     * Counts behind-live-window retries; the READY state resets it to 0.
     */
    int windowErrorCount = 0;

    @Override
    public void onPlayerError(@NonNull EventTime eventTime, @NonNull PlaybackException error) {
        // Up to three behind-live-window errors in a row are handled by seeking to the default
        // position and preparing again. For example, after three failed retries without reaching
        // READY, the fourth such error is reported through notifyOnError with extra value 1.
        AnalyticsListener.super.onPlayerError(eventTime, error);
        // Behind Live Window Error
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW && windowErrorCount < 3 && mPlayer != null) {
            IjkPlayerRuntime.logError("onPlayerError: Behind live window error");
            windowErrorCount++;
            isPreparing = true;
            mPlayer.seekToDefaultPosition();
            mPlayer.prepare();
        } else {
            IjkPlayerRuntime.logError("onLivePlayerError: " + error.errorCode + ", " + error.getMessage() + ", error cause: " + error.getCause());
            // Other errors
            notifyOnError(error.errorCode, 1, error.getMessage() != null ? error.getMessage() : "");
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Pairs the new state with the last reported play-when-ready value, so the two-argument
        // handler can compare both against their previous values.
        onPlayWhenReadyChanged(isLastReportedPlayWhenReady, playbackState);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        // The discontinuity reason is passed as the extra value alongside the
        // ON_POSITION_DISCOUNTINUITY code.
        notifyOnInfo(ON_POSITION_DISCOUNTINUITY, reason);
    }

    /**
     * Public and non-final; used only as the info code sent from onPositionDiscontinuity.
     */
    static public int ON_POSITION_DISCOUNTINUITY = 2702;

    @Override
    public void onDrmKeysLoaded(@NonNull EventTime eventTime) {
    }

    @Override
    public void onDrmSessionManagerError(@NonNull EventTime eventTime, @NonNull Exception error) {
    }

    @Override
    public void onDrmKeysRestored(@NonNull EventTime eventTime) {
    }

    @Override
    public void onDrmKeysRemoved(@NonNull EventTime eventTime) {
    }

    @Override
    public void onRepeatModeChanged(@NonNull EventTime eventTime, int repeatMode) {
    }

    @Override
    public void onShuffleModeChanged(@NonNull EventTime eventTime, boolean shuffleModeEnabled) {
    }

    @Override
    public void onCues(@NonNull CueGroup cueGroup) {
        // Cues are passed straight to the subtitle view when one was given to the constructor.
        Player.Listener.super.onCues(cueGroup);
        ImmutableList<Cue> subtitles = cueGroup.cues;
        if (subtitleView != null) {
            subtitleView.setCues(subtitles);
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        // Acts only when either value differs from the last one seen, so repeated identical
        // reports produce no notifications.
        if (isLastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            // Report prepared on the first transition to STATE_READY while preparing.
            if (isPreparing && playbackState == Player.STATE_READY) {
                notifyOnPrepared();
                if (mPlayer != null) {
                    // Removing any earlier post first keeps at most one poll chain running, even
                    // after a behind-live-window retry reports prepared again.
                    bufferHandler.removeCallbacks(bufferRunnable);
                    bufferHandler.post(bufferRunnable);
                }
                isPreparing = false;
            }

            switch (playbackState) {
                // Each entry into buffering reports the buffered position, then a buffering-start
                // notice.
                case Player.STATE_BUFFERING:
                    isBuffering = true;
                    if (mPlayer != null) {
                        notifyOnBufferingUpdate(mPlayer.getBufferedPosition());
                        notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                    }
                    break;
                case Player.STATE_READY:
                    isBuffering = false;
                    // Reaching READY ends buffering and resets the behind-live-window retry count,
                    // so later errors get three fresh retries.
                    windowErrorCount = 0;
                    notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                    if (playWhenReady == true) notifyOnInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    break;
                case Player.STATE_ENDED:
                    notifyOnCompletion();
                    break;
            }
        }
        // Stored even when nothing changed, so the next call compares against the latest values.
        isLastReportedPlayWhenReady = playWhenReady;
        lastReportedPlaybackState = playbackState;
    }

    /**
     * Static, with a weak reference, so a queued prepare neither holds the player alive nor runs
     * after the player has been collected.
     */
    public static class PrepareRunnable implements Runnable {
        private final WeakReference<IjkExo2MediaPlayer> ref;

        public PrepareRunnable(IjkExo2MediaPlayer p) {
            ref = new WeakReference<>(p);
        }

        @Override
        public void run() {
            IjkExo2MediaPlayer p = ref.get();
            if (p == null) return;
            p.doPrepareAsyncInternal();
        }
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        long speedBytesPerSec = -1;

        if (elapsedMs > 0 && bytesTransferred > 0) {
            speedBytesPerSec = (bytesTransferred * 1000L) / elapsedMs;
        } else if (bitrateEstimate > 0) {
            speedBytesPerSec = bitrateEstimate / 8L;
        }

        if (speedBytesPerSec >= 0) {
            tcpSpeedBytesPerSec = speedBytesPerSec;
        }
        // Samples with zero elapsed time still update the stored rate but are not passed on.
        if (elapsedMs == 0) {
            return;
        }
        // Bitrate changes are reported only while the player is READY or BUFFERING.
        if (mPlayer != null && (mPlayer.getPlaybackState() == Player.STATE_READY || mPlayer.getPlaybackState() == Player.STATE_BUFFERING)) {
            notifyBitrateChange(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }

    @Override
    public long getTcpSpeed() {
        // Returns the last derived byte rate; this is 0 before any sample and after reset.
        return Math.max(tcpSpeedBytesPerSec, 0L);
    }

    @Override
    public void onBandwidthEstimate(@NonNull EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
    }
}
