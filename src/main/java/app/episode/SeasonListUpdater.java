/*
 * Finishes a player episode load on the UI thread. It drops the result when another load's thread
 * is recorded in SeasonUi or the activity is going away. Otherwise it hides the spinner, appends
 * the fetched episodes and refreshes the adapter, then sets the highlighted row. targetIndex is
 * highlighted and focused only when seasonNumber equals the season of seasonList's first entry. In
 * every other case the selection is cleared and a different deferred task is posted.
 */
package app.episode;

import app.dispatch.DeferredTaskRunnable;

import app.sports.ViewTypeAdapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.entity.SeriesEntity;

import app.ui.binding.LayoutDialogSelectSeriesBinding;

/**
 * 在主线程更新剧集列表UI
 */
public final class SeasonListUpdater implements Runnable {
    public final Thread thread;
    public final PlayerActivity activity;
    public final LayoutDialogSelectSeriesBinding binding;
    public final List fetched;
    public final ArrayList episodeListView;
    public final ViewTypeAdapter adapter;
    public final List seasonList;
    public final int seasonNumber;
    public final int targetIndex;

    public SeasonListUpdater(Thread thread, PlayerActivity activity, LayoutDialogSelectSeriesBinding binding,
                      List fetched, ArrayList episodeListView, ViewTypeAdapter adapter,
                      List seasonList, int seasonNumber, int targetIndex) {
        this.thread = thread;
        this.activity = activity;
        this.binding = binding;
        this.fetched = fetched;
        this.episodeListView = episodeListView;
        this.adapter = adapter;
        this.seasonList = seasonList;
        this.seasonNumber = seasonNumber;
        this.targetIndex = targetIndex;
    }

    @Override
    public final void run() {
        // If SeasonUi.loaderThread holds a different thread, this result is discarded without
        // touching the spinner or the list.
        if (SeasonUi.loaderThread != thread) return;
        // Nothing is changed on views of a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        binding.pbEpisodeLoading.setVisibility(View.GONE);
        if (fetched != null && !fetched.isEmpty()) {
            episodeListView.addAll(fetched);
        }
        adapter.notifyDataSetChanged();
        View focusTarget = binding.rvEpisode;
        // 剧集列表变化后，更新选中位置并刷新UI
        if (seasonList != null && !seasonList.isEmpty()) {
            int realSeasonNumber = ((SeriesEntity) seasonList.get(0)).getSeasonNumber();
            if (seasonNumber == realSeasonNumber) {
                int old = adapter.selectedPosition;
                adapter.selectedPosition = targetIndex;
                // Each row is redrawn only when its index is inside the current item count. For
                // example, with 10 items, old 5 and target 2, rows 5 and 2 are redrawn, while -1
                // or 12 would be skipped.
                if (old >= 0 && old < adapter.getItemCount()) adapter.notifyItemChanged(old);
                if (targetIndex >= 0 && targetIndex < adapter.getItemCount()) adapter.notifyItemChanged(targetIndex);
                // Focus is posted so that it runs after the current UI message. Mode 0 finds
                // targetIndex among the list's attached children.
                focusTarget.post(new FocusViewRunnable(binding, targetIndex, 0));
                return;
            }
        }
        int old = adapter.selectedPosition;
        // -1 means no row is selected, so only the previously selected row needs a redraw.
        adapter.selectedPosition = -1;
        if (old >= 0 && old < adapter.getItemCount()) {
            adapter.notifyItemChanged(old);
        }
        focusTarget.post(new DeferredTaskRunnable(binding, 24));
    }
}
