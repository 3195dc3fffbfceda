/*
 * Applies the result of one episode load to the episode panel. It hides the spinner, appends the
 * loaded episodes, and either restores or clears the highlighted row. It acts only if it still
 * belongs to the latest load thread, which SeasonUtils.loadEpisodes replaces on every call, so
 * output from a superseded load is dropped.
 */
package app.seasons;

import android.app.Activity;
import android.view.View;

import java.util.List;

import app.binding.LayoutDialogSelectSeriesBinding;

import app.detail.adapter.EpisodesAdapter;

import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.dortavo.api.entity.SeriesEntity;

public final class SeasonUpdateTask implements Runnable {

    public final LayoutDialogSelectSeriesBinding panel;
    public final List newEpisodes;
    public final List episodes;
    public final EpisodesAdapter adapter;
    public final List seasons;
    public final int seasonNumber;
    /**
     * The thread this result came from, compared by identity against SeasonUtils.loadThread.
     */
    public final Thread expectedThread;
    public final Activity activity;
    public final int selectedIndex;

    public SeasonUpdateTask(Thread expectedThread,  Activity activity, LayoutDialogSelectSeriesBinding panel, List newEpisodes, List episodes, EpisodesAdapter adapter, List seasons, int seasonNumber, int selectedIndex) {
        this.expectedThread = expectedThread;
        this.activity = activity;
        this.panel = panel;
        this.newEpisodes = newEpisodes;
        this.episodes = episodes;
        this.adapter = adapter;
        this.seasons = seasons;
        this.seasonNumber = seasonNumber;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void run() {
        // Skip if a newer load replaced this thread or the activity is gone
        if (SeasonUtils.loadThread != expectedThread || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        panel.pbEpisodeLoading.setVisibility(View.GONE);
        // A null or empty result still hides the spinner and refreshes the list, which keeps its
        // current contents.
        if (newEpisodes != null && !newEpisodes.isEmpty()) {
            episodes.addAll(newEpisodes);
        }

        adapter.notifyDataSetChanged();

        // The saved row is restored only when the loaded season number matches the first entry of
        // seasons; any other season is shown with no row selected (-1).
        if (seasons != null && !seasons.isEmpty() && seasonNumber == ((SeriesEntity) seasons.get(0)).getSeasonNumber()) {
            int oldSelected = adapter.selectedPosition;
            adapter.selectedPosition = selectedIndex;

            // Each row notify is checked against the new item count, because the old index may
            // point past a shorter list.
            if (oldSelected >= 0 && oldSelected < adapter.getItemCount()) {
                adapter.notifyItemChanged(oldSelected);
            }
            if (selectedIndex >= 0 && selectedIndex < adapter.getItemCount()) {
                adapter.notifyItemChanged(selectedIndex);
            }

            // Posting defers the scroll until after this update has been applied to the view.
            panel. rvEpisode.post(new SeasonViewUpdate(panel, selectedIndex, 1));
        } else {
            int oldSelected = adapter.selectedPosition;
            int pos = -1;
            adapter.selectedPosition = pos;
            if (oldSelected >= 0 && oldSelected < adapter.getItemCount()) {
                adapter.notifyItemChanged(oldSelected);
            }

            panel.rvEpisode.post(new ViewActionRunnable(panel, 19));
        }
    }
}
