/*
 * Fetches one season's episodes synchronously on the thread that runs it, then hands the result
 * and that thread to SeasonListUpdater on the UI thread. The only constructor sets mode 0, which
 * is the only case run() handles.
 */
package app.episode;

import app.sports.ViewTypeAdapter;


import java.util.ArrayList;
import java.util.List;


import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.LayoutDialogSelectSeriesBinding;

/**
 * 加载剧集列表并显示对话框
 */
public final class SeriesLoadTask implements Runnable {
    /**
     * generation holds the season number and seasonKey holds the dialog binding.
     */
    public final BaseActivity activity;
    public final int seriesId;
    public final int generation;
    public final Object seasonKey;
    public final ArrayList items;
    public final Object extra;
    /**
     * Passed on as seasonList. The updater compares its first entry's season number with the
     * loaded season.
     */
    public final List episodeList;
    /**
     * Passed on as targetIndex, the row highlighted when the season matches.
     */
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

    @Override
    public final void run() {
        switch (mode) {
            case 0: { // PlayerActivity
                int seriesId = this.seriesId;
                int seasonIndex = this.generation;
                // The running thread is captured so that the updater can compare it with
                // SeasonUi.loaderThread and drop results from an outdated load.
                Thread currentThread = Thread.currentThread();
                List loadedEpisodes = null;
                // Any exception leaves loadedEpisodes null. The updater still runs: it hides the
                // spinner and sets the selection with nothing appended.
                try {
                    loadedEpisodes = RemoteApiHelper.getInstance().getEpisodesSync(seriesId, null, seasonIndex);
                } catch (Exception e) {
                    // 忽略异常
                }
                // The activity is stored as a BaseActivity, and this cast relies on the
                // constructor having received a PlayerActivity.
                PlayerActivity activity = (PlayerActivity) this.activity;
                // 在主线程更新UI
                activity.runOnUiThread(new SeasonListUpdater(currentThread, activity,
                        (LayoutDialogSelectSeriesBinding) this.seasonKey, loadedEpisodes,
                        items, (ViewTypeAdapter) extra, episodeList, generation, index));
                break;
            }
        }
    }
}
