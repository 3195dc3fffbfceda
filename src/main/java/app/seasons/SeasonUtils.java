package app.seasons;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.binding.LayoutDialogSelectSeriesBinding;
import app.dialog.DialogHelper;
import app.vod.PlayedEpisodeAdapter;


import org.drive_hunter.R;

import unnamed.ListUtils;

import xyz.zenvevik.feature.live.data.epg.EpgTaskRunnable;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.utils.ConfigHolder;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public abstract class SeasonUtils {
    /**
     * The load thread of loadEpg. Each start replaces it.
     */
    public static Thread loadThread;

    public static void loadEpg(int kind,  final int seasonNumber, final Activity activity, final List episodes, final PlayedEpisodeAdapter callback) {
        if (loadThread != null && loadThread.isAlive()) {
            loadThread.interrupt();
        }

        // The progress dialog is shown before the thread starts, so it covers the whole load.
        UiUtils.showProgressDialog(activity);

        loadThread = new Thread(new EpgTaskRunnable(kind, seasonNumber, activity, episodes, callback));
        loadThread.start();
    }

    /**
     * seasons holds Integer season numbers in ascending position order. The comparisons unbox, so
     * they compare values rather than references.
     */
    public static void updateNavButtons(LayoutDialogSelectSeriesBinding panel, List seasons, int currentShownSeason) {
        if (seasons != null && seasons.size() > 1) {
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
