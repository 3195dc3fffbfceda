/*
 * Shows media played by IjkExo2MediaPlayer: a video surface in an aspect-ratio frame, an artwork
 * image over it and the player's text tracks on top. Each source call runs openVideo, which
 * releases the old player, builds a new one with this view as its listener, may swap its media
 * source for an encrypted-file or disk-cache one, attaches the current surface and prepares it.
 * Speed, volume, looping and a start position are kept in fields and applied in onPrepared. Player
 * events are passed on to the single listener.
 */
package tv.danmaku.ijk.media.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.RandomMediaExoDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * The player view over {@link IjkExo2MediaPlayer}: a video surface in an aspect-ratio frame, the
 * player's own text tracks above it and an artwork image. Each media source gets a new player;
 * its events reach the one listener set with {@link #addListener}.
 */
@SuppressLint("UnsafeOptInUsageError")
public class IjkVideoView extends BasePlayerView implements SurfaceHolder.Callback {

    /** The ijkplayer cache protocol prefix: such an URL is played through {@link CacheManager}. */
    private static final String CACHE_PREFIX = "ijkio:cache:ffio:";

    /**
     * Its aspect ratio follows onVideoSizeChanged, and its scaling follows setResizeMode.
     */
    private final AspectRatioFrameLayout mContentFrame;
    private final SurfaceView mSurfaceView;
    private final SubtitleView mSubtitleView;
    private final ImageView mArtworkView;
    /**
     * Replaced by each openVideo and null after stop or release, so every use checks for null or
     * goes through isInPlaybackState.
     */
    private IjkExo2MediaPlayer mMediaPlayer;
    private IMediaPlayer.Listener mListener;
    /** Runs when the player reports that the first video frame is rendered, before the listener hears it. */
    public Runnable callback;
    /**
     * Set only while the SurfaceView's surface exists; openVideo prefers it over mSurface.
     */
    private SurfaceHolder mSurfaceHolder;
    private Surface mSurface;
    /**
     * mCurrentState is what the player is in; mTargetState is what the screen last asked for, so a
     * pause made while preparing still applies once prepared.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * Reset for each source and summed in onBitrateChange.
     */
    private long mTotalBytes;
    /**
     * The position to seek to in onPrepared; seekTo also writes it while no player is ready.
     */
    private long mStartPosition;
    /**
     * Turns off start-position seeks, the seek-back in start(), and both canSeek methods.
     */
    private boolean mLive;
    /**
     * Speed and volume outlive each player and are applied to the next one in onPrepared.
     */
    private float mSpeed = 1f;
    private float mVolume = 1f;
    private boolean mLooping;
    private int mVideoWidth;
    private int mVideoHeight;

    public IjkVideoView(@NonNull Context context) {
        this(context, null);
    }

    public IjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContentFrame = new AspectRatioFrameLayout(context);
        mSurfaceView = new SurfaceView(context);
        // Without this callback surfaceCreated and surfaceDestroyed never run, and the player has
        // no display.
        mSurfaceView.getHolder().addCallback(this);
        mContentFrame.addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Children are added as video frame, then artwork, then subtitles, so later ones draw over
        // earlier ones.
        addView(mContentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mArtworkView = new ImageView(context);
        mArtworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mArtworkView.setVisibility(GONE);
        addView(mArtworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSubtitleView = new SubtitleView(context);
        // The starting text size comes from IjkPlayerRuntime until setSubtitleSize or
        // setSubtitleSizePx changes it.
        mSubtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, IjkPlayerRuntime.getSubtitleSize());
        addView(mSubtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // --- Sources ---

    /** Renders into a texture (a Flutter texture entry) instead of this view's own surface. */
    public void setExoPlayer(SurfaceTexture texture) {
        // The surface goes to the current player now; openVideo gives it to later players only
        // while no SurfaceHolder exists.
        mSurface = new Surface(texture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    /** Every player type plays through IjkExo2MediaPlayer. */
    @Override
    public void setPlayer(int decodeType) {
    }

    /** ExoPlayer picks its decoders itself. */
    @Override
    public void decode(int decode) {
    }

    /** The language is not used here: the player takes the audio language from IjkPlayerRuntime. */
    @Override
    public void setMediaSource(String path, int start, String cookie) {
        mLive = false;
        // The cache prefix is cut off, so the player and the cache both see the plain URL; the
        // cookie is not passed on and headers are empty.
        boolean cached = path.startsWith(CACHE_PREFIX);
        openVideo(Uri.parse(cached ? path.substring(CACHE_PREFIX.length()) : path), new HashMap<>(), start, cached, null);
    }

    @Override
    public void setMediaSourceLive(MediaSource source) {
        mLive = true;
        // Live sources always start at 0 and keep their own headers.
        openVideo(source.getUri(), source.getHeaders(), 0, false, null);
    }

    @Override
    public void setMediaSourceStart(String path, int start, String cookie) {
        // The same as setMediaSource: the start position is applied in onPrepared.
        setMediaSource(path, start, cookie);
    }

    /**
     * A downloaded file, stored encrypted: it is read through {@link RandomMediaExoDataSource}
     * with the given password.
     */
    @Override
    public void setMediaSourceStart(File file, String path, int start, String cookie) {
        mLive = false;
        // A missing file is reported through onError with no player, and nothing is opened.
        if (file == null || !file.isFile()) {
            onError(null, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0, "Local file not found");
            return;
        }
        // The path argument is the password here, and no headers are sent.
        openVideo(Uri.fromFile(file), null, start, false, path);
    }

    /**
     * The shared open path: it resets per-source state, builds and wires a new player and starts
     * async preparation; any RuntimeException goes to onError instead.
     */
    private void openVideo(Uri uri, @Nullable Map<String, String> headers, int start, boolean cached,
                           @Nullable String password) {
        // The old player's listener is cleared on release, so its late events cannot reach this
        // view after the switch.
        releasePlayer();
        mStartPosition = start;
        mVideoWidth = mVideoHeight = 0;
        mTotalBytes = 0;
        // The player gets the view's SubtitleView, so its text tracks draw there.
        mMediaPlayer = new IjkExo2MediaPlayer(getContext(), mSubtitleView);
        mMediaPlayer.setListener(this);
        try {
            // The branches below replace the media source the player holds after setDataSource.
            mMediaPlayer.setDataSource(getContext(), uri, headers);
            SimpleCache cache = CacheManager.getInstance().getCache();
            if (password != null) {
                // The password provider gives the same password for any file URI.
                mMediaPlayer.mMediaSource = new ProgressiveMediaSource.Factory(
                        new RandomMediaExoDataSource.Factory(fileUri -> password))
                        .createMediaSource(MediaItem.fromUri(uri));
            } else if (cached && cache != null && mMediaPlayer.mMediaSource instanceof ProgressiveMediaSource) {
                mMediaPlayer.mMediaSource = new ProgressiveMediaSource.Factory(new CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(mMediaPlayer.getOkHttpDataSourceFactory()))
                        .createMediaSource(MediaItem.fromUri(uri));
            }
            // If neither a holder nor a texture surface exists yet, surfaceCreated attaches one
            // later.
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            } else if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setLooping(mLooping);
            mMediaPlayer.prepareAsync();
            // The target is playing, so onPrepared keeps playing unless pause() is called before
            // preparation ends.
            mCurrentState = STATE_PREPARING;
            mTargetState = STATE_PLAYING;
        } catch (RuntimeException e) {
            onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0, String.valueOf(e.getMessage()));
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            // The listener is detached before release, so a released player cannot change this
            // view's state.
            mMediaPlayer.setListener(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    // --- IMediaPlayer.Listener: the player's events, passed on to the screen ---

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The player starts playing once prepared; a screen that paused first gets it paused.
        mCurrentState = mTargetState == STATE_PLAYING ? STATE_PLAYING : STATE_PREPARED;
        // The target state decides: a screen that paused while preparing gets a paused player.
        if (mCurrentState != STATE_PLAYING) {
            mMediaPlayer.pause();
        }
        mMediaPlayer.setVolume(mVolume, mVolume);
        mMediaPlayer.setSpeed(mSpeed);
        // A start position of 0 or less means no seek, and live sources never seek.
        if (!mLive && mStartPosition > 0) {
            mMediaPlayer.seekTo(mStartPosition);
        }
        if (mListener != null) {
            mListener.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // ENDED still counts as a playback state, so start() and seekTo still reach the player
        // after completion.
        mCurrentState = STATE_ENDED;
        mTargetState = STATE_ENDED;
        if (mListener != null) {
            mListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra, String err) {
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        // The result is the listener's answer, or false when no listener is set.
        return mListener != null && mListener.onError(mp, what, extra, err);
    }

    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra) {
        // The callback runs before the listener hears the same event.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && callback != null) {
            callback.run();
        }
        if (mListener != null) {
            mListener.onInfo(mp, what, extra);
        }
    }

    @Override
    public void onLog(IMediaPlayer mp, String msg) {
        if (mListener != null) {
            mListener.onLog(mp, msg);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        mVideoWidth = width;
        mVideoHeight = height;
        if (width > 0 && height > 0) {
            // Width times the pixel aspect ratio, over height: 720x576 with sar 16/15 gives
            // 720*16/15/576 = 1.333. A denominator of 0 counts as square pixels.
            mContentFrame.setAspectRatio(width * (sarDen > 0 ? (float) sarNum / sarDen : 1f) / height);
        }
        if (mListener != null) {
            mListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, long position) {
        if (mListener != null) {
            mListener.onBufferingUpdate(mp, position);
        }
    }

    @Override
    public void onBitrateChange(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        // Negative samples are ignored, so the total never goes down.
        mTotalBytes += Math.max(bytesTransferred, 0);
        if (mListener != null) {
            mListener.onBitrateChange(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }

    @Override
    public void onLoadedData(String path, long bitrate, int fps, int width, int height, String codecs) {
        if (mListener != null) {
            mListener.onLoadedData(path, bitrate, fps, width, height, codecs);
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
    public void addListener(IMediaPlayer.Listener listener) {
        // Only one listener is kept; a new one replaces the old.
        mListener = listener;
    }

    @Override
    public void removeListener() {
        mListener = null;
    }

    // --- SurfaceHolder.Callback ---

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            // A player made before the surface existed gets its display here.
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mMediaPlayer != null) {
            // The player is detached from the surface that is going away.
            mMediaPlayer.setDisplay(null);
        }
    }

    // --- Playback ---

    private boolean isInPlaybackState() {
        // True for prepared, playing, paused and ended, and for any other state but error, idle
        // and preparing.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    /**
     * The player's start jumps to the default position, which is right for live; an on-demand
     * stream goes back to where it stood.
     */
    @Override
    public void start() {
        if (isInPlaybackState()) {
            // The position is read before start, because start jumps to the default position; an
            // on-demand stream seeks back to it.
            long resumeAt = getCurrentPosition();
            mMediaPlayer.start();
            if (!mLive && resumeAt > 0) {
                mMediaPlayer.seekTo(resumeAt);
            }
            mCurrentState = STATE_PLAYING;
        }
        // Set even when the player is not ready, so onPrepared starts playing.
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void start(int position) {
        // Before preparation the seek only stores the start position, which onPrepared then
        // applies.
        seekTo(position);
        start();
    }

    @Override
    public void pause() {
        // Only a playing player is paused; the target still becomes paused, so a player that is
        // still preparing pauses in onPrepared.
        if (isInPlaybackState() && mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void stop() {
        // Stop releases the player entirely; a new source call is needed to play again.
        releasePlayer();
    }

    @Override
    public void release() {
        releasePlayer();
        // Unlike stop, release also clears the cues on screen.
        mSubtitleView.setCues(null);
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(pos);
        } else {
            // Stored for onPrepared, which seeks only to positions above 0 on non-live sources.
            mStartPosition = pos;
        }
    }

    @Override
    public void seekTo(int pos) {
        seekTo((long) pos);
    }

    @Override
    public int getDuration() {
        if (!isInPlaybackState()) {
            return 0;
        }
        long duration = mMediaPlayer.getDuration();
        // An unknown duration reads as 0.
        return duration == C.TIME_UNSET ? 0 : (int) duration;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        int duration = getDuration();
        // Buffered position as a percent of duration: 30000 of 120000 ms gives 25; 0 while the
        // duration is unknown.
        return duration > 0 ? (int) (getBufferedPosition() * 100 / duration) : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return !mLive;
    }

    @Override
    public boolean canSeekForward() {
        return !mLive;
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer != null ? mMediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public int getPlaybackState() {
        // One of the STATE_ constants; IDLE after stop, release or before any source.
        return mCurrentState;
    }

    @Override
    public long getBufferedPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPosition() : 0;
    }

    @Override
    public long getTcpSpeed() {
        return mMediaPlayer != null ? mMediaPlayer.getTcpSpeed() : 0;
    }

    /** The bytes loaded for the current source, as the player's bandwidth samples count them. */
    @Override
    public long getTotalByte() {
        return mTotalBytes;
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
    public void setSpeed(float targetSpeed) {
        // Kept for the next player and applied now only to a prepared one.
        mSpeed = targetSpeed;
        if (isInPlaybackState()) {
            mMediaPlayer.setSpeed(targetSpeed);
        }
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Only the average is kept: 1.0 and 0.5 give 0.75, which the next player gets on both
        // channels.
        mVolume = (leftVolume + rightVolume) / 2;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /** The resize modes of media3's AspectRatioFrameLayout (0 fit, 3 fill, 4 zoom, ...). */
    @Override
    public void setResizeMode(int resizeMode) {
        mContentFrame.setResizeMode(resizeMode);
    }

    @Override
    public void setDrawableArtwork(Drawable drawable) {
        mArtworkView.setImageDrawable(drawable);
        // A null drawable hides the artwork view.
        mArtworkView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    // --- Tracks ---

    @Override
    public List<ITrackInfo> getTrackInfo() {
        // Empty when no player exists, so the track loops below do nothing then.
        return mMediaPlayer != null ? mMediaPlayer.getTrackInfo() : Collections.emptyList();
    }

    @Override
    public boolean haveTrack(int type) {
        for (ITrackInfo info : getTrackInfo()) {
            if (info.getTrackType() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getSelectedTrack(int trackType) {
        return mMediaPlayer != null ? mMediaPlayer.getSelectedTrack(trackType) : -1;
    }

    @Override
    public int getSelectedGroupTrack(int trackType) {
        return mMediaPlayer != null ? mMediaPlayer.getSelectedGroupTrack(trackType) : -1;
    }

    @Override
    public ITrackInfo getSelectedTrackInfo(int trackType) {
        // Video uses the player's own selected-video lookup rather than the index match below.
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return getSelectVideoTrackInfo();
        }
        for (ITrackInfo info : getTrackInfo()) {
            // A track matches when both its index and its group index equal the player's selection
            // for that type.
            if (info.getTrackType() == trackType && info.getIndex() == getSelectedTrack(trackType)
                    && info.getGroupIndex() == getSelectedGroupTrack(trackType)) {
                return info;
            }
        }
        return null;
    }

    public ITrackInfo getSelectVideoTrackInfo() {
        return mMediaPlayer != null ? mMediaPlayer.getSelectedVideoTrackInfo() : null;
    }

    /**
     * index counts the tracks of this type in list order, from 0. With switchManual the position
     * is sought again so that the new text track shows at once.
     */
    @Override
    public void selectTrack(int trackType, int groupIndex, boolean switchManual) {
        // typeIndex counts only tracks of trackType: in a list of audio, text, audio, trackType
        // audio with groupIndex 1 picks the third entry. No match does nothing.
        int typeIndex = -1;
        for (ITrackInfo info : getTrackInfo()) {
            if (info.getTrackType() == trackType && ++typeIndex == groupIndex) {
                // The position is taken before selection, so the seek returns to the same spot.
                long position = getCurrentPosition();
                mMediaPlayer.selectTrack(trackType, info.getGroupIndex(), info.getIndex());
                if (switchManual) {
                    mMediaPlayer.seekTo(position);
                }
                return;
            }
        }
    }

    @Override
    public void selectGroupTrack(int trackType, int groupIndex, int selectIndex) {
        // Indexes go to the player as given, with no range check here.
        if (mMediaPlayer != null) {
            mMediaPlayer.selectTrack(trackType, groupIndex, selectIndex);
        }
    }

    /** Audio tracks are turned off through the player; a text track is hidden. */
    @Override
    public void deselectTrack(int trackType, int groupIndex) {
        // Text is only hidden, and the track stays selected; audio goes to the player; other types
        // are ignored.
        if (trackType == C.TRACK_TYPE_TEXT) {
            closeSubtitleView();
        } else if (trackType == C.TRACK_TYPE_AUDIO && mMediaPlayer != null) {
            mMediaPlayer.deselectTrack(groupIndex + 1);
        }
    }

    // --- Text tracks ---

    @Override
    public void closeSubtitleView() {
        mSubtitleView.setVisibility(GONE);
    }

    public void setSubtitleEnable() {
        // The preference defaults to true, so subtitles show unless turned off.
        boolean enable = xyz.dortavo.utils.PreferenceStore.getInstance().getBoolean("sp_live_subtitle_enable", true);
        mSubtitleView.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void setInnerSubtitleView(int groupTrack, int track, boolean isAutoSetSubtitle) {
        // The view is made visible first, so the chosen track shows.
        mSubtitleView.setVisibility(VISIBLE);
        selectGroupTrack(C.TRACK_TYPE_TEXT, groupTrack, track);
    }

    @Override
    public void setSubtitleSize(int textSize) {
        // Sizes here are in sp; setSubtitleSizePx takes raw pixels.
        mSubtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public void setSubtitleSizePx(int px) {
        mSubtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    @Override
    public void setSubtitleBgEnable(boolean useWhiteSubtitle) {
        // The text is white with a black outline; the window behind it is black or transparent.
        mSubtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, useWhiteSubtitle ? Color.BLACK : Color.TRANSPARENT,
                Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null));
    }

    public void setSubtitleBottomPadding(int bottomPadding) {
        // Only the bottom padding changes; the other three sides are kept.
        mSubtitleView.setPadding(mSubtitleView.getPaddingLeft(), mSubtitleView.getPaddingTop(),
                mSubtitleView.getPaddingRight(), bottomPadding);
    }
}
