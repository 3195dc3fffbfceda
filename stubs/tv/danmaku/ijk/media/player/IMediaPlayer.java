/*
 * Stand-in for the ijkplayer-java interface tv.danmaku.ijk.media.player.IMediaPlayer (the library
 * is not served by Maven Central). It carries the members that this project's players
 * (ui.IjkExo2MediaPlayer, ui.ExoPlaybackMediaPlayer) implement and the single Listener interface
 * that this project's views and screens implement, written from those callers. The info and error
 * codes are the ones the project's own code uses for the same events (ui.ExoLiveVideoView, and
 * android.media.MediaPlayer, which ui.IjkExo2MediaPlayer reports with).
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/** A media player driven through the Android MediaPlayer-style calls. */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
    int MEDIA_INFO_BUFFERING_START = MediaPlayer.MEDIA_INFO_BUFFERING_START;
    int MEDIA_INFO_BUFFERING_END = MediaPlayer.MEDIA_INFO_BUFFERING_END;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    int MEDIA_ERROR_UNKNOWN = MediaPlayer.MEDIA_ERROR_UNKNOWN;

    void setDisplay(SurfaceHolder sh);

    void setDataSource(Context context, Uri uri, Map<String, String> headers);

    void setDataSource(FileDescriptor fd) throws IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(String path);

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long time) throws IllegalStateException;

    long getCurrentPosition();

    long getBufferedPosition();

    long getDuration();

    void release();

    void reset();

    void setVolume(float leftVolume, float rightVolume);

    int getAudioSessionId();

    void setLogEnabled(boolean enable);

    boolean isPlayable();

    void setAudioStreamType(int streamtype);

    void setKeepInBackground(boolean keepInBackground);

    int getVideoSarNum();

    int getVideoSarDen();

    void setWakeMode(Context context, int mode);

    void setLooping(boolean looping);

    boolean isLooping();

    /** The tracks of the current source (ui.ExoPlaybackMediaPlayer and ui.IjkExo2MediaPlayer list them). */
    List<ITrackInfo> getTrackInfo();

    ITrackInfo getSelectedVideoTrackInfo();

    int getSelectedTrack(int trackType);

    int getSelectedGroupTrack(int trackType);

    void selectTrack(int track);

    void selectTrack(int trackType, int groupIndex, int trackIndex);

    void deselectTrack(int track);

    void setSurface(Surface surface);

    void setSpeed(float speed);

    float getSpeed();

    long getTcpSpeed();

    long getVideoCachedBytes();

    long getVideoCachedDuration();

    boolean getCurrentFrame(Bitmap bmp);

    void setOption(int category, String name, String value);

    void setOption(int category, String name, long value);

    /**
     * Receives a player's events. The first five are answered by every listener; the others are
     * optional.
     */
    interface Listener {
        void onPrepared(IMediaPlayer mp);

        void onCompletion(IMediaPlayer mp);

        /** Returns true when the error was handled. */
        boolean onError(IMediaPlayer mp, int what, int extra, String err);

        void onInfo(IMediaPlayer mp, int what, int extra);

        void onLog(IMediaPlayer mp, String msg);

        default void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        }

        default void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }

        default void onBufferingUpdate(IMediaPlayer mp, long position) {
        }

        default void onBitrateChange(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        }

        default void onLoadedData(String path, long bitrate, int fps, int width, int height, String codecs) {
        }

        default void onAudioTrackSelect(ITrackInfo trackInfo) {
        }

        default void onVideoTrackSelect(ITrackInfo trackInfo) {
        }

        default void onSubtitleTrackSelect(ITrackInfo trackInfo) {
        }
    }
}
