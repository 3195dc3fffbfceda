/*
 * Stand-in for the ijkplayer-java class tv.danmaku.ijk.media.player.AbstractMediaPlayer (the
 * library is not served by Maven Central): the listener plumbing that this project's players
 * (ui.IjkExo2MediaPlayer, ui.ExoPlaybackMediaPlayer) call, written from those callers.
 */
package tv.danmaku.ijk.media.player;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/** Base of a player: keeps its listener and hands each event to it. */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private IMediaPlayer.Listener mListener;

    public final void setListener(IMediaPlayer.Listener listener) {
        mListener = listener;
    }

    protected final void notifyOnPrepared() {
        if (mListener != null) {
            mListener.onPrepared(this);
        }
    }

    protected final void notifyOnCompletion() {
        if (mListener != null) {
            mListener.onCompletion(this);
        }
    }

    protected final void notifyOnBufferingUpdate(long position) {
        if (mListener != null) {
            mListener.onBufferingUpdate(this, position);
        }
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mListener != null) {
            mListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    protected final boolean notifyOnError(int what, int extra, String err) {
        return mListener != null && mListener.onError(this, what, extra, err);
    }

    protected final void notifyOnInfo(int what, int extra) {
        if (mListener != null) {
            mListener.onInfo(this, what, extra);
        }
    }

    protected final void notifyBitrateChange(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        if (mListener != null) {
            mListener.onBitrateChange(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }

    protected final void notifyLoadedData(String path, long bitrate, int fps, int width, int height, String codecs) {
        if (mListener != null) {
            mListener.onLoadedData(path, bitrate, fps, width, height, codecs);
        }
    }

    protected final void notifyAudioTrackSelect(ITrackInfo trackInfo) {
        if (mListener != null) {
            mListener.onAudioTrackSelect(trackInfo);
        }
    }

    protected final void notifyVideoTrackSelect(ITrackInfo trackInfo) {
        if (mListener != null) {
            mListener.onVideoTrackSelect(trackInfo);
        }
    }

    protected final void notifySubtitleTrackSelect(ITrackInfo trackInfo) {
        if (mListener != null) {
            mListener.onSubtitleTrackSelect(trackInfo);
        }
    }
}
