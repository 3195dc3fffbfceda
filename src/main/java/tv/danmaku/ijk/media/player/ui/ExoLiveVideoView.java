/*
 * Wraps a media3 ExoPlayer in a FrameLayout for live streams and exposes it through an ijk-style
 * player interface of integer states, track indices and listener callbacks. A data source call
 * goes through setVideoURI: buildMediaSource picks DASH, HLS, RTSP or progressive and decides
 * whether the address is local, then preparePlayerCore builds a new track selector and player and
 * starts it muted. Player and analytics events come back through the callback methods. These turn
 * media3 playback states into the STATE_* and MEDIA_INFO codes and forward them to the one
 * IMediaPlayer.Listener. Player work runs on the main looper; only the byte-count Timer runs on
 * its own thread.
 */
package tv.danmaku.ijk.media.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import androidx.media3.exoplayer.LivePlaybackSpeedControl;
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
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.google.common.collect.ImmutableList;

import i5.f_2;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.R;
import tv.danmaku.ijk.media.player.misc.ExoTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import unnamed.e_2;

import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.j_2;
import xyz.dortavo.utils.p_2;
import xyz.dortavo.utils.w_2;
import xyz.dortavo.utils.y_2;

/**
 * Implements Player.Listener and AnalyticsListener to receive events from each player it builds,
 * and BandwidthMeter.EventListener to receive throughput samples that feed getTcpSpeed.
 */
@SuppressLint("UnsafeOptInUsageError")
public class ExoLiveVideoView extends BasePlayerView implements Player.Listener, AnalyticsListener,
        BandwidthMeter.EventListener {

    /**
     * Code sent through onInfo from onPositionDiscontinuity, with the media3 discontinuity reason
     * as the extra value.
     */
    public static final int ON_POSITION_DISCOUNTINUITY = 2702;
    // all possible internal states
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    /**
     * PLAYING and PREPARED are both reached from media3 READY; handlePlayWhenReadyChanged picks
     * between them by playWhenReady.
     */
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_ENDED = 5;
    /**
     * The values 1, 2 and 3 equal media3's C.TRACK_TYPE_AUDIO, VIDEO and TEXT, so they are
     * compared directly with Tracks.Group.getType and passed to clearOverridesOfType.
     */
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int TRACK_TYPE_VIDEO = 2;
    private static final int TRACK_TYPE_SUBTITLE = 3;
    /**
     * 3, 701 and 702 share their values with android.media.MediaPlayer's
     * MEDIA_INFO_VIDEO_RENDERING_START, BUFFERING_START and BUFFERING_END, which lets listeners
     * written for that player read them.
     */
    private static final int MEDIA_INFO_RENDERING_START = 3;
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;
    private static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
    private final Context mAppContext;
    /**
     * Copy of the last non-null header map given to setVideoURI; a null map leaves it as it was.
     */
    private final Map<String, String> mHeaders = new HashMap<>();
    private final PlayerView mPlayerView;
    private final FrameLayout mContentFrame;
    private final ImageView mArtworkView;
    private final AudioManager mAudioManager;
    /**
     * Rebuilt in onTracksChanged from allGroups. getTrackInfo returns this same list object, so
     * callers see it cleared and refilled.
     */
    private final List<ITrackInfo> trackInfoList = new ArrayList<>();
    private final SubtitleView subtitleView;
    /**
     * Null before the first prepare and after clearPlayerCore; most public methods return early or
     * a default value in that case.
     */
    private ExoPlayer mPlayer;
    private MediaSource mMediaSource;
    private MediaItem mediaItem;
    /**
     * Holds one of the STATE_* constants; each setter here writes mTargetState to the same value.
     */
    private int mCurrentState;
    private int mTargetState;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Sample aspect ratio as numerator over denominator from toFraction; 1/1 until the first video
     * size event and again after resetState.
     */
    private int mVideoSarNum = 1;
    private int mVideoSarDen = 1;
    private int audioSessionId = 0;
    private IMediaPlayer.Listener mListener;
    private DefaultBandwidthMeter defaultBandwidthMeter;
    /**
     * Latest groups from onTracksChanged. Every group index kept in the selected* fields or in the
     * saved per-channel audio value is a position in this list.
     */
    private ImmutableList<Tracks.Group> allGroups;
    private int mCurrentBufferPercentage;
    private long mCurrentBufferPosition;
    private float mCurrentSpeed = 1f;
    /**
     * True from setVideoURI, or from a behind-live-window retry, until the next READY. That READY
     * fires onPrepared and starts the buffer poll.
     */
    private boolean isPreparing = true;
    private boolean isBuffering = false;
    private boolean isLooping = false;
    /**
     * -1 means no audio or subtitle track recorded yet, while video starts at group 0, track 0.
     */
    private int selectedAudioTrack = -1;
    private int selectedAudioGroupTrack = -1;
    private int selectedSubtitleTrack = -1;
    private int selectedSubtitleGroupTrack = -1;
    private int selectedVideoTrack = 0;
    private int selectedVideoGroupTrack = 0;
    private ITrackInfo selectedVideoTrackInfo;
    private DefaultTrackSelector mTrackSelector;
    private DefaultRenderersFactory mRendererFactory;
    private LoadControl mLoadControl;
    /**
     * Created only for local sources in getHttpDataSourceFactory; remote sources use
     * defaultBandwidthMeter instead.
     */
    private StableBandwidthMeter stableBandwidthMeter;
    private Timer timer;
    /**
     * Running sum of getTcpSpeed values, added once a second by the task from setTimer.
     */
    private long totalByte;

    private String mDataSource;
    /**
     * Set in buildMediaSource. It selects the data source factory, the bandwidth meter, the track
     * selection factory and whether the stored bitrate cap applies.
     */
    private boolean isRemote = true;
    private boolean isCache = false;
    /**
     * Set to true from header values in buildMediaSource; they shape the default start position
     * and the video size limit.
     */
    private boolean isPremiumChannel = false;
    private boolean isPremiumUser = false;
    private boolean hasLoadedData = false;
    private boolean isSportsChannel = false;
    /**
     * Set when onTracksChanged finds a subtitle track already selected, which skips the
     * stored-language default there; resetState clears it.
     */
    private boolean setSubtitle = false;
    /**
     * Name of the first loaded segment that matches the video .m4s pattern in onLoadStarted;
     * bufferRunnable reports it once.
     */
    private String segmentFile;
    /**
     * Counts automatic recoveries from ERROR_CODE_BEHIND_LIVE_WINDOW; each READY resets it to 0
     * and onPlayerError stops retrying at 3.
     */
    private int windowErrorCount = 0;
    /**
     * Written by onBandwidthSample on the main thread and read by the Timer thread through
     * getTcpSpeed, hence volatile.
     */
    private volatile long tcpSpeedBytesPerSec = 0L;
    /**
     * The last playWhenReady and playback state pair handled, so handlePlayWhenReadyChanged acts
     * only when either one changes.
     */
    private boolean isLastReportedPlayWhenReady;
    private int lastReportedPlaybackState;
    private String channelId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler bufferHandler = new Handler(Looper.getMainLooper());
    /**
     * Once-a-second poll started at the first READY. It reports the first segment through
     * onLoadedData and keeps the bitrate for local sources. It also maps the current video format
     * back to an entry in trackInfoList.
     */
    private final Runnable bufferRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null
                    && mPlayer.getPlaybackState() == Player.STATE_READY) {
                Format videoFormat = mPlayer.getVideoFormat();
                // hasLoadedData makes this a single report per source, and it waits until
                // onLoadStarted has set segmentFile.
                if (videoFormat != null && !hasLoadedData && segmentFile != null) {
                    hasLoadedData = true;
                    onLoadedData(segmentFile, videoFormat.bitrate, (int) videoFormat.frameRate,
                            videoFormat.width, videoFormat.height, videoFormat.codecs);
                }
                long bitrate = videoFormat != null ? videoFormat.bitrate : 0;
                // For local sources the bitrate goes to y_2 under sp_history_bitrate, the key
                // getHistoryBitrate looks up to seed the next local session's estimate.
                if (!isRemote && stableBandwidthMeter != null) {
                    y_2.u().F("sp_history_bitrate", String.valueOf(bitrate));
                }
                // Matching is by bitrate alone. If several video entries share it, the last one
                // ends up selected, and onVideoTrackSelect fires for each match on every tick.
                for (ITrackInfo trackInfo : trackInfoList) {
                    if (trackInfo.getTrackType() == 2 &&
                            trackInfo.getBitrate() == bitrate) {
                        selectedVideoTrackInfo = trackInfo;
                        selectedVideoTrack = trackInfo.getIndex();
                        selectedVideoGroupTrack = trackInfo.getGroupIndex();
                        onVideoTrackSelect(trackInfo);
                    }
                }
            }
            // Re-posts itself each second whatever the state. Only removeCallbacks in
            // clearPlayerCore or handlePlayWhenReadyChanged stops it.
            bufferHandler.postDelayed(this, 1000);
        }
    };

    public ExoLiveVideoView(Context context) {
        this(context, null);
    }

    public ExoLiveVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, then creates the PlayerView in code. It is inserted at index 0 of the
     * content frame, so the artwork view from the layout draws above it.
     */
    public ExoLiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAppContext = context.getApplicationContext();
        LayoutInflater.from(context).inflate(R.layout.ijk_player_view, this);
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        mContentFrame = findViewById(R.id.ijk_content_frame);
        mArtworkView = findViewById(R.id.ijk_artwork);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        lastReportedPlaybackState = Player.STATE_IDLE;
        // media3 modifications
        mPlayerView = new PlayerView(context);
        // No media3 controls. The last frame stays on screen while the player is reset or swapped,
        // because clearPlayerCore detaches it before each prepare.
        mPlayerView.setUseController(false);
        mPlayerView.setKeepContentOnPlayerReset(true);
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        mPlayerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mContentFrame.addView(mPlayerView, 0);
        subtitleView = mPlayerView.getSubtitleView();
        if (subtitleView != null) {
            // Initial subtitle size in sp comes from y_2 under sp_subtitle_size, with 16 when
            // absent.
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, y_2.u().v("sp_subtitle_size", 16));
        }
    }

    public void setDataSource(String url) {
        // Passes null headers and no start offset, so mHeaders and the channel flags keep their
        // previous values.
        setVideoURI(Uri.parse(url), null, 0);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setVideoURI(uri, headers, 0);
    }

    public void setDataSource(FileDescriptor fileDescriptor) {

    }

    @Override
    public void setMediaSourceLive(tv.danmaku.ijk.media.player.MediaSource source) {
        setVideoURI(source.getUri(), source.getHeaders(), 0);
    }

    @Override
    public void setMediaSource(String url, int ts, String playbackUrl) {
        // An empty map, not null, is passed: mHeaders is cleared and buildMediaSource finds no
        // protocol, channel or premium headers. ts is a start offset in milliseconds.
        setVideoURI(Uri.parse(url), new HashMap<>(), ts);
    }

    @Override
    public void setMediaSourceStart(String url, int ts, String playbackUrl) {
        setVideoURI(Uri.parse(url), new HashMap<>(), ts);
    }

    @Override
    public void setMediaSourceStart(File cacheFile, String url, int ts, String playbackUrl) {
        // Local cache files are refused at once; -1010 equals MediaPlayer.MEDIA_ERROR_UNSUPPORTED.
        onError(null, -1010, 0, "Local encrypted file is not supported by this live player");
    }

    @Override
    public void start() {
        // Only sets playWhenReady, so frames start once the player reaches READY, while the state
        // is marked PLAYING straight away.
        if (mPlayer == null) return;
        mPlayer.setPlayWhenReady(true);
        mCurrentState = STATE_PLAYING;
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void decode(int mode) {
    }

    @Override
    public void start(int ts) {
        // Seeks before starting, so playback begins from ts milliseconds; seekTo also sends
        // BUFFERING_START.
        seekTo(ts);
        start();
    }

    private DataSource.Factory getOkHttpDataSourceFactory() {
        // Each call replaces defaultBandwidthMeter with a new meter that listens to this factory's
        // transfers. w_2.e() is called before its static field b is read.
        defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext)
                .setSlidingWindowMaxWeight(3000)
                .build();
        w_2.e();
        OkHttpClient client = w_2.b;
        return new OkHttpDataSource.Factory(client).setTransferListener(defaultBandwidthMeter);
    }

    @Override
    public void setSubtitleSize(int size) {
        if (subtitleView != null) {
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    public void setSubtitleBgEnable(boolean enable) {
    }

    @Override
    public void closeSubtitleView() {
        if (subtitleView != null) {
            subtitleView.setVisibility(GONE);
        }
    }

    @Override
    public void setInnerSubtitleView(int groupTrack, int track, boolean isAutoSetSubtitle) {
        // Makes subtitles visible again after closeSubtitleView, then selects the track and saves
        // its language.
        if (subtitleView != null) {
            subtitleView.setVisibility(VISIBLE);
        }
        selectGroupTrack(TRACK_TYPE_SUBTITLE, groupTrack, track);
    }

    @Override
    public void setDrawableArtwork(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Artwork shows only while the state is ERROR, IDLE or PREPARING. At PREPARED (2) or any
        // later state up to ENDED (5) it is hidden instead.
        if (getPlaybackState() >= STATE_PREPARED) {
            mArtworkView.setVisibility(GONE);
        } else {
            mArtworkView.setImageDrawable(drawable);
            mArtworkView.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the value looked up under sp_history_bitrate, or 0 when it is absent ("0") or not a
     * number.
     */
    private long getHistoryBitrate() {
        try {
            return Long.parseLong(y_2.u().w("sp_history_bitrate", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private DataSource.Factory getHttpDataSourceFactory() {
        // Remote sources report transfers to defaultBandwidthMeter. Local ones build a
        // StableBandwidthMeter seeded from the saved bitrate, and the returned factory gets no
        // transfer listener.
        defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext)
                .setSlidingWindowMaxWeight(3000).build();
        // Connect and read timeouts of 15 seconds apply to every request made through this
        // factory.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(15000);
        if (isRemote) {
            return new DefaultDataSource.Factory(mAppContext, httpDataSourceFactory)
                    .setTransferListener(defaultBandwidthMeter);
        } else {
            // 80% of the saved bitrate, for example 5,000,000 bps gives 4,000,000. With no history
            // the result is 0, and the start estimate falls back to 2,000,000.
            long historyBitrate = (long) (getHistoryBitrate() * 0.8);
            if (historyBitrate == 0) {
                historyBitrate = 2000000L;
            }
            stableBandwidthMeter = new StableBandwidthMeter.Builder()
                    .setInitialBitrateEstimate(historyBitrate)
                    .build();
            return new DefaultDataSource.Factory(mAppContext, httpDataSourceFactory);
        }
    }

    /**
     * Tries the per-channel saved track first, then the global language preference. Selections
     * made here pass save=false, so they don't overwrite what was saved.
     */
    private void setDefaultAudioTrack() {
        try {
            // 频道级别的轨道匹配
            String savedAudioTrack = y_2.u().w("live_audio_" + channelId, null);
            if (savedAudioTrack != null) {
                // The saved value has the form language_group_track, written by
                // selectTrackInternal. A language that itself contains an underscore gives more
                // than three parts and is skipped.
                String[] parts = savedAudioTrack.split("_");
                if (parts.length == 3) {
                    String targetLanguage = parts[0];
                    int groupIndex = Integer.parseInt(parts[1]);
                    int trackIndex = Integer.parseInt(parts[2]);
                    // 检查该轨道是否仍然有效
                    if (allGroups != null && groupIndex < allGroups.size()) {
                        Tracks.Group trackGroup = allGroups.get(groupIndex);
                        if (trackGroup.getType() == TRACK_TYPE_AUDIO && trackIndex < trackGroup.length) {
                            Format format = trackGroup.getTrackFormat(trackIndex);
                            if (targetLanguage.equals(format.language)) {
                                selectTrackInternal(TRACK_TYPE_AUDIO, groupIndex, trackIndex, false);
                                return;
                            }
                        }
                    }
                }
            }

            // 全局语言偏好轨道
            String key = y_2.u().w("flutter.spAudioLanguage", null);
            if (key == null) {
                key = y_2.u().w("sp_language", null);
            }
            if (key != null && allGroups != null) {
                // The preference is passed through p_2.d before comparison with each format's
                // language.
                key = p_2.d(key);
                // Scans groups and tracks in order and takes the first audio track whose language
                // equals the key.
                for (int i = 0; i < allGroups.size(); i++) {
                    Tracks.Group group = allGroups.get(i);
                    if (group.getType() == TRACK_TYPE_AUDIO) {
                        for (int j = 0; j < group.length; j++) {
                            Format format = group.getTrackFormat(j);
                            if (key.equals(format.language)) {
                                selectTrackInternal(TRACK_TYPE_AUDIO, i, j, false);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e_2.x(e, new StringBuilder("setDefaultAudioTrack error: "));
        }
    }

    @Override
    public boolean isPlaying() {
        // BUFFERING with playWhenReady counts as playing here, while mCurrentState maps BUFFERING
        // to PREPARING.
        if(mPlayer == null) return false;
        int state = mPlayer.getPlaybackState();
        return (state == Player.STATE_BUFFERING || state == Player.STATE_READY)
                && mPlayer.getPlayWhenReady();
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public int getPlaybackState() {
        return mCurrentState;
    }

    @Override
    public ITrackInfo getSelectedTrackInfo(int trackType) {
        // Video comes from the cached selectedVideoTrackInfo. Audio and subtitles are matched by
        // type, track index and group index, giving null while the stored indices are -1 or no
        // entry matches.
        if (trackType == TRACK_TYPE_VIDEO)
            return getSelectedVideoTrackInfo();

        for (ITrackInfo trackInfo : trackInfoList) {
            if (trackInfo.getTrackType() == trackType &&
                    trackInfo.getIndex() == getSelectedTrack(trackType)
                    && trackInfo.getGroupIndex() == getSelectedGroupTrack(trackType)) {
                return trackInfo;
            }
        }
        return null;
    }

    public ITrackInfo getSelectedVideoTrackInfo() {
        return selectedVideoTrackInfo;
    }

    @Override
    public int getSelectedTrack(int trackType) {
        if (trackType == TRACK_TYPE_VIDEO)
            return selectedVideoTrack;
        else if (trackType == TRACK_TYPE_AUDIO)
            return selectedAudioTrack;
        else if (trackType == TRACK_TYPE_SUBTITLE)
            return selectedSubtitleTrack;
        return -1;
    }

    @Override
    public int getSelectedGroupTrack(int trackType) {
        if (trackType == TRACK_TYPE_VIDEO)
            return selectedVideoGroupTrack;
        else if (trackType == TRACK_TYPE_AUDIO)
            return selectedAudioGroupTrack;
        else if (trackType == TRACK_TYPE_SUBTITLE)
            return selectedSubtitleGroupTrack;
        return -1;
    }

    @Override
    public boolean haveTrack(int trackType) {
        for (ITrackInfo mediaTrackInfo : trackInfoList) {
            if (mediaTrackInfo.getTrackType() == trackType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deselectTrack(int trackType, int track) {
        // Clears every override of the given type, so the selector goes back to its own choice for
        // that type.
        if (mTrackSelector == null) {
            return;
        }
        DefaultTrackSelector.Parameters.Builder parametersBuilder = mTrackSelector.getParameters().buildUpon();
        if (trackType == TRACK_TYPE_AUDIO) {
            parametersBuilder.clearOverridesOfType(TRACK_TYPE_AUDIO);
        } else if (trackType == TRACK_TYPE_SUBTITLE) {
            parametersBuilder.clearOverridesOfType(TRACK_TYPE_SUBTITLE);
        } else if (trackType == TRACK_TYPE_VIDEO) {
            parametersBuilder.clearOverridesOfType(TRACK_TYPE_VIDEO);
        }
        mTrackSelector.setParameters(parametersBuilder.build());
    }

    @Override
    public void selectGroupTrack(int trackType, int groupTrack, int track) {
        selectTrackInternal(trackType, groupTrack, track, true);
    }

    /**
     * index counts only entries of trackType in list order, so 0 is the first audio entry. The
     * call does nothing when that entry's track index equals the currently recorded one.
     */
    @Override
    public void selectTrack(int trackType, int index, boolean isAutoSetSubtitle) {
        int track = getSelectedTrack(trackType);
        // Position taken before the change, so a subtitle switch can seek back to it and reload
        // text from there.
        long seekTime = getCurrentPosition();
        int trackTypeIndex = -1;
        for (ITrackInfo mediaTrackInfo : trackInfoList) {
            if (mediaTrackInfo.getTrackType() == trackType) {
                trackTypeIndex++;
                if (trackTypeIndex == index && track != mediaTrackInfo.getIndex()) {
                    selectTrackInternal(trackType, mediaTrackInfo.getGroupIndex(),
                            mediaTrackInfo.getIndex(), true);
                    // 加载字幕需要重新定位
                    if (isAutoSetSubtitle && mPlayer != null) {
                        mPlayer.seekTo(seekTime);
                    }
                    break;
                }
            }
        }
    }

    public void doPrepareAsyncInternal() {
        preparePlayerCore();
    }

    public int getVideoSarNum() {
        return mVideoSarNum;
    }

    public int getVideoSarDen() {
        return mVideoSarDen;
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        mVideoWidth = videoSize.width;
        mVideoHeight = videoSize.height;
        int[] ratio = toFraction(videoSize.pixelWidthHeightRatio, .01f, 100);
        mVideoSarNum = ratio[0];
        mVideoSarDen = ratio[1];
        onVideoSizeChanged(null, mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen);
        // 获取视频方向并处理
        int rotationDegrees = videoSize.unappliedRotationDegrees;
        // Only positive unapplied rotations are reported; 0 sends nothing.
        if (rotationDegrees > 0) {
            onInfo(null, MEDIA_INFO_VIDEO_ROTATION_CHANGED, rotationDegrees);
        }
    }

    // 将 float 转换为分母不超过 limit 的有理数分数

    public static int[] toFraction(float x, float error, int limit) {
        int sign = x < 0 ? -1 : 1;
        float value = Math.abs(x);
        // 1/1 is the starting best, so a value near 1 is replaced only by a fraction clearly
        // closer.
        float bestError = Math.abs(value - 1f);
        int bestNum = 1;
        int bestDen = 1;
        int den = 1;
        while (den <= limit) {
            // Example for 1.3333: den 1 gives 1/1 (no gain), den 2 gives 3/2 (error 0.167, kept),
            // den 3 gives 4/3 (error under 0.01), which returns.
            int num = Math.round(value * den);
            float currentError = Math.abs(value - num / (float) den);
            if (currentError < bestError - error) {
                if (currentError < error) {
                    return new int[]{sign * num, den};
                }
                bestDen = den;
                bestError = currentError;
                bestNum = num;
            }
            den++;
        }
        return new int[]{sign * bestNum, bestDen};
    }

    public void setAudioStreamType(int streamtype) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setKeepInBackground(boolean ignore) {
    }

    @Override
    public void setPlayer(int players) {
    }

    public void setLogEnabled(boolean enable) {
    }

    @Override
    public long getTcpSpeed() {
        // Bytes per second from the latest bandwidth sample, clamped at 0.
        return Math.max(tcpSpeedBytesPerSec, 0);
    }

    public Format getVideoFormat() {
        return mPlayer == null ? null : mPlayer.getVideoFormat();
    }

    public void addListener(IMediaPlayer.Listener listener) {
        // Keeps a single listener; a later call replaces the earlier one.
        mListener = listener;
    }

    @Override
    public void removeListener() {
        mListener = null;
    }

    @Override
    public long getTotalByte() {
        return totalByte;
    }

    @Override
    public int getAudioSessionId() {
        // The cached id is read only while no player exists; otherwise the player's own id is
        // returned.
        return mPlayer == null ? audioSessionId : mPlayer.getAudioSessionId();
    }

    @Override
    public List<ITrackInfo> getTrackInfo() {
        return trackInfoList;
    }

    // 释放 ExoPlayer 实例并重置状态
    public void reset() {
        clearPlayerCore();
        resetState();
    }

    @Override
    public void release() {
        cancelTimer();
        // Clears the shared ExoPlayerUtils and AbrController instances before tearing down this
        // view's player.
        ExoPlayerUtils.getInstance().clearPlayer();
        AbrController.getInstance().reset();
        clearPlayerCore();
        resetState();
    }

    private void resetState() {
        // Resets playback counters and flags but not the recorded track indices, allGroups, header
        // flags or mHeaders. It also gives up the audio focus requested in setVideoURI.
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mCurrentBufferPercentage = 0;
        mCurrentBufferPosition = 0L;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mVideoSarNum = 1;
        mVideoSarDen = 1;
        audioSessionId = 0;
        tcpSpeedBytesPerSec = 0;
        isPreparing = true;
        isBuffering = false;
        setSubtitle = false;
        mAudioManager.abandonAudioFocus(null);
    }

    /**
     * Records the choice in the selected* fields, even when no renderer matches, and finds the
     * renderer whose mapped groups hold the same TrackGroup. It then replaces the overrides of
     * that type with one for this track. Audio and subtitles are saved only when save is set. The
     * video bitrate is always passed to y_2 under sp_live_bitrate, which preparePlayerCore reads
     * as a cap.
     */
    private void selectTrackInternal(int trackType, int groupTrack, int track, boolean save) {
        if (mPlayer == null || mTrackSelector ==
                null || allGroups == null) {
            return;
        }
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mTrackSelector.getCurrentMappedTrackInfo();
        // Without mapped track info, before the selector has mapped any tracks, the call returns
        // before any field changes.
        if (mappedTrackInfo == null) {
            return;
        }
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo1 =
                Assertions.checkNotNull(mTrackSelector.getCurrentMappedTrackInfo());
        DefaultTrackSelector.Parameters.Builder builder = mTrackSelector.getParameters().buildUpon();
        if (trackType == TRACK_TYPE_VIDEO || trackType == TRACK_TYPE_AUDIO
                || trackType == TRACK_TYPE_SUBTITLE) {
            // Store the track selection and update the parameters
            switch (trackType) {
                case TRACK_TYPE_AUDIO:
                    selectedAudioTrack = track;
                    selectedAudioGroupTrack = groupTrack;
                    break;
                case TRACK_TYPE_SUBTITLE:
                    selectedSubtitleTrack = track;
                    selectedSubtitleGroupTrack = groupTrack;
                    break;
                case TRACK_TYPE_VIDEO:
                    selectedVideoTrack = track;
                    selectedVideoGroupTrack = groupTrack;
                    break;
            }

            // groupTrack indexes allGroups; a value past its end throws IndexOutOfBoundsException
            // out of this method.
            Tracks.Group tracksGroup = allGroups.get(groupTrack);
            TrackGroup group = tracksGroup.getMediaTrackGroup();

            // Find which renderer supports the track's type
            int rendererIndex = -1;
            for (int i = 0; i < mappedTrackInfo1.getRendererCount(); i++) {
                TrackGroupArray rendererTrackGroups = mappedTrackInfo1.getTrackGroups(i);
                boolean hasTrackGroup = false;
                for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
                    // Compared by reference, so the group taken from allGroups must be the very
                    // object the selector mapped.
                    if (rendererTrackGroups.get(groupIndex) == group) {
                        hasTrackGroup = true;
                        break;
                    }
                }
                if (hasTrackGroup) {
                    rendererIndex = i;
                    break;
                }
            }
            if (rendererIndex != -1) {
                // The override selects exactly one track index within the group.
                TrackSelectionOverride override =
                        new TrackSelectionOverride(
                                group, ImmutableList.w(track));

                if (trackType == TRACK_TYPE_AUDIO) {
                    builder.clearOverridesOfType(TRACK_TYPE_AUDIO);
                    builder.addOverride(override);
                    if (save) {
                        // The audio choice is kept per channel as language_group_track, the format
                        // setDefaultAudioTrack parses back.
                        String language = group.getFormat(track).language;
                        y_2.u().F("live_audio_" + channelId, language + "_" + groupTrack + "_" + track);
                    }
                } else if (trackType == TRACK_TYPE_SUBTITLE) {
                    builder.clearOverridesOfType(TRACK_TYPE_SUBTITLE);
                    builder.addOverride(override);
                    if (save) {
                        y_2.u().F("sp_live_subtitle", group.getFormat(track).language);
                    }
                } else {
                    builder.clearOverridesOfType(TRACK_TYPE_VIDEO);
                    builder.addOverride(override);
                    y_2.u().E(group.getFormat(track).bitrate, "sp_live_bitrate");
                }

                // Re-enables the renderer found above before the new parameters are applied.
                builder.setRendererDisabled(rendererIndex, false);
                mTrackSelector.setParameters(builder.build());
            }
        }
    }

    private boolean isSelectedVideoTrack(ITrackInfo trackInfo) {
        // True only for the video entry at the recorded video group and track indices.
        return trackInfo.getTrackType() == TRACK_TYPE_VIDEO &&
                trackInfo.getIndex() == selectedVideoTrack && trackInfo.getGroupIndex() == selectedVideoGroupTrack;
    }

    private static boolean hasSubtitleLanguage(ITrackInfo trackInfo) {
        // A subtitle entry qualifies only if it has a non-empty language.
        return trackInfo.getTrackType() == TRACK_TYPE_SUBTITLE && trackInfo.getLanguage() != null &&
                !trackInfo.getLanguage().isEmpty();
    }

    private void selectSubtitleTrack(ITrackInfo trackInfo) {
        selectTrackInternal(TRACK_TYPE_SUBTITLE, trackInfo.getGroupIndex(),
                trackInfo.getIndex(), true);
    }

    private static boolean isSubtitleInLanguage(String language, ITrackInfo trackInfo) {
        // language is non-null here, as the only caller passes a stored value already checked to
        // be non-empty.
        return trackInfo.getTrackType() == TRACK_TYPE_SUBTITLE && language.equals(trackInfo.getLanguage());
    }

    private void selectDefaultSubtitleTrack(ITrackInfo trackInfo) {
        selectTrackInternal(TRACK_TYPE_SUBTITLE, trackInfo.getGroupIndex(),
                trackInfo.getIndex(), true);
    }

    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
        allGroups = tracks.getGroups();
        trackInfoList.clear();
        trackInfoList.addAll(ExoTrackInfo.fromTrackInfo(allGroups));
        setDefaultAudioTrack();
        for (int groupIndex = 0; groupIndex < allGroups.size(); groupIndex++) {
            Tracks.Group group = allGroups.get(groupIndex);
            // 音频轨道
            if (group.getType() == TRACK_TYPE_AUDIO) {
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    if (group.isTrackSelected(trackIndex)) {
                        selectedAudioTrack = trackIndex; // 当前音频轨道索引
                        selectedAudioGroupTrack = groupIndex; // 当前音频轨道组索引
                    }
                }
            }
            // 视频轨道
            if (group.getType() == TRACK_TYPE_VIDEO && group.isSelected()) {
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    if (group.isTrackSelected(trackIndex)) {
                        selectedVideoTrack = trackIndex; // 当前视频轨道索引
                        selectedVideoGroupTrack = groupIndex; // 当前视频轨道组索引
                        // Looks up the list entry that matches the group and track indices just
                        // recorded.
                        selectedVideoTrackInfo = (ITrackInfo) f_2.z(trackInfoList)
                                .d(ExoLiveVideoView.this::isSelectedVideoTrack).e().c();
                    }
                }
            }
            // 字幕
            if (group.getType() == TRACK_TYPE_SUBTITLE) {
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    if (group.isTrackSelected(trackIndex)) {
                        setSubtitle = true;
                        selectedSubtitleTrack = trackIndex; // 当前字幕轨道索引
                        selectedSubtitleGroupTrack = groupIndex; // 当前字幕轨道组索引
                    }
                }
            }
        }
        // 默认字幕选中
        if (!setSubtitle) {
            String subtitleLanguage = y_2.u().w("sp_live_subtitle", null);
            if (subtitleLanguage == null || subtitleLanguage.isEmpty()) {
                f_2.z(trackInfoList).d(ExoLiveVideoView::hasSubtitleLanguage).e()
                        .b(ExoLiveVideoView.this::selectSubtitleTrack);
            } else {
                f_2.z(trackInfoList).d(trackInfo -> isSubtitleInLanguage(subtitleLanguage, trackInfo)).e()
                        .b(ExoLiveVideoView.this::selectDefaultSubtitleTrack);
            }
        }
    }

    private MediaSource createTurboDash(Uri contentUri) {
        // A DASH source for local addresses. Live speed is fixed at 1.0, so the player never
        // speeds up or slows down to follow the live edge.
        mediaItem = new MediaItem.Builder()
                .setUri(contentUri)
                .setMimeType(MimeTypes.APPLICATION_MPD)
                // 禁用直播追赶功能
                .setLiveConfiguration(
                        new MediaItem.LiveConfiguration.Builder()
                                .setMinPlaybackSpeed(1.0f)
                                .setMaxPlaybackSpeed(1.0f)
                                .build())
                .build();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy =
                new DefaultLoadErrorHandlingPolicy() {
                    @Override
                    public int getMinimumLoadableRetryCount(int dataType) {
                        return 1; // 减少重试次数
                    }
                };
        // Uses the local HTTP factory, so the StableBandwidthMeter is built as a side effect of
        // this call.
        return new DashMediaSource.Factory(getHttpDataSourceFactory())
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .createMediaSource(mediaItem);
    }

    // Build the media source for the provided dataSource URL
    private void buildMediaSource(Uri uri, Map<String, String> headers) {
        xyz.dortavo.utils.e_2.q().A("setLiveDataSource: " + mDataSource);
        isRemote = !mDataSource.contains("127.0.0.1") && !mDataSource.contains("192.168.");
        // Starts media3's SNTP time sync with a 300 ms timeout; both callbacks ignore the outcome.
        SntpClient.setTimeoutMs(300);
        SntpClient.initialize(null, new SntpClient.InitializationCallback() {
            @Override
            public void onInitialized() {
            }

            @Override
            public void onInitializationFailed(@NonNull IOException e) {

            }
        });
        boolean isHlsProtocol = false;
        // Header values are compared with the string "1". With no header map, every flag and
        // channelId keep their previous values.
        if (headers != null) {
            isHlsProtocol = "1".equals(headers.get("protocol"));
            if ("1".equals(headers.get("is_sports"))) {
                isSportsChannel = true;
            }
            if ("1".equals(headers.get("is_premium"))) {
                isPremiumChannel = true;
            }
            channelId = headers.get("channel_id");
            CheckResultEntity checkData = (CheckResultEntity) y_2.u()
                    .q(CheckResultEntity.class, "flutter.object_checkData");
            // Premium user only when the stored check data exists and its isPremium is exactly 1.
            isPremiumUser = checkData != null && checkData.getIsPremium() != null && checkData.getIsPremium() == 1;
            j_2.b("setDataSource: protocol=" + isHlsProtocol + ", isSportsChannel=" + isSportsChannel +
                    ", isPremiumUser:" + isPremiumUser + ", isPremiumChannel=" + isPremiumChannel + ", channelId=" + channelId);
        }
        if (!isRemote) {
            if (isHlsProtocol) {
                mediaItem = new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                mMediaSource = new HlsMediaSource.Factory(getHttpDataSourceFactory()).createMediaSource(mediaItem);
            } else {
                mMediaSource = createTurboDash(uri);
            }
            // Every refreshed live timeline passes through this wrapper, so each playlist or
            // manifest update gets the adjusted default start position.
            mMediaSource = new WrappingMediaSource(mMediaSource) {
                @Override
                protected void onChildSourceInfoRefreshed(@NonNull Timeline newTimeline) {
                    ForwardingTimeline forwardingTimeline = new ForwardingTimeline(newTimeline) {
                        @NonNull
                        @Override
                        public Window getWindow(int windowIndex, @NonNull Window window, long defaultPositionProjection) {
                            super.getWindow(windowIndex, window, defaultPositionProjection);
                            // Only live windows with a known positive duration are changed.
                            if (window.isLive() && window.durationUs > 0) {
                                long adjustDuration = window.durationUs;
                                // 体育
                                if (isSportsChannel && isPremiumUser) {
                                    // Example: a 60 s window gives 20 s, above 18 s, so the
                                    // duration doubles to 120 s and the start becomes 40 s. A 45 s
                                    // window gives 15 s and keeps a 15 s start.
                                    if (window.durationUs / 3 > 18 * 1000000L) {
                                        adjustDuration = window.durationUs * 2;
                                    }
                                }
                                // 默认起播位置为调整后时长的三分之一
                                window.defaultPositionUs = Math.max(0, adjustDuration / 3);
                            }
                            return window;
                        }
                    };
                    // Publishing the forwarded timeline makes the player see the changed default
                    // position.
                    refreshSourceInfo(forwardingTimeline);
                }
            };
        } else {
            // Plain substring tests, so a query string is recognised only directly after .mpd? or
            // m3u8?.
            if (mDataSource.endsWith(".mpd") || mDataSource.contains(".mpd?")) { // dash
                mediaItem = new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MPD).build();
                mMediaSource = new DashMediaSource.Factory(getOkHttpDataSourceFactory()).createMediaSource(mediaItem);
            } else if (mDataSource.endsWith("m3u8") || mDataSource.contains("m3u8?")) { // hls
                mediaItem = new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                mMediaSource = new HlsMediaSource.Factory(getOkHttpDataSourceFactory()).createMediaSource(mediaItem);
            } else if (mDataSource.contains("rtsp://")) { // rtsp
                mediaItem = new MediaItem.Builder().setUri(uri).build();
                defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext)
                        .setSlidingWindowMaxWeight(3000)
                        .build();
                // media3-exoplayer-rtsp is not on the class path: the default factory answers
                // RTSP with an IllegalStateException.
                mMediaSource = new DefaultMediaSourceFactory(mAppContext).createMediaSource(mediaItem);
            } else { // normal progressive media source
                mediaItem = new MediaItem.Builder().setUri(uri).build();
                mMediaSource = new ProgressiveMediaSource.Factory(getOkHttpDataSourceFactory()).createMediaSource(mediaItem);
            }
        }
    }

    private void preparePlayerCore() {
        // Always releases the previous player first. It then builds a new selector and speed
        // control, reuses the renderers factory and load control, and builds the ExoPlayer on the
        // main looper. Listeners, source, playWhenReady and prepare follow, with volume 0.
        clearPlayerCore();
        ExoTrackSelection.Factory trackSelectionFactory;
        // Local sources use InitializationTrackSelection. Remote ones use AdaptiveTrackSelection:
        // 8 s buffered before switching up, 10 s before keeping quality on a drop, 5 s kept after
        // discard, and 0.5 of the measured bandwidth.
        if (!isRemote) {
            trackSelectionFactory =
                    new InitializationTrackSelection
                            .Factory(8_000, 10000);
        } else {
            trackSelectionFactory =
                    new AdaptiveTrackSelection
                            .Factory(8_000, 10_000, 5_000, .5F);
        }
        // 初始化轨道选择器
        mTrackSelector = new DefaultTrackSelector(mAppContext, trackSelectionFactory);
        // Cap passed to y_2 under sp_live_bitrate by selectTrackInternal when a video track is
        // chosen; -1 when absent.
        int maxBitrate = y_2.u().v("sp_live_bitrate", -1);
        String language = (String) y_2.u().w("sp_live_subtitle", null);
        DefaultTrackSelector.Parameters.Builder builder
                = mTrackSelector.buildUponParameters()
                .clearOverrides()
                .setSelectUndeterminedTextLanguage(true)
                .setRendererDisabled(TRACK_TYPE_VIDEO, false)
                .setRendererDisabled(TRACK_TYPE_AUDIO, false)
                .setRendererDisabled(TRACK_TYPE_SUBTITLE, false);
        // The cap applies only to remote sources. It forces the highest bitrate under it, sets the
        // preferred subtitle language and forbids non-seamless switches. Otherwise selection
        // adapts freely, and premium channels are limited to SD size.
        if (maxBitrate > 0 && isRemote) {
            builder.setForceHighestSupportedBitrate(true)
                    .setPreferredTextLanguage(language)
                    .clearVideoSizeConstraints()
                    .clearViewportSizeConstraints()
                    .setMaxVideoBitrate(maxBitrate)
                    .setAllowVideoNonSeamlessAdaptiveness(false)
                    .setExceedRendererCapabilitiesIfNecessary(false);
        } else {
            builder.setForceHighestSupportedBitrate(false)
                    .clearVideoSizeConstraints()
                    .clearViewportSizeConstraints()
                    .setAllowVideoNonSeamlessAdaptiveness(true)
                    .setExceedRendererCapabilitiesIfNecessary(true);
            if (isPremiumChannel) {
                builder.setMaxVideoSizeSd();
            } else {
                builder.setMaxVideoBitrate(Integer.MAX_VALUE);
            }
        }
        DefaultTrackSelector.Parameters trackSelectionParameters;
        trackSelectionParameters = builder.build();
        mTrackSelector.setParameters(trackSelectionParameters);
        // The renderers factory and load control are built once and reused by later prepares;
        // clearPlayerCore does not drop them.
        if (mRendererFactory == null) {
            mRendererFactory = new DefaultRenderersFactory(mAppContext);
            mRendererFactory.setEnableDecoderFallback(false); // 直播不启用解码器回退
            // PREFER puts extension decoders ahead of the platform ones when both support a
            // format.
            mRendererFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        }
        if (mLoadControl == null) {
            // A byte target of -1 lets media3 derive it from the selected tracks, while the time
            // thresholds below take priority.
            mLoadControl = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true, 65536)) // 重置时回收已分配内存
                    .setBufferDurationsMs(
                            12000,    // 最小缓冲时间：12秒
                            60000,   // 最大缓冲时间：60秒
                            500,     // 初始播放缓冲：0.5秒
                            3000)   // 重新缓冲后缓冲：3秒
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(true) // 关键：优先时间而非大小
                    .build();
        }
        // Fallback speeds of 1.0 hold normal speed for live items that set no speed range of their
        // own.
        LivePlaybackSpeedControl livePlaybackSpeedControl = new DefaultLivePlaybackSpeedControl.Builder()
                .setFallbackMinPlaybackSpeed(1.0f)
                .setFallbackMaxPlaybackSpeed(1.0f)
                .build();
        mPlayer =
                new ExoPlayer
                        .Builder(mAppContext, mRendererFactory)
                        .setLooper(Objects.requireNonNull(Looper.getMainLooper()))
                        .setTrackSelector(mTrackSelector)
                        .setLivePlaybackSpeedControl(livePlaybackSpeedControl)
                        .setBandwidthMeter(isRemote ? defaultBandwidthMeter : stableBandwidthMeter)
                        .setLoadControl(mLoadControl)
                        .build();

        // Events are delivered on the main looper, so onBandwidthSample runs on the same thread as
        // the player callbacks.
        if (isRemote && defaultBandwidthMeter != null) {
            defaultBandwidthMeter.addEventListener(
                    new Handler(Looper.getMainLooper()), this);
        } else if (!isRemote && stableBandwidthMeter != null) {
            stableBandwidthMeter.addEventListener(
                    new Handler(Looper.getMainLooper()), this);
        }
        mPlayer.clearMediaItems();
        mPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        mPlayer.addListener(this);
        mPlayer.addAnalyticsListener(this);
        // Applies the looping flag kept by setLooping to the new player.
        mPlayer.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        // The source goes in before prepare. playWhenReady is set, so playback starts on its own
        // once READY.
        mPlayer.setMediaSource(mMediaSource);
        mPlayer.setPlayWhenReady(true);
        mPlayer.prepare();
        // 初始静音
        mPlayer.setVolume(0f);
        // Attaching here makes the view render the new player; onPrepared re-attaches it if it
        // points elsewhere.
        mPlayerView.setPlayer(mPlayer);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void setTimer() {
        // Zeroes totalByte and starts a repeating 1 s task that adds the latest bytes-per-second
        // value. onInfo cancels it at the first rendering start or buffering end.
        totalByte = 0L;
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                totalByte += getTcpSpeed();
            }
        }, 0, 1000);
    }

    private void setVideoURI(Uri uri, Map<String, String> headers, int ts) {
        // Resets per-source flags, builds the source (which also sets isRemote) and prepares the
        // player. It then requests audio focus, marks PREPARING, seeks when ts is positive and
        // starts the byte timer. Any throw becomes onError with MEDIA_ERROR_UNKNOWN.
        try {
            hasLoadedData = false;
            segmentFile = null;
            isPreparing = true;
            // A null map keeps the previous headers, while an empty map clears them.
            if (headers != null) {
                mHeaders.clear();
                mHeaders.putAll(headers);
            }
            mDataSource = uri.toString();
            buildMediaSource(uri, headers);
            preparePlayerCore();
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            mCurrentState = STATE_PREPARING;
            mTargetState = STATE_PREPARING;
            if (ts > 0 && mPlayer != null) {
                // ts is in milliseconds and seeks within the new source before any playback.
                mPlayer.seekTo(ts);
            }
            setTimer();
        } catch (Throwable e) {
            onError(null,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e.getMessage() == null ? "" : e.getMessage());
        }
    }

    @Override
    public int getDuration() {
        return mPlayer == null ? -1 : (int) mPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer == null ? 0 : (int) mPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(long msec) {
        if (mPlayer == null) return;
        // Sends BUFFERING_START before seeking; the matching BUFFERING_END comes from the next
        // READY in handlePlayWhenReadyChanged.
        onInfo(null, MEDIA_INFO_BUFFERING_START, 0);
        mPlayer.seekTo(msec);
    }

    @Override
    public void seekTo(int msec) {
        seekTo((long) msec);
    }


    @Override
    public void pause() {
        if (mPlayer == null) return;
        mPlayer.setPlayWhenReady(false);
        mCurrentState = STATE_PAUSED;
        mTargetState = STATE_PAUSED;
    }

    public void prepareAsync() {
        if (mMediaSource != null) {
            preparePlayerCore();
        }

    }

    @Override
    public void stop() {
        // The byte timer is cancelled even when no player exists; the rest runs only with one.
        cancelTimer();
        if (mPlayer == null) return;
        mPlayer.stop();
        clearPlayerCore();
        resetState();
    }

    @Override
    public void setResizeMode(int mode) {
        // Mode 4 selects zoom, which fills the view and crops. Any other value fits the whole
        // frame inside.
        if (mode == 4) {
            mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        } else {
            mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    @Override
    public void setLooping(boolean isLoop) {
        // Kept so the next preparePlayerCore applies it as well.
        isLooping = isLoop;
        if (mPlayer != null) {
            mPlayer.setRepeatMode(isLoop ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    public boolean isLooping() {
        return isLooping;
    }

    public boolean isPlayable() {
        return true;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public int getBufferPercentage() {
        return mCurrentBufferPercentage;
    }

    @Override
    public long getBufferedPosition() {
        return mPlayer == null ? 0 : mPlayer.getBufferedPosition();
    }

    @Override
    public void setSpeed(float rate) {
        // Remembered even without a player, so getSpeed can return it.
        mCurrentSpeed = rate;
        if (mPlayer == null) return;
        mPlayer.setPlaybackParameters(new PlaybackParameters(rate));
    }

    @Override
    public float getSpeed() {
        return mPlayer == null ? mCurrentSpeed : mPlayer.getPlaybackParameters().speed;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer == null) return;
        // media3 has one volume, so the channels are averaged, for example 1.0 and 0.0 give 0.5.
        mPlayer.setVolume((leftVolume + rightVolume) / 2);
    }

    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
    }

    public boolean getCurrentFrame(Bitmap bmp) {
        return false;
    }

    public long getVideoCachedDuration() {
        return 0L;
    }

    public long getVideoCachedBytes() {
        return 0L;
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    /**
     * Stops the buffer poll and detaches from both bandwidth meters, dropping them. It then
     * removes this view's listeners and releases the player, each step in its own try, so one
     * failure still lets the later steps run.
     */
    private void clearPlayerCore() {
        try {
            bufferHandler.removeCallbacks(bufferRunnable);
            if (defaultBandwidthMeter != null) {
                defaultBandwidthMeter.removeEventListener(this);
                defaultBandwidthMeter = null;
            }
            if (stableBandwidthMeter != null) {
                stableBandwidthMeter.removeEventListener(this);
                stableBandwidthMeter = null;
            }
        } catch (Throwable ignored) {
        }
        if (mPlayer != null) {
            try {
                mPlayer.removeListener(this);
            } catch (Throwable ignored) {
            }
            try {
                mPlayer.removeAnalyticsListener(this);
            } catch (Throwable ignored) {
            }
            try {
                mPlayer.release();
            } catch (Throwable ignored) {
            }
            mPlayer = null;
        }
        // Always detaches the view, even when no player existed.
        mPlayerView.setPlayer(null);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        onInfo(null, ON_POSITION_DISCOUNTINUITY, reason);
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull PlaybackParameters playbackParameters) {
    }

    @Override
    public void onLoadStarted(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, int retryCount) {
        try {
            String segmentName = extractSegmentName(loadEventInfo.dataSpec.uri);
            if (segmentName == null) {
                return;
            }
            String lowerCase = segmentName.toLowerCase();
            if (lowerCase.matches(".*video.*-\\d+-\\d+\\.m4s$")) {
                if (segmentFile == null) {
                    segmentFile = segmentName;
                }
            }
        } catch (Exception e) {
            e_2.x(e, new StringBuilder("onLoadStarted extract segment error: "));
        }
    }

    /**
     * Prefers the last path segment and drops anything after a '?' that isn't the first character.
     * If that is empty, it falls back to the text after the last slash of the path, or the whole
     * path.
     */
    private String extractSegmentName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String last = uri.getLastPathSegment();
        if (last != null && !last.isEmpty()) {
            int queryIndex = last.indexOf('?');
            if (queryIndex > 0) {
                return last.substring(0, queryIndex);
            }
            return last;
        }
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        int slashIndex = path.lastIndexOf('/');
        if (slashIndex >= 0 && slashIndex + 1 < path.length()) {
            return path.substring(slashIndex + 1);
        }
        return path;
    }

    @Override
    public void onLoadError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {
        // Only logged; failures that stop playback reach onPlayerError.
        j_2.c("onLiveLoadError: " + error.getMessage() + ", wasCanceled: " + wasCanceled);
    }

    @Override
    public void onLoadCompleted(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {
    }

    @Override
    public void onTimelineChanged(@NonNull AnalyticsListener.EventTime eventTime, int reason) {
    }

    @Override
    public void onRepeatModeChanged(@NonNull AnalyticsListener.EventTime eventTime, int repeatMode) {
    }

    @Override
    public void onShuffleModeChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {
    }

    @Override
    public void onVideoDecoderInitialized(@NonNull AnalyticsListener.EventTime eventTime, @NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onVideoDisabled(@NonNull AnalyticsListener.EventTime eventTime, @NonNull DecoderCounters counters) {
    }

    @Override
    public void onCues(@NonNull CueGroup cueGroup) {
        if (subtitleView != null) {
            // Cues are pushed by hand, since the view receives them from this listener.
            subtitleView.setCues(cueGroup.cues); // 更新字幕
        }
    }

    @Override
    public void onMetadata(@NonNull Metadata metadata) {
    }

    @Override
    public void onAudioDisabled(@NonNull AnalyticsListener.EventTime eventTime, @NonNull DecoderCounters counters) {
        // Cleared when audio is disabled; getAudioSessionId reads this value only while no player
        // exists.
        audioSessionId = 0;
    }

    @Override
    public void onAudioUnderrun(@NonNull AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    @Override
    public void onDroppedVideoFrames(@NonNull AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs) {
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        if (elapsedMs > 0 && bytes > 0) {
            tcpSpeedBytesPerSec = (bytes * 1000L) / elapsedMs;
        } else if (bitrate > 0) {
            tcpSpeedBytesPerSec = bitrate / 8L;
        }

        if (mListener != null && elapsedMs > 0) {
            mListener.onBitrateChange(elapsedMs, bytes, bitrate);
        }
    }

    @Override
    public void onBitrateChange(int elapsedMs, long bytes, long bitrate) {
        if (mListener != null) {
            mListener.onBitrateChange(elapsedMs, bytes, bitrate);
        }
    }

    @Override
    public void onAudioTrackSelect(ITrackInfo trackInfo) {
        if (mListener != null) {
            mListener.onAudioTrackSelect(trackInfo);
        }
    }

    @Override
    public void onVideoTrackSelect(ITrackInfo trackInfo) {
        if (mListener != null) {
            mListener.onVideoTrackSelect(trackInfo);
        }
    }

    @Override
    public void onSubtitleTrackSelect(ITrackInfo trackInfo) {
        if (mListener != null) {
            mListener.onSubtitleTrackSelect(trackInfo);
        }
    }

    @Override
    public void onIsLoadingChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean isLoading) {
    }

    @Override
    public void onDrmKeysLoaded(@NonNull AnalyticsListener.EventTime eventTime) {
    }

    @Override
    public void onDrmSessionManagerError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Exception error) {
    }

    @Override
    public void onDrmKeysRestored(@NonNull AnalyticsListener.EventTime eventTime) {
    }

    @Override
    public void onDrmKeysRemoved(@NonNull AnalyticsListener.EventTime eventTime) {
    }

    @Override
    public void onAudioSinkError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Exception audioSinkError) {
        e_2.x(audioSinkError, new StringBuilder("onLiveAudioSinkError: "));
    }

    @Override
    public void onRenderedFirstFrame(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Object output, long renderTimeMs) {
    }

    @Override
    public void onBandwidthEstimate(@NonNull AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Reads playWhenReady from the player, so both media3 callbacks end up in the same
        // handler.
        handlePlayWhenReadyChanged(mPlayer != null && mPlayer.getPlayWhenReady(), playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        handlePlayWhenReadyChanged(playWhenReady, playbackState);
    }

    private void handlePlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        // Acts only when playWhenReady or the state differs from the last seen pair, so the second
        // callback for the same change is ignored. The pair is stored either way.
        if (isLastReportedPlayWhenReady != playWhenReady
                || lastReportedPlaybackState != playbackState) {
            // First READY after a new source or a retry: onPrepared fires, then any queued poll is
            // removed and a fresh one posted, so only one copy runs.
            if (isPreparing && playbackState == Player.STATE_READY) {
                xyz.dortavo.utils.e_2.q().A("playbackState: STATE_READY");
                onPrepared(null);
                bufferHandler.removeCallbacks(bufferRunnable);
                bufferHandler.post(bufferRunnable);
                isPreparing = false;
            }
            if (Player.STATE_IDLE == playbackState) {
                mCurrentState = STATE_IDLE;
            } else if (Player.STATE_BUFFERING == playbackState) {
                // Every BUFFERING, including the initial load, sends BUFFERING_START and the
                // current buffered position in milliseconds.
                isBuffering = true;
                mCurrentState = STATE_PREPARING;
                onInfo(null, MEDIA_INFO_BUFFERING_START, 0);
                if (mPlayer != null) {
                    onBufferingUpdate(null, mPlayer.getBufferedPosition());
                }
            } else if (Player.STATE_READY == playbackState) {
                isBuffering = false;
                windowErrorCount = 0; // 重置窗口错误计数
                // READY maps to PLAYING or PREPARED by playWhenReady, so pausing while ready
                // arrives here through onPlayWhenReadyChanged.
                mCurrentState = playWhenReady ? STATE_PLAYING : STATE_PREPARED;
                onInfo(null, MEDIA_INFO_BUFFERING_END, 0);
                if (playWhenReady) {
                    // Sent on every READY with playWhenReady set, not only for the very first
                    // frame.
                    onInfo(null, MEDIA_INFO_RENDERING_START, 0);
                }
            } else if (Player.STATE_ENDED == playbackState) {
                mCurrentState = STATE_ENDED;
                onCompletion(null);
            }
        }
        isLastReportedPlayWhenReady = playWhenReady;
        lastReportedPlaybackState = playbackState;
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        int errorCode = error.errorCode;
        // 处理特定错误码
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // 尝试自动恢复的逻辑
            if (windowErrorCount < 3 && mPlayer != null) {
                windowErrorCount++;
                // Set again so the next READY calls onPrepared and restarts the buffer poll.
                isPreparing = true;
                mPlayer.seekToDefaultPosition();
                mPlayer.prepare();
                return;
            }
        }
        onError(null, errorCode, 1, error.getMessage() == null ? "" : error.getMessage());
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        mCurrentState = STATE_ENDED;
        mTargetState = STATE_ENDED;
        if (mListener != null) {
            mListener.onCompletion(mp);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        mCurrentBufferPercentage = percent;
        if (mListener != null) {
            mListener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, long position) {
        mCurrentBufferPosition = position;
        if (mListener != null) {
            mListener.onBufferingUpdate(mp, position);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mCurrentState = STATE_PREPARED;
        mTargetState = STATE_PREPARED;
        // Re-attaches the view if it still points at another player or at none.
        if (mPlayerView.getPlayer() != mPlayer) {
            mPlayerView.setPlayer(mPlayer);
        }
        if (mListener != null) {
            mListener.onPrepared(mp);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        mVideoWidth = width;
        mVideoHeight = height;
        if (mListener != null) {
            mListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int arg1, int arg2, String msg) {
        j_2.c("IjkExo2PlayerViewMediaPlayer onError: " + msg);
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        // Returns the listener's result, or false when none is set.
        return mListener != null && mListener.onError(mp, arg1, arg2, msg);
    }

    @Override
    public void onInfo(IMediaPlayer mp, int arg1, int arg2) {
        // The first rendering start or the end of buffering hides the artwork and stops the
        // byte-count timer, so totalByte covers only the start-up phase.
        if (arg1 == MEDIA_INFO_RENDERING_START || arg1 == MEDIA_INFO_BUFFERING_END) {
            mArtworkView.setVisibility(GONE);
            cancelTimer();
        }
        if (mListener != null) {
            mListener.onInfo(mp, arg1, arg2);
        }
    }

    @Override
    public void onLog(IMediaPlayer mp, String msg) {
        if (mListener != null) {
            mListener.onLog(mp, msg);
        }
    }

    @Override
    public void onLoadedData(String segmentFile, long bitrate,
                             int fps, int resolutionWidth, int resolutionHeight, String codecs) {
        // Passes along the segment name and the video format's bitrate, frame rate, size and
        // codecs from bufferRunnable.
        if (mListener != null) {
            mListener.onLoadedData(segmentFile, bitrate, fps, resolutionWidth, resolutionHeight, codecs);
        }
    }
}
