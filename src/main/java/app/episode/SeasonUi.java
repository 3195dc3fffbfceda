/*
 * Static helpers for loading episodes on a background thread and for showing or hiding the season
 * arrow buttons. One static loaderThread is shared by both loaders, so starting either one
 * interrupts any load still running from either. interrupt only sets the thread's flag, and a
 * running task stops only if it responds to that flag.
 */
package app.episode;

import app.sports.ViewTypeAdapter;

import android.app.Activity;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.view.UiUtils;

import app.runnable.PlayedEpisodeAdapter;
import app.ui.binding.LayoutDialogSelectSeriesBinding;

public abstract class SeasonUi {

    public static Thread loaderThread;


    public static void startLoading(
            int seriesId,
            int seasonNumber,
            Activity activity,
            PlayedEpisodeAdapter adapter,
            ArrayList episodes) {

        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
        }

        // The progress dialog is shown before the thread starts, so it is visible for the whole
        // load.
        UiUtils.showProgressDialog(activity);

        loaderThread = new Thread(
                new MultiTaskRunnable(
                        seriesId,
                        seasonNumber,
                        activity,
                        adapter,
                        episodes));

        loaderThread.start();
    }

    public static void refreshEpisodes(
            int seriesId,
            int seasonNumber,
            int index,
            ViewTypeAdapter adapter,
            ArrayList episodes,
            List list,
            PlayerActivity activity,
            LayoutDialogSelectSeriesBinding binding) {

        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
        }

        // The spinner is shown, and the adapter is notified so the just-cleared list redraws empty
        // while loading.
        binding.pbEpisodeLoading.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

        loaderThread = new Thread(
                new SeriesLoadTask(
                        seriesId,
                        seasonNumber,
                        index,
                        adapter,
                        episodes,
                        list,
                        activity,
                        binding));

        loaderThread.start();
    }

    public static void updateNavButtons(
            LayoutDialogSelectSeriesBinding binding,
            List seasons,
            int currentSeason) {
        // With a null list, an empty list or a single season, both arrows are hidden.
        if (seasons == null || seasons.size() <= 1) {
            binding.ivSeasonPre.setVisibility(View.GONE);
            binding.ivSeasonNext.setVisibility(View.GONE);
            return;
        }

        int first = ((Integer) seasons.get(0)).intValue();
        int last = ((Integer) unnamed.ListUtils.fromEnd(seasons, 1)).intValue();

        // Compared by season number, not position; e.g. with seasons [1,2,3], season 1 shows only
        // next, season 3 shows only previous, and season 2 shows both.
        if (currentSeason == first) {
            binding.ivSeasonPre.setVisibility(View.GONE);
            binding.ivSeasonNext.setVisibility(View.VISIBLE);
        } else if (currentSeason == last) {
            binding.ivSeasonPre.setVisibility(View.VISIBLE);
            binding.ivSeasonNext.setVisibility(View.GONE);
        } else {
            binding.ivSeasonPre.setVisibility(View.VISIBLE);
            binding.ivSeasonNext.setVisibility(View.VISIBLE);
        }
    }
}
