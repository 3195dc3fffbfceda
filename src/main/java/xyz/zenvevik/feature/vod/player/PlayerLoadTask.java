/*
 * Background and follow-up jobs for a VodPlayerController, chosen by a kind code. The index field
 * means a session id, a string resource id or an episode position, depending on kind. Kind 0 finds
 * the download matching the intent's downloadId and posts a PlayerRefreshTask to the UI thread to
 * start it; kind 1 shows a short toast. Other kinds fetch the source list for the chosen episode
 * and pick a default URL. They then update the controller and PlayerActivity, stop the old
 * heartbeat work and start a PlayerReloadTask thread.
 */
package xyz.zenvevik.feature.vod.player;

import xyz.zenvevik.core.player.PlaybackScheduler;
import android.app.Activity;
import android.widget.Toast;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.drive_hunter.R;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;

public final class PlayerLoadTask implements Runnable {
    public final int kind;
    public final VodPlayerController player;
    public final int index;

    public PlayerLoadTask(VodPlayerController player, int index, int kind) {
        this.kind = kind;
        this.player = player;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                VodPlayerController player = this.player;
                // 会话已变化时忽略
                if (this.index != player.sessionId) {
                    return;
                }

                // Nothing happens once the activity is gone or null.
                if (!player.isActivityGone()) {
                    Activity activity = player.activity;

                    if (activity != null) {
                        String string = activity.getIntent()
                                .getStringExtra("downloadId");

                        // The first download whose id equals the extra wins. With no match,
                        // downloadFile keeps its previous value and the refresh task still runs.
                        for (DownloadFile df : DownloadManager.getInstance().downloadTaskList) {
                            if (Objects.equals(df.getDownloadId(), string)) {
                                player.downloadFile = df;
                                break;
                            }
                        }

                        player.runOnUiThread(new PlayerRefreshTask(player, 0));
                    }
                }
            }
            case 1 -> {
                VodPlayerController player = this.player;
                // Uses the app context so the toast does not depend on the activity staying alive.
                Toast.makeText(AppState.getInstance().context,
                        player.activity.getString(this.index),
                        Toast.LENGTH_SHORT)
                        .show();
            }
            default -> {
                VodPlayerController player = this.player;
                int index = this.index;
                String url = VideoSourceSelector.pickDefaultSource(RemoteApiHelper.getInstance()
                        .fetchListSync(player.videoInfo.getId(),
                                ((SeriesEntity) player.seriesList.get(index)).getVideoId()));

                // A null or empty URL leaves the current episode untouched and shows the no-source
                // message.
                if (url != null && !url.isEmpty()) {
                    player.playerView.getCurrentPosition();
                    player.playerView.getDuration();
                    player.currentIndex = index;
                    int videoId = ((SeriesEntity) player.seriesList.get(index)).getVideoId();
                    player.refreshHeader();

                    androidx.compose.runtime.snapshots.ScreenItemListener optionState = player.optionState;

                    // Without optionState, only the controller's index and header change and no
                    // reload starts.
                    if (optionState != null) {
                        int currentDuration = ((SeriesEntity) player.seriesList.get(index)).getCurrentDuration();
                        PlayerActivity playerActivity = (PlayerActivity) optionState.owner;
                        // The old id is read before it is overwritten, so recordPlayback receives
                        // the episode being left.
                        int previousVideoId = playerActivity.videoId;

                        playerActivity.videoId = videoId;
                        playerActivity.url = url;
                        playerActivity.recordPlayback(previousVideoId);

                        PlaybackScheduler heartbeatTask = playerActivity.heartbeatTask;

                        // Progress and status work is stopped, and the cache executor is shut down
                        // and cleared, so the reload starts without the previous episode's
                        // background work.
                        if (heartbeatTask != null) {
                            heartbeatTask.stopProgress();
                            heartbeatTask.stopStatus();
                            ExecutorService executorService = heartbeatTask.cacheExecutor;
                            if (executorService != null) {
                                executorService.shutdownNow();
                                heartbeatTask.cacheExecutor = null;
                            }
                        }

                        // The episode's stored currentDuration is handed to the reload task, which
                        // runs on a new thread.
                        PlayerReloadTask videoLoadTask = new PlayerReloadTask(playerActivity, currentDuration, 0);
                        Thread thread = new Thread(videoLoadTask);
                        thread.start();
                    }
                } else {
                    player.showMessage(R.string.no_video_source);
                }
            }
        }
    }
}
