/*
 * Hosts one media3 ExoPlayer inside a FrameLayout and adapts it to the IMediaPlayer-style player
 * interface this package uses. A caller hands in a URL, a live source or a local file. The source
 * is built according to the shape of the URL (DASH, HLS, progressive or RTSP), then set, prepared,
 * optionally seeked and optionally started. Player callbacks come back through the Player.Listener
 * overrides, which update the integer state fields, the video size, the buffer figures and the
 * selected-track indexes, and then forward to the single registered IMediaPlayer.Listener. A
 * bandwidth meter and a once-per-second timer together supply a recent network speed and a running
 * byte total. release() drops the player, and the next source call recreates it through
 * ensurePlayer().
 */
package tv.danmaku.ijk.media.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.R;
import tv.danmaku.ijk.media.player.RandomMediaExoDataSource;
import tv.danmaku.ijk.media.player.misc.ExoTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import xb.m_2;

import xyz.dortavo.utils.j_2;
import xyz.dortavo.utils.p_2;
import xyz.dortavo.utils.w_2;
import xyz.dortavo.utils.y_2;

/**
 * The view registers itself on the player with addListener(this) in ensurePlayer, so each
 * Player.Listener override below runs on player events and each IMediaPlayer callback it produces
 * is forwarded to mListener.
 */
@SuppressLint({"UnsafeOptInUsageError", "UnsafeOptInUsageError", "UnsafeOptInUsageError"})
public class ExoVideoView extends BasePlayerView  implements Player.Listener
{
    // Values for mCurrentState and mTargetState. Their order matters because setDrawableArtwork
    // and onIsPlayingChanged compare against STATE_PREPARED: PLAYING, PAUSED and ENDED rank at or
    // above it, while ERROR, IDLE and PREPARING rank below.
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_ENDED = 5;

    private final AudioManager mAudioManager;
    private final FrameLayout mContentFrame;
    private final PlayerView mPlayerView;
    private final ImageView mArtworkView;
    private final SubtitleView subtitleView;
    // Last value passed to setSpeed. getSpeed returns it only while no player exists.
    private float mCurrentSpeed;
    // Aspect mode read by applyPlayerLayout. 0 follows the video's own ratio, 1 forces 16:9 and 2
    // forces 4:3. Every other value, including 4, fills the whole frame, and 4 also switches the
    // PlayerView to zoom.
    private int mCurrentAspectRatio;
    // getPlaybackState returns this value. It is moved by player callbacks, by start/pause and by
    // the error paths.
    private int mCurrentState;
    private int mTargetState;
    // Refreshed from the player on each playback-state change and by onBufferingUpdate, and reset
    // to 0 each time a new source opens or the view is reset.
    private int mCurrentBufferPercentage;
    private long mCurrentBufferPosition;
    // Last reported video size. It stays 0 until the player reports one, and aspect mode 0 falls
    // back to the frame's ratio while it is 0.
    private int mVideoWidth;
    private int mVideoHeight;
    // Running sum of getTcpSpeed() values, one added per timer tick. It therefore approximates
    // bytes transferred since setTimer last reset it.
    private long totalByte;
    // Written by seekTo(long) and set back to 0 by seekTo(int) straight afterwards.
    private int mStartPosition;

    private ExoPlayer mPlayer;
    private DefaultTrackSelector mTrackSelector;

    // Flattened snapshot of every track group, rebuilt on each onTracksChanged. A position in this
    // list is the global index that selectTrack and getSelectedTrackGlobalIndex work with.
    private final List<ITrackInfo> trackInfos = new ArrayList<>();

    // Selected track per type, stored as a group index into Tracks.getGroups() plus an index
    // inside that group; -1 means none. onTracksChanged resets and refills these pairs, and
    // selectGroupTrack overwrites them.
    private int selectedVideoTrack = -1;
    private int selectedVideoGroupTrack = -1;
    private int selectedAudioTrack = -1;
    private int selectedAudioGroupTrack = -1;
    private int selectedSubtitleTrack = -1;
    private int selectedSubtitleGroupTrack = -1;
    private Timer timer;
    private DefaultBandwidthMeter mBandwidthMeter;
    // volatile because the bandwidth callback writes these on the main looper while the timer task
    // reads them, through getTcpSpeed, on the Timer's own thread.
    private volatile long tcpSpeedBytesPerSec;
    // elapsedRealtime() of the last bandwidth sample. Leaving it at 0 makes getTcpSpeed return 0
    // once the device has been up longer than 2.5 s.
    private volatile long lastBandwidthSampleAtMs;
    // Guards onPrepared so it fires once per opened source, even though the player reaches
    // STATE_READY again after every seek or rebuffer.
    private boolean preparedDispatched;
    protected EventLogger mEventLogger;


    // Single downstream listener. addListener replaces it rather than adding another, and
    // removeListener clears it.
    private IMediaPlayer.Listener mListener;
    public ExoVideoView(Context context)
    {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    // Inflates the layout, then inserts a PlayerView with no controller at index 0 of the content
    // frame, so any other children of that frame draw on top of the video.
    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ijk_player_view, this);
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mContentFrame = findViewById(R.id_2.ijk_content_frame);
        mArtworkView = findViewById(R.id_2.ijk_artwork);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mCurrentSpeed = 1.0f;
        mCurrentAspectRatio = 0;
        mPlayerView = new PlayerView(context);
        mPlayerView.setUseController(false);
        // Keeps the last frame on screen while the player is reset instead of blanking the view.
        mPlayerView.setKeepContentOnPlayerReset(true);
        mPlayerView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        mContentFrame.addView(mPlayerView, 0);
        subtitleView = mPlayerView.getSubtitleView();
        if (subtitleView != null) {
            int subtitleSize = y_2.u().v("sp_subtitle_size", 50);
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize);
        }
        // Building the player here means that methods guarded by mPlayer != null work before any
        // source has been set.
        ensurePlayer();
        setSubtitleEnable();
    }
    
    // Shows or hides the subtitle view according to the boolean read for the given key, with true
    // passed as the default.
    public void setSubtitleEnable(){
        boolean enable = y_2.u().o("sp_live_subtitle_enable",true);
        subtitleView.setVisibility(enable?VISIBLE:GONE);
    }
    // Creates the track selector, the bandwidth meter and the player together. It is a no-op while
    // mPlayer is set, so the call in openPreparedMediaSource only rebuilds after release() has
    // cleared the player.
    private void ensurePlayer()
    {
        if (mPlayer != null)
        {
            return;
        }
        mTrackSelector = new DefaultTrackSelector(getContext());
        mBandwidthMeter = new DefaultBandwidthMeter.Builder(getContext()).build();
        // Samples are delivered on the main looper, the same thread the player's listener
        // callbacks use.
        mBandwidthMeter.addEventListener(new Handler(Looper.getMainLooper()), new BandwidthMeter.EventListener()
        {
            @Override
            public void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate)
            {
                // Вычисляем свежий TCP/HTTP speed-sample в bytes/sec.
                if (elapsedMs > 0 && bytesTransferred > 0)
                {
                    // Example: 500000 bytes over 250 ms gives 500000*1000/250 = 2000000 bytes/s.
                    tcpSpeedBytesPerSec = (bytesTransferred * 1000L) / elapsedMs;
                }
                else if (bitrateEstimate > 0)
                {
                    // The estimate is in bits per second, so 8000000 becomes 1000000 bytes/s.
                    tcpSpeedBytesPerSec = bitrateEstimate / 8L;
                }
                // The timestamp moves even when neither branch ran, which keeps the previous speed
                // counted as fresh in getTcpSpeed.
                lastBandwidthSampleAtMs = SystemClock.elapsedRealtime();
                if (mListener != null)
                {
                    mListener.onBitrateChange(elapsedMs, bytesTransferred, bitrateEstimate);
                }
            }
        });
        // With decoder fallback the player tries another decoder when the first one fails to
        // initialise. EXTENSION_RENDERER_MODE_PREFER ranks extension renderers ahead of the
        // built-in ones.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        mPlayer = new ExoPlayer.Builder(getContext(), renderersFactory)
                .setTrackSelector(mTrackSelector)
                .setBandwidthMeter(mBandwidthMeter)
                .build();
        mPlayer.setTrackSelectionParameters(mPlayer.getTrackSelectionParameters().buildUpon().build());
        // Seeks snap to the nearest sync frame, trading position accuracy for speed.
        mPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        mEventLogger = new EventLogger("exoStream");
        mPlayer.addAnalyticsListener(mEventLogger);
        // Subscribes this view to player events; release() removes the subscription again.
        mPlayer.addListener(this);
        mPlayerView.setPlayer(mPlayer);
    }

    @Override
    public void addListener(IMediaPlayer.Listener listener)
    {
        mListener = listener;
    }

    // Only mode 4 asks the PlayerView to zoom and every other mode fits. applyPlayerLayout then
    // sizes the PlayerView box itself to the ratio the mode selects.
    @Override
    public void setResizeMode(int resize)
    {
        mCurrentAspectRatio = resize;
        mPlayerView.setResizeMode(resize == 4
                ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                : AspectRatioFrameLayout.RESIZE_MODE_FIT);
        applyPlayerLayout();
    }

    // Recomputes the video box whenever this view changes size.
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPlayerLayout();
    }

    // Sizes the PlayerView to the largest centred rectangle of the chosen ratio that fits inside
    // the content frame.
    private void applyPlayerLayout()
    {
        int parentWidth = mContentFrame.getWidth();
        int parentHeight = mContentFrame.getHeight();
        if (parentWidth <= 0 || parentHeight <= 0)
        {
            // Before the first layout pass the frame reports a size of 0, so the method reposts
            // itself, and it keeps doing so until both sides are positive.
            mContentFrame.post(() -> applyPlayerLayout());
            return;
        }
        float videoRatio;
        if (mCurrentAspectRatio == 1)
        {
            videoRatio = 16f / 9f;
        }
        else if (mCurrentAspectRatio == 2)
        {
            videoRatio = 4f / 3f;
        }
        else if (mCurrentAspectRatio == 0)
        {
            // Without a known video size the frame's own ratio is used, which yields a box filling
            // the whole frame.
            videoRatio = mVideoWidth > 0 && mVideoHeight > 0
                    ? (float) mVideoWidth / (float) mVideoHeight
                    : (float) parentWidth / (float) parentHeight;
        }
        else
        {
            // Modes 3, 4 and any unknown value get -1 and take the fill branch below.
            videoRatio = -1f;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        if (layoutParams == null)
        {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
        }
        // Mode 4 stretches the view over the whole frame.
        if (videoRatio <= 0f || mCurrentAspectRatio == 4)
        {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            mPlayerView.setLayoutParams(layoutParams);
            return;
        }
        // Fit by width first, then by height. Example: a 1920x1080 frame at 4:3 gives a height of
        // 1440, which is too tall, so the height becomes 1080 and the width round(1080*4/3) =
        // 1440.
        int width = parentWidth;
        int height = Math.round(width / videoRatio);
        if (height > parentHeight)
        {
            height = parentHeight;
            width = Math.round(height * videoRatio);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.CENTER;
        mPlayerView.setLayoutParams(layoutParams);
    }

    // Reports buffering start before seeking, so listeners see a buffering phase. The STATE_READY
    // that follows sends the matching BUFFERING_END.
    @Override
    public void seekTo(int msec)
    {
        if (mPlayer == null)
        {
            return;
        }
        onInfo(null, IMediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        mPlayer.seekTo(msec);
        mStartPosition = 0;
    }

    // Chooses the source from the lowercased URL. The rtsp scheme is checked first, then .mpd for
    // DASH, then .m3u8 for HLS, and anything else is progressive. The ".mpd?" and ".m3u8?" checks
    // catch query strings, for example "a.m3u8?token=1" is handled as HLS.
    private MediaSource buildMediaSource(Uri mUri, Map<String, String> headers)
    {
        String loUrl = mUri.toString().toLowerCase();
            if (loUrl.startsWith("rtsp://"))
        {
            // media3-exoplayer-rtsp is not on the class path: the default factory answers RTSP
            // with an IllegalStateException, which setVideoURI reports through onError.
            return new DefaultMediaSourceFactory(getContext()).createMediaSource(MediaItem.fromUri(mUri));
        }
        else
        {
            w_2.e();
            OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(w_2.b);
            // Headers become default request properties, sent with every request made through this
            // factory.
            if (headers != null && !headers.isEmpty())
            {
                dataSourceFactory.setDefaultRequestProperties(headers);
            }

            MediaItem mediaItem = MediaItem.fromUri(mUri);
            if (loUrl.endsWith(".mpd") || loUrl.contains(".mpd?"))
            {
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaItem);
            }
            else if (loUrl.endsWith(".m3u8") || loUrl.contains(".m3u8?"))
            {
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaItem);
            }
            else
            {
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaItem);
            }
        }
    }

    // Any throw while building or opening the source ends as an onError callback and STATE_ERROR
    // instead of propagating to the caller.
    private void setVideoURI(Uri mUri, Map<String, String> headers, int startPosition, String language, boolean live)
    {
        try
        {
            MediaSource mediaSource = buildMediaSource(mUri, headers);
            openPreparedMediaSource(mediaSource, startPosition, language, live);
        }
        catch (Throwable e)
        {
            onError(null, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e.getMessage());
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    // Resets the per-source fields and applies any explicit audio language. It then sets and
    // prepares the source, seeks and starts if asked to, and starts the timer last so that
    // totalByte counts only for this source.
    private void openPreparedMediaSource(@NonNull MediaSource mediaSource, int startPosition, String language, boolean playWhenReady)
    {
        try
        {
            ensurePlayer();
            preparedDispatched = false;
            mCurrentState = STATE_PREPARING;
            mTargetState = STATE_PREPARING;
            mCurrentBufferPercentage = 0;
            mCurrentBufferPosition = 0;
            tcpSpeedBytesPerSec = 0;
            lastBandwidthSampleAtMs = 0;
            // "original" and "other" are treated as no preference, so the selector's current
            // preferred language is left as it is.
            if (language != null && !language.isEmpty() && !"original".equalsIgnoreCase(language) && !"other".equalsIgnoreCase(language))
            {
                mTrackSelector.setParameters(mTrackSelector.buildUponParameters()
                        .setPreferredAudioLanguage(language));
            }

            // Focus is requested with no listener, so focus changes are not observed here; reset()
            // abandons the focus.
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mPlayer.setMediaSource(mediaSource);
            mPlayer.prepare();
            // The seek is issued after prepare(). A position of 0 or less keeps the default start.
            if (startPosition > 0)
            {
                mPlayer.seekTo(startPosition);
            }
            // Without this flag the source only prepares, and a later start() begins playback.
            // Only setMediaSourceLive passes true.
            if (playWhenReady)
            {
                mPlayer.setPlayWhenReady(true);
            }
            mPlayer.setVolume(1);
            // Restarting the timer also clears totalByte.
            setTimer();
        }
        catch (Throwable e)
        {
            onError(null, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e.getMessage());
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    // Opens a URL with no headers and without auto-start; subPath reaches openPreparedMediaSource
    // as the preferred audio language.
    @Override
    public void setMediaSourceStart(String url, int start, String subPath)
    {
        setVideoURI(Uri.parse(url), new HashMap<>(), start, subPath, false);
    }

    // Reads a local file through RandomMediaExoDataSource built from the password. A missing file
    // or an empty password fails early through onError without touching the player, and any later
    // throw is reported the same way.
    @Override
    public void setMediaSourceStart(File file, String password, int start, String subPath)
    {
        if (file == null || !file.exists() || !file.isFile())
        {
            onError(null, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0, "Local file not found");
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            return;
        }
        if (password == null || password.isEmpty())
        {
            onError(null, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0, "Password is empty for encrypted local file");
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            return;
        }
        try
        {
            MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(file));
            RandomMediaExoDataSource.Factory dataSourceFactory = new RandomMediaExoDataSource.Factory(new m_2(password, 8));
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem);
            openPreparedMediaSource(mediaSource, start, subPath, false);
        }
        catch (Throwable e)
        {
            onError(null, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e.getMessage());
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    // Narrows the position to int, so a value above Integer.MAX_VALUE ms (about 24.8 days)
    // overflows.
    @Override
    public void seekTo(long msec)
    {
        seekTo(mStartPosition = (int) msec);
    }

    // Marks PLAYING straight away even though output begins only once the player is ready;
    // onIsPlayingChanged later confirms this state or moves it to PAUSED.
    @Override
    public void start()
    {
        if (mPlayer == null)
        {
            return;
        }
        mPlayer.setPlayWhenReady(true);
        mCurrentState = STATE_PLAYING;
        mTargetState = STATE_PLAYING;
    }

    // Seeks, then starts. Unlike seekTo, this path sends no BUFFERING_START.
    @Override
    public void start(int newPosition)
    {
        j_2.b("start with seek: " + newPosition);
        if (mPlayer == null)
        {
            return;
        }
        mPlayer.seekTo(newPosition);
        start();
    }

    // Returns the cached value from the last state change or onBufferingUpdate, not a live query
    // of the player.
    @Override
    public int getBufferPercentage()
    {
        return mPlayer == null ? 0 : mCurrentBufferPercentage;
    }

    @Override
    public long getBufferedPosition()
    {
        return mPlayer == null ? 0 : mPlayer.getBufferedPosition();
    }

    @Override
    public boolean canPause()
    {
        return true;
    }

    @Override
    public boolean canSeekBackward()
    {
        return true;
    }

    @Override
    public boolean canSeekForward()
    {
        return true;
    }

    @Override
    public int getAudioSessionId()
    {
        return mPlayer == null ? 0 : mPlayer.getAudioSessionId();
    }

    // The player has a single gain, so the two channels are averaged; for example 1.0 and 0.0 give
    // 0.5.
    @Override
    public void setVolume(float leftVolume, float rightVolume)
    {
        if (mPlayer != null)
        {
            mPlayer.setVolume((leftVolume + rightVolume) / 2.0f);
        }
    }

    @Override
    public int getCurrentPosition()
    {
        return mPlayer == null ? 0 : (int) mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration()
    {
        return mPlayer == null ? -1 : (int) mPlayer.getDuration();
    }

    @Override
    public boolean isPlaying()
    {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void pause()
    {
        if (mPlayer != null)
        {
            mPlayer.setPlayWhenReady(false);
        }
        // На паузе скорость сети не вычисляется и не отображается.
        tcpSpeedBytesPerSec = 0;
        lastBandwidthSampleAtMs = 0;
        mCurrentState = STATE_PAUSED;
        mTargetState = STATE_PAUSED;
    }

    // Stops the timer first so its task no longer reads the speed. It then detaches and releases
    // the player and drops the selector and meter, so ensurePlayer rebuilds all three. reset()
    // returns the state to IDLE and gives up audio focus.
    @Override
    public void release()
    {
        cancelTimer();

        if (mPlayer == null)
        {
            return;
        }
        try
        {
            mPlayer.removeListener(this);
        }
        catch (Throwable ignored)
        {
        }
        mPlayer.release();
        mPlayer = null;
        mTrackSelector = null;
        mBandwidthMeter = null;
        reset();
    }

    private void reset()
    {
        mTargetState = STATE_IDLE;
        mCurrentState = STATE_IDLE;
        mCurrentBufferPosition = 0;
        mCurrentBufferPercentage = 0;
        tcpSpeedBytesPerSec = 0;
        lastBandwidthSampleAtMs = 0;
        mAudioManager.abandonAudioFocus(null);
    }

    // Shows the artwork only before the source is prepared; at PREPARED or any later state it
    // hides the artwork instead. ERROR ranks below PREPARED, so artwork still shows after an
    // error. A null drawable leaves the view unchanged.
    @Override
    public void setDrawableArtwork(Drawable drawable)
    {
        if (drawable == null)
        {
            return;
        }
        if (getPlaybackState() >= STATE_PREPARED)
        {
            mArtworkView.setVisibility(GONE);
        }
        else
        {
            mArtworkView.setImageDrawable(drawable);
            mArtworkView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setPlayer(int playerId)
    {
        // One ExoPlayer instance is shared for all stream types.
    }

    @Override
    public void setMediaSource(String path, int start, String subPath)
    {
        setVideoURI(Uri.parse(path), new HashMap<>(), start, subPath, false);
    }

    // Live sources bring their own headers, start at position 0 with no language override, and
    // begin playing as soon as they are ready.
    @Override
    public void setMediaSourceLive(tv.danmaku.ijk.media.player.MediaSource source)
    {
        setVideoURI(source.getUri(), source.getHeaders(), 0, null, true);
    }

    @Override
    public void setSpeed(float speed)
    {
        mCurrentSpeed = speed;
        if (mPlayer != null)
        {
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public int getVideoWidth()
    {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight()
    {
        return mVideoHeight;
    }

    // Checks the snapshot by this class's type codes: 1 audio, 2 video and 3 text, as
    // mapToExoTrackType maps them.
    @Override
    public boolean haveTrack(int trackType)
    {
        for (ITrackInfo trackInfo : getTrackInfo())
        {
            if (trackInfo.getTrackType() == trackType)
            {
                return true;
            }
        }
        return false;
    }

    // index is a position in the flat track list. Nothing happens when that entry is already
    // selected, belongs to another type or is out of range. When showSubs is set, the view seeks
    // back to the position captured before the switch.
    @Override
    public void selectTrack(int trackType, int index, boolean showSubs)
    {
        long position = getCurrentPosition();
        int current = getSelectedTrackGlobalIndex(trackType);
        List<ITrackInfo> allTrackInfo = getTrackInfo();
        for (int i = 0; i < allTrackInfo.size(); i++)
        {
            ITrackInfo info = allTrackInfo.get(i);
            if (info.getTrackType() != trackType)
            {
                continue;
            }
            if (i == index && current != index)
            {
                selectGroupTrack(trackType, info.getGroupIndex(), info.getIndex());
                if (showSubs)
                {
                    seekTo(position);
                }
                return;
            }
        }
    }

    // Clears every override of the type, which returns selection for that type to the selector's
    // own choice. For text it also clears the cues already on screen.
    @Override
    @OptIn(markerClass = UnstableApi.class)
    public void deselectTrack(int trackType, int index)
    {
        if (mTrackSelector == null)
        {
            return;
        }
        int exoTrackType = mapToExoTrackType(trackType);
        if (exoTrackType == -1)
        {
            return;
        }
        DefaultTrackSelector.Parameters.Builder builder = mTrackSelector.buildUponParameters();
        builder.clearOverridesOfType(exoTrackType);
        mTrackSelector.setParameters(builder);
        if (trackType == 3 && subtitleView != null)
        {
            subtitleView.setCues(null);
        }
    }

    // Validates the group and track index against the current tracks and the mapped type,
    // returning silently on any mismatch. It then replaces every override of that type with one
    // pinning this single track.
    @Override
    public void selectGroupTrack(int trackType, int groupTrack, int index)
    {
        if (mPlayer == null || mTrackSelector == null)
        {
            return;
        }
        int exoTrackType = mapToExoTrackType(trackType);
        if (exoTrackType == -1)
        {
            return;
        }
        Tracks tracks = mPlayer.getCurrentTracks();
        if (groupTrack < 0 || groupTrack >= tracks.getGroups().size())
        {
            return;
        }
        Tracks.Group group = tracks.getGroups().get(groupTrack);
        if (group.getType() != exoTrackType || index < 0 || index >= group.length)
        {
            return;
        }
        TrackGroup trackGroup = group.getMediaTrackGroup();
        DefaultTrackSelector.Parameters.Builder builder = mTrackSelector.buildUponParameters();
        builder.clearOverridesOfType(exoTrackType);
        builder.addOverride(new TrackSelectionOverride(trackGroup, ImmutableList.of(index)));
        mTrackSelector.setParameters(builder);

        // The cached pair is updated at once, before the player reports new tracks; the next
        // onTracksChanged refills it from what the player actually selected.
        if (trackType == 2)
        {
            selectedVideoGroupTrack = groupTrack;
            selectedVideoTrack = index;
            notifyVideoTrackSelected();
        }
        else if (trackType == 1)
        {
            selectedAudioGroupTrack = groupTrack;
            selectedAudioTrack = index;
            notifyAudioTrackSelected();
        }
        else if (trackType == 3)
        {
            selectedSubtitleGroupTrack = groupTrack;
            selectedSubtitleTrack = index;
            notifySubtitleTrackSelected();
        }
    }

    // Looks up the entry matching the cached pair for the type. It returns null when nothing of
    // that type is selected or the type code is unknown.
    @Override
    public ITrackInfo getSelectedTrackInfo(int trackType)
    {
        if (trackType == 2)
        {
            return getSelectVideoTrackInfo();
        }
        if (trackType == 1)
        {
            for (ITrackInfo trackInfo : trackInfos)
            {
                if (trackInfo.getTrackType() == 1
                        && trackInfo.getIndex() == selectedAudioTrack
                        && trackInfo.getGroupIndex() == selectedAudioGroupTrack)
                {
                    return trackInfo;
                }
            }
        }
        if (trackType == 3)
        {
            for (ITrackInfo trackInfo : trackInfos)
            {
                if (trackInfo.getTrackType() == 3
                        && trackInfo.getIndex() == selectedSubtitleTrack
                        && trackInfo.getGroupIndex() == selectedSubtitleGroupTrack)
                {
                    return trackInfo;
                }
            }
        }
        return null;
    }

    public ITrackInfo getSelectVideoTrackInfo()
    {
        for (ITrackInfo trackInfo : trackInfos)
        {
            if (trackInfo.getTrackType() == 2
                    && trackInfo.getIndex() == selectedVideoTrack
                    && trackInfo.getGroupIndex() == selectedVideoGroupTrack)
            {
                return trackInfo;
            }
        }
        return null;
    }

    // Returns a copy, so changes callers make to the list do not reach the snapshot.
    @Override
    public List<ITrackInfo> getTrackInfo()
    {
        return new ArrayList<>(trackInfos);
    }

    @Override
    public float getSpeed()
    {
        return mPlayer == null ? mCurrentSpeed : mPlayer.getPlaybackParameters().speed;
    }

    // A speed counts as stale 2.5 s after the last sample, so a stalled download reads 0 rather
    // than the last value. Negative values are clamped to 0.
    @Override
    public long getTcpSpeed()
    {
        if (SystemClock.elapsedRealtime() - lastBandwidthSampleAtMs > 2500)
        {
            return 0;
        }
        return Math.max(tcpSpeedBytesPerSec, 0L);
    }

    @Override
    public long getTotalByte()
    {
        return totalByte;
    }

    @Override
    public void decode(int decode)
    {
        // ExoPlayer selects its own decoders.
    }

    // Returns the index inside the group, not the position in the flat list; pair it with
    // getSelectedGroupTrack.
    @Override
    public int getSelectedTrack(int trackType)
    {
        if (trackType == 2)
        {
            return selectedVideoTrack;
        }
        if (trackType == 1)
        {
            return selectedAudioTrack;
        }
        if (trackType == 3)
        {
            return selectedSubtitleTrack;
        }
        return -1;
    }

    @Override
    public int getSelectedGroupTrack(int trackType)
    {
        if (trackType == 2)
        {
            return selectedVideoGroupTrack;
        }
        if (trackType == 1)
        {
            return selectedAudioGroupTrack;
        }
        if (trackType == 3)
        {
            return selectedSubtitleGroupTrack;
        }
        return -1;
    }

    @Override
    public void removeListener()
    {
        mListener = null;
    }

    @Override
    public int getPlaybackState()
    {
        return mCurrentState;
    }


    // Applies white text on a transparent background and makes subtitles visible. index is the
    // group and track the index within it, in the order selectGroupTrack expects.
    @Override
    @OptIn(markerClass = UnstableApi.class)
    public void setInnerSubtitleView(int index, int track, boolean select_subtitle)
    {
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, Typeface.DEFAULT));
        selectGroupTrack(3, index, track);
    }

    @Override
    public void closeSubtitleView()
    {
        subtitleView.setVisibility(View.GONE);
    }


    @Override
    @OptIn(markerClass = UnstableApi.class)
    public void setSubtitleSize(int size)
    {
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    // Rebuilds the whole caption style, so it also resets the text to white with no edge.
    @Override
    @OptIn(markerClass = UnstableApi.class)
    public void setSubtitleBgEnable(boolean enable)
    {
        subtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, enable ? Color.BLACK : Color.TRANSPARENT,
                Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, Typeface.DEFAULT));
    }

    // REPEAT_MODE_ALL repeats the whole playlist, which here holds the single source.
    @Override
    public void setLooping(boolean looping)
    {
        if (mPlayer != null)
        {
            mPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    // Maps player states to this class's states and listener callbacks. Buffer figures are
    // refreshed on every state change before the switch runs.
    @Override
    public void onPlaybackStateChanged(int state)
    {
        if (mPlayer == null)
        {
            return;
        }
        mCurrentBufferPercentage = mPlayer.getBufferedPercentage();
        mCurrentBufferPosition = mPlayer.getBufferedPosition();
        switch (state)
        {
            case Player.STATE_READY:
                mVideoWidth = mPlayer.getVideoSize().width;
                mVideoHeight = mPlayer.getVideoSize().height;
                applyPlayerLayout();
                // READY comes back after each seek or rebuffer; this flag limits onPrepared to the
                // first READY per source, and openPreparedMediaSource clears it again.
                if (!preparedDispatched)
                {
                    preparedDispatched = true;
                    mCurrentState = STATE_PREPARED;
                    onPrepared(null);
                }
                // If output is already running at READY, rendering start is reported here.
                // Otherwise onIsPlayingChanged moves the state to PLAYING later, without this info
                // event.
                if (mPlayer.isPlaying())
                {
                    mCurrentState = STATE_PLAYING;
                    onInfo(null, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
                // Always sent. Through onInfo it hides the artwork and cancels the byte timer, so
                // totalByte stops growing after the first READY.
                onInfo(null, IMediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                break;
            case Player.STATE_BUFFERING:
                onInfo(null, IMediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                break;
            case Player.STATE_ENDED:
                mCurrentState = STATE_ENDED;
                mTargetState = STATE_ENDED;
                onCompletion(null);
                break;
            case Player.STATE_IDLE:
                // Keeps PREPARING when the player passes through IDLE while a new source is still
                // being set up.
                if (mCurrentState != STATE_PREPARING)
                {
                    mCurrentState = STATE_IDLE;
                }
                break;
        }
    }

    // Stopping after preparation counts as a pause. ENDED is left as it is so completion is not
    // overwritten, and states below PREPARED are not touched.
    @Override
    public void onIsPlayingChanged(boolean isPlaying)
    {
        if (isPlaying)
        {
            mCurrentState = STATE_PLAYING;
            mTargetState = STATE_PLAYING;
        }
        else if (mCurrentState >= STATE_PREPARED && mCurrentState != STATE_ENDED)
        {
            mCurrentState = STATE_PAUSED;
            mTargetState = STATE_PAUSED;
        }
    }

    // Passes the player's error code as "what", and an empty string when the message is null.
    @Override
    public void onPlayerError(@NonNull PlaybackException error)
    {
        String message = error.getMessage() == null ? "" : error.getMessage();
        onError(null, error.errorCode, 0, message);
    }

    // Returns s unchanged through keepString.
    public static  String b(Uri uri,String s) {
         return keepString(s,uri);
    }



    // Updates the layout with the new size, then converts pixelWidthHeightRatio to a fraction over
    // 1000: 1.5 gives 1500/1000, while square or unknown pixels report 1/1.
    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize)
    {
        mVideoWidth = videoSize.width;
        mVideoHeight = videoSize.height;
        applyPlayerLayout();
        int sarNum = 1;
        int sarDen = 1;
        if (videoSize.pixelWidthHeightRatio > 0.0f && videoSize.pixelWidthHeightRatio != 1.0f)
        {
            sarNum = (int) (videoSize.pixelWidthHeightRatio * 1000.0f);
            sarDen = 1000;
        }
        onVideoSizeChanged(null, mVideoWidth, mVideoHeight, sarNum, sarDen);
    }

    // Rebuilds the snapshot and the cached pairs from what the player selected. When several
    // tracks of one type are selected, the last one in group order wins.
    @Override
    public void onTracksChanged(@NonNull Tracks tracks)
    {
        trackInfos.clear();
        trackInfos.addAll(ExoTrackInfo.fromTrackInfo(tracks.getGroups()));
        selectedVideoTrack = -1;
        selectedVideoGroupTrack = -1;
        selectedAudioTrack = -1;
        selectedAudioGroupTrack = -1;
        selectedSubtitleTrack = -1;
        selectedSubtitleGroupTrack = -1;

        for (int groupIndex = 0; groupIndex < tracks.getGroups().size(); groupIndex++)
        {
            Tracks.Group group = tracks.getGroups().get(groupIndex);
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++)
            {
                if (group.isTrackSelected(trackIndex))
                {
                    if (group.getType() == C.TRACK_TYPE_VIDEO)
                    {
                        selectedVideoTrack = trackIndex;
                        selectedVideoGroupTrack = groupIndex;
                    }
                    else if (group.getType() == C.TRACK_TYPE_AUDIO)
                    {
                        selectedAudioTrack = trackIndex;
                        selectedAudioGroupTrack = groupIndex;
                    }
                    else if (group.getType() == C.TRACK_TYPE_TEXT)
                    {
                        selectedSubtitleTrack = trackIndex;
                        selectedSubtitleGroupTrack = groupIndex;
                    }
                }
            }
        }
        // Apply the global audio-language preference once the tracks are known.
        selectDefaultAudioTrack(tracks);
        // These run after the default audio choice, and selectGroupTrack may already have sent one
        // audio notification, so the audio callback can fire twice.
        notifyVideoTrackSelected();
        notifyAudioTrackSelected();
        notifySubtitleTrackSelected();
    }

    // Converts the cached pair into a position in the flat list, so it can be compared with
    // selectTrack's index; returns -1 when nothing is selected or no entry matches.
    private int getSelectedTrackGlobalIndex(int trackType)
    {
        int groupIndex = getSelectedGroupTrack(trackType);
        int selectedIndex = getSelectedTrack(trackType);
        if (groupIndex < 0 || selectedIndex < 0)
        {
            return -1;
        }
        List<ITrackInfo> trackInfos = getTrackInfo();
        for (int i = 0; i < trackInfos.size(); i++)
        {
            ITrackInfo trackInfo = trackInfos.get(i);
            if (trackInfo.getTrackType() == trackType
                    && trackInfo.getGroupIndex() == groupIndex
                    && trackInfo.getIndex() == selectedIndex)
            {
                return i;
            }
        }
        return -1;
    }

    // Translates codes 1, 2 and 3 to the player's audio, video and text constants. Any other code
    // gives -1, which every caller treats as a no-op.
    private int mapToExoTrackType(int trackType)
    {
        if (trackType == 2)
        {
            return C.TRACK_TYPE_VIDEO;
        }
        if (trackType == 1)
        {
            return C.TRACK_TYPE_AUDIO;
        }
        if (trackType == 3)
        {
            return C.TRACK_TYPE_TEXT;
        }
        return -1;
    }

    private ITrackInfo findTrackInfo(int trackType, int groupIndex, int trackIndex)
    {
        for (ITrackInfo trackInfo : trackInfos)
        {
            if (trackInfo.getTrackType() == trackType
                    && trackInfo.getGroupIndex() == groupIndex
                    && trackInfo.getIndex() == trackIndex)
            {
                return trackInfo;
            }
        }
        return null;
    }

    // Fires only when the cached pair matches an entry, so nothing is sent while no track of the
    // type is selected.
    private void notifyVideoTrackSelected()
    {
        ITrackInfo selectedVideoTrack = findTrackInfo(2, selectedVideoGroupTrack, this.selectedVideoTrack);
        if (selectedVideoTrack != null)
        {
            onVideoTrackSelect(selectedVideoTrack);
        }
    }

    private void notifyAudioTrackSelected()
    {
        ITrackInfo selectedAudioTrack = findTrackInfo(1, selectedAudioGroupTrack, this.selectedAudioTrack);
        if (selectedAudioTrack != null)
        {
            onAudioTrackSelect(selectedAudioTrack);
        }
    }

    private void notifySubtitleTrackSelected()
    {
        ITrackInfo selectedSubtitleTrack = findTrackInfo(3, selectedSubtitleGroupTrack, this.selectedSubtitleTrack);
        if (selectedSubtitleTrack != null)
        {
            onSubtitleTrackSelect(selectedSubtitleTrack);
        }
    }

    // Reads the value stored under one key. If that value is missing, empty, "original" or
    // "other", it falls back to the value under a second key, passed through p_2.d. The result is
    // lowercased, or null when both are empty.
    private String getPreferredAudioLanguage()
    {
        String globalLanguage = y_2.u().w("flutter.spAudioLanguage", null);
        if (globalLanguage == null || globalLanguage.isEmpty()
                || "original".equalsIgnoreCase(globalLanguage)
                || "other".equalsIgnoreCase(globalLanguage))
        {
            globalLanguage = y_2.u().w("sp_language", null);
            if (globalLanguage != null && !globalLanguage.isEmpty())
            {
                globalLanguage = p_2.d(globalLanguage);
            }
        }
        return globalLanguage == null || globalLanguage.isEmpty() ? null : globalLanguage.toLowerCase();
    }

    // Picks the first audio track whose language, after p_2.b().c, equals the preference. With no
    // preference or no match, it picks track 0 of the first non-empty audio group. Either way the
    // pick becomes an override, replacing whatever the selector chose.
    private void selectDefaultAudioTrack(@NonNull Tracks tracks)
    {
        String preferredLanguage = getPreferredAudioLanguage();
        if (preferredLanguage != null)
        {
            for (int groupIndex = 0; groupIndex < tracks.getGroups().size(); groupIndex++)
            {
                Tracks.Group group = tracks.getGroups().get(groupIndex);
                if (group.getType() != C.TRACK_TYPE_AUDIO)
                {
                    continue;
                }
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++)
                {
                    String trackLanguage = group.getTrackFormat(trackIndex).language;
                    // A missing language becomes an empty string, so the normalising call and the
                    // comparison still run.
                    if (trackLanguage == null)
                    {
                        trackLanguage = "";
                    }
                    else
                    {
                        trackLanguage = trackLanguage.toLowerCase();
                    }
                    String normalized = p_2.b().c(trackLanguage);
                    if (normalized.equalsIgnoreCase(preferredLanguage))
                    {
                        selectGroupTrack(1, groupIndex, trackIndex);
                        return;
                    }
                }
            }
        }
        for (int groupIndex = 0; groupIndex < tracks.getGroups().size(); groupIndex++)
        {
            Tracks.Group group = tracks.getGroups().get(groupIndex);
            if (group.getType() == C.TRACK_TYPE_AUDIO && group.length > 0)
            {
                selectGroupTrack(1, groupIndex, 0);
                return;
            }
        }
    }

    @Override
    public void onVideoTrackSelect(ITrackInfo trackInfo)
    {
        if (mListener != null)
        {
            mListener.onVideoTrackSelect(trackInfo);
        }
    }

    @Override
    public void onAudioTrackSelect(ITrackInfo trackInfo)
    {
        if (mListener != null)
        {
            mListener.onAudioTrackSelect(trackInfo);
        }
    }

    @Override
    public void onSubtitleTrackSelect(ITrackInfo trackInfo)
    {
        if (mListener != null)
        {
            mListener.onSubtitleTrackSelect(trackInfo);
        }
    }

    @Override
    public void onLog(IMediaPlayer mp, String msg)
    {
        if (mListener != null)
        {
            mListener.onLog(mp, msg);
        }
    }

    @Override
    public void onLoadedData(String path, long size, int d, int fps, int track, String code)
    {
        if (mListener != null)
        {
            mListener.onLoadedData(path, size, d, fps, track, code);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp)
    {
        if (mListener != null)
        {
            mListener.onPrepared(mp);
        }
    }

    // Sets ERROR before forwarding. Returns false without a listener, otherwise whatever the
    // listener returns.
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra, String err)
    {
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        return mListener != null && mListener.onError(mp, what, extra, err);
    }

    @Override
    public void onCompletion(IMediaPlayer mp)
    {
        if (mListener != null)
        {
            mListener.onCompletion(mp);
        }
    }

    // Rendering start and buffering end both hide the artwork and stop the byte-count timer before
    // the event is forwarded.
    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra)
    {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == IMediaPlayer.MEDIA_INFO_BUFFERING_END)
        {
            mArtworkView.setVisibility(GONE);
            cancelTimer();
        }
        if (mListener != null)
        {
            mListener.onInfo(mp, what, extra);
        }
    }

    @Override
    public void onBitrateChange(int elapsedMs, long bytesTransferred, long bitrateEstimate)
    {
        if (mListener != null)
        {
            mListener.onBitrateChange(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int heigth, int sar_num, int sar_den)
    {
        if (mListener != null)
        {
            mListener.onVideoSizeChanged(mp, width, heigth, sar_num, sar_den);
        }
    }

    // Both overloads update the cached buffer figures that getBufferPercentage and reset() deal
    // with.
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent)
    {
        mCurrentBufferPercentage = percent;
        if (mListener != null)
        {
            mListener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, long position)
    {
        mCurrentBufferPosition = position;
        if (mListener != null)
        {
            mListener.onBufferingUpdate(mp, position);
        }
    }

    // Returns value unchanged; uri does not affect the result.
    private static  String keepString(String value,Uri uri) {
        return value;
    }

    // Restarts the byte counter: it clears totalByte, cancels any running timer, then adds
    // getTcpSpeed() every 1000 ms on the timer's thread, starting at once. Example: three ticks at
    // 500000 bytes/s add 1500000.
    private void setTimer()
    {
        totalByte = 0L;
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                totalByte += getTcpSpeed();
            }
        }, 0L, 1000L);
    }

    // A cancelled Timer cannot be scheduled again, so the field is cleared and setTimer creates a
    // new one.
    private void cancelTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
}
