/*
 * Turns IjkVideoView player callbacks into tasks for a LivePlaybackSession. Each task is wrapped
 * in a TaskRunnable that carries this listener's generation and player, and is posted to the
 * session's mainHandler. Events therefore run on the main thread, and any event still queued when
 * stopPlayer clears that handler is dropped. One listener is created per playback attempt, so its
 * generation identifies that attempt.
 */
package app.live;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import tv.danmaku.ijk.media.player.PlaybackDiagnostics;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import app.common.CallbackInvoker;
import app.episode.MultiTaskRunnable;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class PlayerListener implements IMediaPlayer.Listener {
    public final LivePlaybackSession session;
    public final int generation;
    public final IjkVideoView player;
    public final LiveChannelEntity channel;

    public PlayerListener(LivePlaybackSession session, int generation, IjkVideoView listener, LiveChannelEntity channel) {
        this.session = session;
        this.generation = generation;
        this.player = listener;
        this.channel = channel;
    }

    /**
     * Every event goes through this method, so all of them share the same generation and player
     * wrapper.
     */
    public final void post(Runnable task) {
        session.mainHandler.post(new TaskRunnable(this, generation, player, task, 4));
    }

    @Override
    public final void onAudioTrackSelect(ITrackInfo trackInfo) {
        post(new CallbackInvoker(session.callback, 21));
    }

    @Override
    public final void onBitrateChange(int rendererType, long bitRate, long timestamp) {
        // The bitrate task gets this listener and the event timestamp, and the renderer type and
        // bitrate values are not passed on.
        post(new androidx.media3.exoplayer.audio.BitrateStatsUpdate(this, timestamp, 2));
    }

    @Override
    public final void onCompletion(IMediaPlayer mp) {
        // Completion goes to BackupSwitchTask with this attempt's channel and generation.
        post(new BackupSwitchTask(this, channel, generation));
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra, String msg) {
        // The error is only posted here. The code is resolved later on the main thread by
        // PlayerEventTask.
        post(new PlayerEventTask(this, what, extra, channel, generation, msg));
        return false;
    }

    @Override
    public final void onInfo(IMediaPlayer mp, int what, int extra) {
        post(new MultiTaskRunnable(what, generation, 1, this, channel, player));
    }

    @Override
    public final void onLog(IMediaPlayer mp, String log) {
        // Log lines produce a task only when they contain a display error code, so ordinary log
        // output is ignored.
        String error = PlaybackDiagnostics.getDisplayErrorCode(log);
        if (error != null) {
            post(new TaskRunnable(this, error, channel, generation, 2));
        }
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        post(new TaskRunnable(this, channel, generation, player));
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // Size changes post the same callback task as audio track selection, with the same kind.
        post(new CallbackInvoker(session.callback, 21));
    }

    @Override
    public final void onVideoTrackSelect(ITrackInfo trackInfo) {
        post(new TaskRunnable(this, trackInfo, channel, generation, 1));
    }
}
