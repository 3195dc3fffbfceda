/*
 * Forwards media player events to the video detail activity. Completion and prepared are ignored
 * once playback is stopped, and completion is also ignored while the activity is finishing or
 * destroyed. Errors and prepared are held back from the activity while an ad is showing, although
 * the error codes are always recorded. Log lines are cleaned and sent to the app logger with an
 * ijkPlayer tag.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.ads.AdEventRouter;
import xyz.dortavo.utils.AppLogger;
public final class PlayerEventListener implements IMediaPlayer.Listener {
    public final VideoDetailActivity activity;

    public PlayerEventListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        VideoDetailActivity videoDetailActivity = activity;
        if (!videoDetailActivity.playbackStopped && !videoDetailActivity.isFinishing() && !videoDetailActivity.isDestroyed()) {
            videoDetailActivity.binding.playButton.setStop();
            PlaybackReporter.getInstance().reportPlayEnded();
            // The play button is set to stopped and the end is reported before the next episode
            // starts.
            videoDetailActivity.playerController.playNextEpisode();
        }
    }

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra, String message) {
        VideoDetailActivity videoDetailActivity = activity;
        // The codes are saved before the ad check, so they stay on the activity even when the
        // error is not handled.
        videoDetailActivity.errorWhat = what;
        videoDetailActivity.errorExtra = extra;
        if (!AdEventRouter.getInstance().isAdShowing()) {
            videoDetailActivity.handlePlayError();
        }
        // True is returned in every case, whether or not an ad is showing.
        return true;
    }

    @Override
    public final void onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        WeakReference weakReference = VideoDetailActivity.instanceRef;
        activity.handleInfo(what);
    }

    @Override
    public final void onLog(IMediaPlayer iMediaPlayer, String message) {
        WeakReference weakReference = VideoDetailActivity.instanceRef;
        activity.getClass();
        if (message != null) {
            // " robin a\nb " is trimmed to "robin a\nb", loses "robin " and then the newline, and
            // is logged as "ab".
            AppLogger.getInstance().log("ijkPlayer", message.trim().replace("robin ", "").replace("\n", ""));
        }
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        VideoDetailActivity videoDetailActivity = activity;
        if (!videoDetailActivity.playbackStopped) {
            VideoPlayerController videoPlayerController = videoDetailActivity.playerController;
            if (videoPlayerController != null) {
                // The download task id is copied even while an ad is showing; only
                // onPlayerPrepared waits on the ad.
                videoDetailActivity.downloadTaskId = videoPlayerController.downloadTaskId;
                if (!AdEventRouter.getInstance().isAdShowing()) {
                    videoDetailActivity.onPlayerPrepared();
                }
            }
        }
    }
}
