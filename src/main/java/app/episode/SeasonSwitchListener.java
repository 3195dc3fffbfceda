/*
 * Handles the previous and next season buttons in the player's episode dialog. The one-element int
 * arrays are mutable cells shared with the code that created the listener: positionRef[0] is the
 * index into seasons and selectedSeason[0] is the season number at that index. A click that isn't
 * already at the end moves the index by one, updates the label, clears the episode list, starts a
 * reload and then updates the buttons. The two constructors differ only in the order of the
 * seasons and selectedSeason parameters, and that order picks next (mode 0) or previous (mode 1).
 */
package app.episode;

import app.sports.ViewTypeAdapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.player.PlayerActivity;

import app.ui.binding.LayoutDialogSelectSeriesBinding;

/**
 * 季切换按钮监听器（上一个/下一个）
 */
public final class SeasonSwitchListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final ViewTypeAdapter adapter;
    public final ArrayList episodes;
    public final LayoutDialogSelectSeriesBinding binding;
    public final int providerId;
    /**
     * onClick never moves this below 0 or past the last index of seasons. It does not check the
     * value it starts with.
     */
    public final int[] positionRef;
    /**
     * Elements are cast with (int), so they must be Integer season numbers. Any other type throws
     * ClassCastException.
     */
    public final ArrayList seasons;
    public final int[] selectedSeason;
    public final int sourceId;
    public final List loadedEpisodes;
    public final int mode;

    public SeasonSwitchListener(int[] positionRef, ArrayList seasons, int[] selectedSeason,
                         LayoutDialogSelectSeriesBinding binding, PlayerActivity activity,
                         ArrayList episodes, int sourceId, List loadedEpisodes,
                         int providerId, ViewTypeAdapter adapter) { // 下一个
        this.mode = 0;
        this.positionRef = positionRef;
        this.seasons = seasons;
        this.selectedSeason = selectedSeason;
        this.binding = binding;
        this.activity = activity;
        this.episodes = episodes;
        this.sourceId = sourceId;
        this.loadedEpisodes = loadedEpisodes;
        this.providerId = providerId;
        this.adapter = adapter;
    }

    public SeasonSwitchListener(int[] positionRef, int[] selectedSeason, ArrayList seasons,
                         LayoutDialogSelectSeriesBinding binding, PlayerActivity activity,
                         ArrayList episodes, int sourceId, List loadedEpisodes,
                         int providerId, ViewTypeAdapter adapter) { // 上一个
        this.mode = 1;
        this.positionRef = positionRef;
        this.selectedSeason = selectedSeason;
        this.seasons = seasons;
        this.binding = binding;
        this.activity = activity;
        this.episodes = episodes;
        this.sourceId = sourceId;
        this.loadedEpisodes = loadedEpisodes;
        this.providerId = providerId;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: { // 下一个
                // At the last index the click does nothing. For example, with 3 seasons, index 1
                // becomes 2 and takes seasons[2], while index 2 stays put.
                if (positionRef[0] != seasons.size() - 1) {
                    // The pre-increment updates the shared cell before the read, so the stored
                    // index and the chosen season stay in step.
                    int season = (int) seasons.get(++positionRef[0]);
                    selectedSeason[0] = season;
                    binding.tvSeason.setText(activity.getString(R.string.season) + " " + selectedSeason[0]);
                    // Clearing first means refreshEpisodes, which gets this same list, starts from
                    // an empty list for the new season.
                    episodes.clear();
                    SeasonUi.refreshEpisodes(sourceId, selectedSeason[0], providerId, adapter, episodes, loadedEpisodes, activity, binding);
                    // The button state is computed from the new season number, not from the index.
                    SeasonUi.updateNavButtons(binding, seasons, selectedSeason[0]);
                }
                break;
            }
            default: { // 上一个
                // Mirrors the next branch, with index 0 as the lower bound.
                if (positionRef[0] != 0) {
                    int season = (int) seasons.get(--positionRef[0]);
                    selectedSeason[0] = season;
                    binding.tvSeason.setText(activity.getString(R.string.season) + " " + selectedSeason[0]);
                    episodes.clear();
                    SeasonUi.refreshEpisodes(sourceId, selectedSeason[0], providerId, adapter, episodes, loadedEpisodes, activity, binding);
                    SeasonUi.updateNavButtons(binding, seasons, selectedSeason[0]);
                }
                break;
            }
        }
    }
}
