/*
 * An abstract FrameLayout that fixes the control surface every concrete player view must offer:
 * source loading, playback control, track selection, subtitle styling and status queries. It also
 * takes on the MediaController.MediaPlayerControl and IMediaPlayer.Listener contracts and leaves
 * their methods to subclasses, so one view can drive standard media controls and receive player
 * events itself. Apart from the constructors, only setSubtitleSizePx has a body here.
 */
package tv.danmaku.ijk.media.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public abstract class BasePlayerView extends FrameLayout implements MediaController.MediaPlayerControl, IMediaPlayer.Listener {

    /**
     * These are playback-state codes for subclasses. ERROR is the only negative value, and the
     * rest run from 0 to 5 in order from IDLE to ENDED.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_ENDED = 5;

    /**
     * The three constructors mirror FrameLayout's, so subclasses can be created in code or
     * inflated from XML with attributes and a default style.
     */
    public BasePlayerView(@NonNull Context context) {
        super(context);
    }

    public BasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // --- Setters & Init ---
    public abstract void setPlayer(int decodeType);
    public abstract void setMediaSource(String path, int start, String cookie);
    public abstract void setMediaSourceLive(MediaSource source);
    public abstract void setMediaSourceStart(String path, int start, String cookie);
    public abstract void setMediaSourceStart(File file, String path, int start, String cookie);
    public abstract void setResizeMode(int resizeMode);
    public abstract void setDrawableArtwork(Drawable drawable);
    public abstract void setSpeed(float targetSpeed);
    public abstract void setLooping(boolean looping);
    public abstract void decode(int decode);
    public abstract void setVolume(float leftVolume, float rightVolume);
    public abstract void release();
    public abstract void stop();

    public abstract void closeSubtitleView();
    public abstract void setInnerSubtitleView(int toggle,int trackType,boolean cycle);
    // --- Listeners ---
    public abstract void addListener(IMediaPlayer.Listener listener);
    public abstract void removeListener();

    // --- Track Selection ---
    public abstract void selectTrack(int trackType, int groupIndex, boolean switchManual);
    public abstract void selectGroupTrack(int trackType, int groupIndex, int selectIndex);
    public abstract void deselectTrack(int trackType, int groupIndex);

    public abstract int getSelectedGroupTrack(int trackType);

    public abstract int getSelectedTrack(int trackType);
    public abstract ITrackInfo getSelectedTrackInfo(int trackType);

    // --- Getters ---
    public abstract float getSpeed();
    public abstract List<ITrackInfo> getTrackInfo();
    public abstract boolean haveTrack(int type);
    public abstract int getPlaybackState();
    public abstract long getTcpSpeed();
    public abstract long getTotalByte();
    public abstract long getBufferedPosition();
    public abstract int getVideoHeight();
    public abstract int getVideoWidth();
    public abstract void seekTo(long pos);
    /** Seeks to position (ms), then starts playback. */
    public abstract void start(int position);
    public abstract void setSubtitleSize(int textSize);
    /**
     * By default the pixel value is passed unchanged to setSubtitleSize. A subclass that treats
     * setSubtitleSize as a different unit must override this to convert.
     */
    public void setSubtitleSizePx(int px) {
        setSubtitleSize(px);
    }
    public abstract void setSubtitleBgEnable(boolean useWhiteSubtitle);
}
