/*
 * Routes player view callbacks to VideoDetailActivity: reportPlayback queues a PlayAnalyticsTask
 * on AsyncLogger's executor, onSavePosition delegates to syncProgress, and setTitle ignores its
 * url.
 */
package xyz.zenvevik.feature.vod.mobile;

import app.playback.LiveViewCallbacks;
import xyz.dortavo.utils.AsyncLogger;
import xyz.dortavo.utils.PlayAnalyticsTask;

public final class VideoDetailActionListener implements LiveViewCallbacks {
    public final VideoDetailActivity activity;

    public VideoDetailActionListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTitle(String url) {
        activity.getClass();
    }

    @Override
    public void reportPlayback() {
        // Nothing is reported until both the player view and the presenter exist, and nothing is
        // reported while videoInfo is still null.
        if (activity.playerView == null || activity.videoController == null) {
            return;
        }

        if (activity.videoController.videoInfo != null) {
            int contentId = activity.videoController.videoInfo.getId();
            String contentName = activity.videoController.videoInfo.getImdbId();
            // The task receives the title shown in the full-screen controller and the activity's
            // sourceName, along with the getImdbId value and the content id.
            String hostName = activity.binding.controllerFull.getTitle().getText().toString();
            String hostname = activity.sourceName;
            PlayAnalyticsTask measureTask = new PlayAnalyticsTask(contentName, hostName, hostname, contentId);
            AsyncLogger.executor.execute(measureTask);
        }
    }

    @Override
    public void onSavePosition() {
        VideoDetailActivity.syncProgress(activity);
    }
}
