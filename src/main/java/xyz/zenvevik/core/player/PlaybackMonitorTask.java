/*
 * Runs one of four playback-maintenance jobs for a PlaybackHeartbeat, chosen by mode. Mode 0 hands
 * the reporting job to the controller's mainHandler. Mode 1 measures network speed and posts a
 * task carrying it. Mode 2 posts a release of the current player. Any other mode deals with the
 * current play path and reports progress on a new thread while the view is playing or prepared.
 * Every job reads player() and the view reference when it runs. A null player or a cleared view
 * makes mode 1 and the reporting job do nothing, and a null player does the same for mode 2.
 */
package xyz.zenvevik.core.player;

import android.os.Handler;

import androidx.emoji2.text.MultiCaptureTask;

import com.bumptech.glide.load.engine.PlaybackHeartbeat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import controls.PlayerHandle;
import app.live.PlayerEventTask;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AppLogger;
public final class PlaybackMonitorTask implements Runnable {
    public final PlaybackHeartbeat owner;
    public final int mode;

    public PlaybackMonitorTask(PlaybackHeartbeat controller, int mode) {
        this.mode = mode;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 3 falls into the default branch, so this runs the reporting job on the thread
            // behind mainHandler rather than on the current one.
            case 0:
                ((Handler) this.owner.mainHandler).post(new PlaybackMonitorTask(this.owner, 3));
                return;
            case 1:
                PlaybackHeartbeat controller = this.owner;
                PlayerHandle player = controller.player();
                Reference speedViewRef = (WeakReference) controller.viewRef;
                BasePlayerView speedView;
                if (speedViewRef == null) {
                    speedView = null;
                } else {
                    speedView = (BasePlayerView) speedViewRef.get();
                }
                if (player != null && speedView != null) {
                    long tcpSpeed = speedView.getTcpSpeed();
                    // A TCP speed of zero from the view falls back to AppUtils.getNetworkSpeed().
                    // Otherwise the value is a formatted size with "/s" appended.
                    String speed = tcpSpeed != 0 ? AppUtils.formatSize(tcpSpeed) + "/s" : AppUtils.getNetworkSpeed();
                    AppLogger.getInstance().log("speed = " + speed);
                    ((Handler) controller.mainHandler).post(new MultiCaptureTask(controller, player, speed, 16));
                    return;
                }
                return;
            case 2:
                PlaybackHeartbeat controller2 = this.owner;
                PlayerHandle player2 = controller2.player();
                // PlaybackSessionTask mode 0 releases this handle only if it is still the
                // controller's current player when it runs.
                if (player2 != null) {
                    ((Handler) controller2.mainHandler).post(new PlaybackSessionTask(controller2, player2, 0));
                    return;
                }
                return;
            default:
                PlaybackHeartbeat controller3 = this.owner;
                String url = (String) controller3.playPath;
                PlayerHandle player3 = controller3.player();
                if (player3 == null) {
                    return;
                }
                // SMB streams and local files (isLocalFile()) are stopped instead of reported.
                if (controller3.isLocalFile() || ((String) controller3.playPath).startsWith("smb://")) {
                    player3.stop();
                    return;
                }
                Reference playerViewRef = (WeakReference) controller3.viewRef;
                BasePlayerView playerView;
                if (playerViewRef == null) {
                    playerView = null;
                } else {
                    playerView = (BasePlayerView) playerViewRef.get();
                }
                if (playerView != null && (playerView.getPlaybackState() == BasePlayerView.STATE_PLAYING || playerView.getPlaybackState() == BasePlayerView.STATE_PREPARED)) {
                    // The report runs on a new thread with position, buffered position (cast to
                    // int) and duration taken now. url holds playPath as read at the start of this
                    // run.
                    new Thread(new PlayerEventTask(controller3, url, playerView.getCurrentPosition(), (int) playerView.getBufferedPosition(), playerView.getDuration(), player3)).start();
                    return;
                }
                return;
        }
    }
}
