package app.episode;

import app.sports.ViewTypeAdapter;

import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.mobile.player.VideoPlayerController;
import xyz.zenvevik.mobile.player.DetailTask;
import xyz.zenvevik.mobile.player.ArtworkLoadTask;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.LayoutDialogSelectSeriesBinding;
import app.binding.VideoDetailBinding;

/**
 * 加载剧集列表并显示对话框
 */
public final class SeriesLoadTask implements Runnable {
    /**
     * The fields are reused by both modes. In mode 0, generation holds the season number and
     * seasonKey holds the dialog binding; in mode 1, seasonKey holds the play URL string and extra
     * holds the RecordEntity.
     */
    public final BaseActivity activity;
    public final int seriesId;
    public final int generation;
    public final Object seasonKey;
    public final ArrayList items;
    public final Object extra;
    public final List episodeList;
    public final int index;
    public final int mode;

    public SeriesLoadTask(int seriesId, int seasonNumber, int currentIndex, ViewTypeAdapter adapter,
                   ArrayList selectedEpisodes, List seasons, PlayerActivity activity,
                   LayoutDialogSelectSeriesBinding binding) {
        this.mode = 0;
        this.seriesId = seriesId;
        this.generation = seasonNumber;
        this.activity = activity;
        this.seasonKey = binding;
        this.items = selectedEpisodes;
        this.extra = adapter;
        this.episodeList = seasons;
        this.index = currentIndex;
    }

    public SeriesLoadTask(VideoDetailActivity activity, int seriesId, String seasonKey, int generation,
                   ArrayList items, int index, RecordEntity record, List seasons) {
        this.mode = 1;
        this.activity = activity;
        this.seriesId = seriesId;
        this.seasonKey = seasonKey;
        this.generation = generation;
        this.items = items;
        this.index = index;
        this.extra = record;
        this.episodeList = seasons;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: { // PlayerActivity
                int seriesId = this.seriesId;
                int seasonIndex = this.generation;
                // The calling thread is captured here so SeasonListUpdater can discard the result
                // if SeasonUi.loaderThread has since changed.
                Thread currentThread = Thread.currentThread();
                List loadedEpisodes = null;
                try {
                    // An exception leaves loadedEpisodes as null, and the UI update still runs so
                    // the loading indicator is hidden.
                    loadedEpisodes = RemoteApiHelper.getInstance().getEpisodesSync(seriesId, null, seasonIndex);
                } catch (Exception e) {
                    // 忽略异常
                }
                PlayerActivity activity = (PlayerActivity) this.activity;
                // 在主线程更新UI
                activity.runOnUiThread(new SeasonListUpdater(currentThread, activity,
                        (LayoutDialogSelectSeriesBinding) this.seasonKey, loadedEpisodes,
                        items, (ViewTypeAdapter) extra, episodeList, generation, index));
                break;
            }
            default: { // VideoDetailActivity
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) this.activity;
                // This is dropped if the activity is gone or a newer load request has replaced
                // this one.
                if (videoDetailActivity.released || videoDetailActivity.isFinishing() || videoDetailActivity.isDestroyed())
                    break;
                if (this.seriesId != videoDetailActivity.loadRequestId) break;
                String seasonKey = (String) this.seasonKey;
                if (seasonKey == null || seasonKey.isEmpty()) {
                    Toast.makeText(videoDetailActivity.getApplicationContext(), R.string.no_video_source, Toast.LENGTH_SHORT).show();
                    break;
                }
                VideoPlayerController controller = videoDetailActivity.playerController;
                // Reselecting the same episode at the same URL does nothing, which avoids
                // restarting playback.
                if (generation == controller.downloadTaskId && seasonKey.equals(videoDetailActivity.currentPlayUrl))
                    break;
                controller.hideControls();
                videoDetailActivity.stopPlayback();
                videoDetailActivity.resetPlayerViews();
                ArrayList seasonEpisodes = controller.seasonEpisodes;
                seasonEpisodes.clear();
                seasonEpisodes.addAll(items);
                controller.selectedEpisodeIndex = index;
                // index must be valid for items, or get throws after playback has already been
                // stopped.
                controller.series = (SeriesEntity) items.get(index);
                controller.downloadTaskId = generation;
                RecordEntity playRecord = (RecordEntity) extra;
                // If there is no record, playback starts at position 0 and seasonSwitchIndex
                // defaults to 1.
                videoDetailActivity.startPosition = (playRecord == null || playRecord.getPlayTime() == null)
                        ? 0 : playRecord.getPlayTime();
                controller.seasonSwitchIndex = (playRecord == null || playRecord.getHardwareDecode() == null)
                        ? 1 : playRecord.getHardwareDecode();
                controller.subtitleOffset = (playRecord == null) ? null : playRecord.getSubtitleDelay();
                VideoSourceSelector sourceSelector = controller.playerSession;
                if (sourceSelector != null) {
                    sourceSelector.setSources(episodeList);
                    if (controller.activity != null && !controller.activity.isDestroyed() && !controller.activity.isFinishing()) {
                        controller.activity.runOnUiThread(new DetailTask(controller, 10));
                    }
                }
                videoDetailActivity.currentPlayUrl = seasonKey;
                String displayName = "S" + controller.series.getSeasonNumber()
                        + ".E" + controller.series.getEpisodeNumber()
                        + " · " + ((VideoDetailBinding) videoDetailActivity.binding).videoTitle.getText().toString();
                controller.fullControlView.getTitle().setText(displayName);
                controller.selectSeason(controller.series.getSeasonNumber());
                String backdrop = controller.playbackTitle;
                // Backdrop paths are looked up only when playbackTitle is non-empty; otherwise the
                // title value itself is passed on.
                if (backdrop != null && !backdrop.isEmpty()) {
                    backdrop = controller.videoInfo.getWideBackdropPath();
                    if (backdrop == null || backdrop.isEmpty()) {
                        backdrop = controller.videoInfo.getBackdropPath();
                    }
                }
                controller.activity.runOnUiThread(new ArtworkLoadTask(controller, backdrop, 0));
                // The old subtitle manager is released before a new one is created and bound, so
                // no two managers stay active. playerCore must point to the new one before
                // startPlayback.
                videoDetailActivity.subtitleManager.release();
                videoDetailActivity.subtitleManager = SubtitleManager.getInstance();
                videoDetailActivity.subtitleManager.initialize(videoDetailActivity, controller.playInfo, generation, true, videoDetailActivity.getSubtitleConfig());
                videoDetailActivity.subtitleManager.bindViews(videoDetailActivity,
                        ((VideoDetailBinding) videoDetailActivity.binding).subtitleViewVer,
                        ((VideoDetailBinding) videoDetailActivity.binding).tvSubtitleLoading);
                videoDetailActivity.subtitleManager.listenerRef = new WeakReference<>(videoDetailActivity.translationListener);
                controller.playerCore = videoDetailActivity.subtitleManager;
                videoDetailActivity.startPlayback(true);
                break;
            }
        }
    }
}
