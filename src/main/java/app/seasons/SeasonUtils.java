/*
 * Shared helpers for the season and episode panels. Both loaders use one static loadThread, so
 * starting either load interrupts whichever thread is still running and replaces it, and
 * SeasonUpdateTask checks this field to drop late results. showSeasonPicker normalises its inputs
 * before opening the picker dialog. updateNavButtons sets the previous and next arrows from where
 * the shown season sits in the list.
 */
package app.seasons;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.binding.LayoutDialogSelectSeriesBinding;
import app.dialog.DialogHelper;
import app.vod.PlayedEpisodeAdapter;

import app.detail.adapter.EpisodesAdapter;

import org.drive_hunter.R;

import unnamed.ListUtils;

import xyz.zenvevik.feature.live.data.epg.EpgTaskRunnable;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.utils.ConfigHolder;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public abstract class SeasonUtils {
    /**
     * Assigned here only by loadEpisodes and loadEpg. Interrupt only sets a flag, so an older
     * thread may still finish and has to compare itself with this field before touching the UI.
     */
    public static Thread loadThread;

    public static void showSeasonPicker(Activity activity, int kind, List seasonNumbers, int currentSeason, List seasons, int currentIndex, ConfigHolder holder) {
        // Nothing is shown for a finishing or destroyed activity, or when seasons is null or
        // empty.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (seasons != null && !seasons.isEmpty()) {

                List seasonsToShow = new ArrayList<>();

                if (seasonNumbers != null) { // Apenas use a lista fornecida se ela existir

                    // Keeps the first occurrence of each non-null number, in order; [2, null, 2,
                    // 3] yields [2, 3].
                    for (Integer ix : (List<Integer>) seasonNumbers) {

                        if (ix != null && !seasonsToShow.contains(ix)) {

                            seasonsToShow.add(ix);

                        }

                    }

                }

                if (seasonsToShow.isEmpty()) { // Sempre use fallback se a lista estiver vazia

                    int fallbackSeason = !seasons.isEmpty() ? ((SeriesEntity) seasons.get(0)).getSeasonNumber() : currentSeason;

                    seasonsToShow.add(fallbackSeason);

                }

                int selectedSeason = currentSeason;

                // With [2, 3] and currentSeason 5, the picker opens on season 2.
                if (!seasonsToShow.contains(selectedSeason)) { // Garante que currentSeason seja válida

                    selectedSeason = (Integer) seasonsToShow.get(0);

                }

                // Clamps into 0 to size - 1, so with 5 seasons -3 becomes 0 and 9 becomes 4;
                // seasons is non-empty here, so the upper bound is at least 0.
                int clampedIndex = Math.min(Math.max(currentIndex, 0), seasons.size() - 1); // Garante que o índice seja válido

                BindingDialogBuilder.with(activity, new DialogHelper(14)).theme(R.style.CustomDialog).setup(new SeasonPickerSetup(holder, activity, seasons, clampedIndex, selectedSeason, seasonsToShow, kind)).width(720).maskOwner(activity).show();

            }

        }
    }

    public static void loadEpisodes(int kind, final int seasonNumber, final int playedTime, final Activity activity, final List allEpisodes, final List episodes, final LayoutDialogSelectSeriesBinding panel, final EpisodesAdapter adapter) {
        if (loadThread != null && loadThread.isAlive()) {
            loadThread.interrupt();
        }

        // Show the loading indicator while the season loads
        panel.pbEpisodeLoading.setVisibility(View.VISIBLE);
        // Refreshed right away, so the list shows whatever the caller left in episodes, such as
        // the list SeasonItemListener has just emptied, while the new thread runs.
        adapter.notifyDataSetChanged();

        loadThread = new Thread(new SeasonEpisodeLoadTask(kind, seasonNumber, playedTime, activity, episodes, allEpisodes, panel, adapter));
        loadThread.start();
    }

    public static void loadEpg(int kind,  final int seasonNumber, final Activity activity, final List episodes, final PlayedEpisodeAdapter callback) {
        if (loadThread != null && loadThread.isAlive()) {
            loadThread.interrupt();
        }

        // Shown on the calling thread before the load thread starts.
        UiUtils.showProgressDialog(activity);

        loadThread = new Thread(new EpgTaskRunnable(kind, seasonNumber, activity, episodes, callback));
        loadThread.start();
    }

    public static void updateNavButtons(LayoutDialogSelectSeriesBinding panel, List seasons, int currentShownSeason) {
        if (seasons != null && seasons.size() > 1) {
            // The Integer cast unboxes, so these compare values; a season number missing from the
            // list falls to the middle branch and shows both arrows.
            if (currentShownSeason == (Integer) seasons.get(0)) {
                // Primeira temporada: esconde botão Anterior
                panel.ivSeasonPre.setVisibility(View.GONE);
                panel.ivSeasonNext.setVisibility(View.VISIBLE);
            } else if (currentShownSeason == (Integer) ListUtils.getFromEnd(seasons, 1)) {
                // Última temporada: esconde botão Próxima
                panel.ivSeasonPre.setVisibility(View.VISIBLE);
                panel.ivSeasonNext.setVisibility(View.GONE);
            } else {
                // Temporadas do meio: mostra ambos
                panel.ivSeasonPre.setVisibility(View.VISIBLE);
                panel.ivSeasonNext.setVisibility(View.VISIBLE);
            }
        } else {
            // Apenas uma temporada ou nenhuma: esconde ambos
            panel.ivSeasonPre.setVisibility(View.GONE);
            panel.ivSeasonNext.setVisibility(View.GONE);
        }
    }

}
