/*
 * Connects episode switching, player setup and error-dialog retry to a VideoDetailActivity.
 * playSourceAt finds a video id's position in the presenter's episode list, shows loading, then
 * hands the id, position and list to an EpgNowTaskRunnable on a new thread. initPlayer builds the
 * SubtitleManager, points it at the activity's subtitle views and player, and installs it as the
 * presenter's playerController. onConfirm retries by running VideoDetailRunnable action 8 on a
 * background thread; action 8 falls to that class's source-refresh branch.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import callbacks.ConfirmListener;
import app.binding.VideoDetailBinding;
import xyz.zenvevik.feature.live.data.epg.EpgNowTaskRunnable;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.dortavo.utils.AppLogger;

public final class EpisodeSelectListener implements ConfirmListener {
    public final VideoDetailActivity activity;

    public EpisodeSelectListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Episodes are mapped through VodMultiHandler(9) and searched for the boxed Integer videoId.
     * If nothing matches, index is -1 and is passed on as is.
     */
    public void playSourceAt(int videoId) {
        VideoDetailActivity owner = this.activity;
        final ArrayList seasonEpisodes = owner.videoController.episodeList;
        // An empty episode list returns before loading is shown or any thread is started.
        if (seasonEpisodes.isEmpty())
            return;
        List normalizeds = com.annimon.stream.Stream.of(seasonEpisodes).map(new VodMultiHandler(9)).toList();
        int index = normalizeds.indexOf(videoId);
        owner.showLoading();
        new Thread(new EpgNowTaskRunnable(owner, videoId, index, seasonEpisodes, 4)).start();
    }

    public void initPlayer() {
        final VideoDetailActivity owner = this.activity;
        owner.getClass();

        owner.subtitleManager = SubtitleManager.getInstance();

        VideoDetailPresenter controller = owner.videoController;
        // Offline mode loads subtitles from the folder of the local file, so "/data/v/ep1.mp4"
        // gives "/data/v"; sourcePath must then contain a '/'.
        String subtitlePathToLoad = controller.isOfflineMode
                ? owner.sourcePath.substring(0, owner.sourcePath.lastIndexOf("/"))
                : owner.getSubtitlePath();
        owner.subtitleManager.init(owner, controller.isOfflineMode, controller.downloadId, true, subtitlePathToLoad);
        VideoDetailBinding binding = owner.binding;
        owner.subtitleManager.attach(owner, binding.subtitleViewVer, binding.tvSubtitleLoading);
        // A weak reference does not keep the player from being garbage-collected.
        owner.subtitleManager.playerRef = new WeakReference<>(owner.videoPlayer);
        controller.playerController = owner.subtitleManager;

        // With no videoInfo loaded, the my-list button keeps its current visibility.
        if (null != controller.videoInfo) {
            if (VideoDetailActivity.hasHiddenTag(controller.videoInfo.getTags()))
                owner.binding.llMyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfirm() {
        VideoDetailActivity owner = this.activity;
        owner.getClass();
        AppLogger.getInstance().debug("onErrorConfirmClick: refresh source and retry play");
        // The refresh branch may call getEpisodeSourcesBlocking, so it runs off the UI thread.
        new Thread(new VideoDetailRunnable(owner, 8)).start();
    }

    @Override
    public void onCancel() {
    }
}
