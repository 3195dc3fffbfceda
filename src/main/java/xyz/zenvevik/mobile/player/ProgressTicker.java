/*
 * Runs one of two jobs for the video detail screen, chosen by kind. Kind 0 switches the screen
 * into a buffering state, and any other kind updates progress and reposts itself on the activity's
 * handler about once a second.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import android.view.View;

import com.bumptech.glide.load.engine.PlaybackHeartbeat;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import xyz.zenvevik.core.api.PlaybackReporter;

public final class ProgressTicker implements Runnable {
    public final int kind;
    public final VideoDetailActivity activity;

    public ProgressTicker(VideoDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoDetailActivity videoDetailActivity = this.activity;
                // lastInfoCode keeps the switch from repeating, so a second run while already
                // buffering does nothing and waiting is reported once per buffering start.
                if (videoDetailActivity.lastInfoCode != IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    videoDetailActivity.lastInfoCode = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
                    PlaybackReporter.getInstance().reportWaiting();
                    videoDetailActivity.binding.loadingText.setText("");
                    videoDetailActivity.binding.loading.setVisibility(View.VISIBLE);
                    videoDetailActivity.binding.playButton.setVisibility(View.GONE);
                    PlaybackHeartbeat bufferWatcher = videoDetailActivity.bufferWatcher;
                    if (bufferWatcher != null) {
                        bufferWatcher.e();
                        return;
                    }
                    return;
                }
                return;

            default:
                VideoDetailActivity videoDetailActivity2 = this.activity;
                // Progress is updated before the check, so one last update happens even on the run
                // that stops the loop.
                VideoDetailActivity.updateProgress(videoDetailActivity2);
                if (videoDetailActivity2.progressRunning && !videoDetailActivity2.isFinishing() && !videoDetailActivity2.isDestroyed()) {
                    // Reposting this instance continues the loop; it ends once progressRunning is
                    // false or the activity is finishing or destroyed, and it must be posted again
                    // to restart.
                    videoDetailActivity2.handler.postDelayed(this, 1000L);
                    return;
                }
                return;
        }
    }
}
