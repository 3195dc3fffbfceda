/*
 * Drives an episode picker dialog that also has a season switcher. A click on an episode hands the
 * visible episode list to the player listener stored in the ConfigHolder, finds the clicked
 * entry's index by video id, plays it, and then closes the dialog. Left and right keys step
 * through the season numbers, relabel the panel, and reload the shared episode list through
 * SeasonUtils, which also updates the arrow buttons. The current season index and number live in
 * single-element arrays, so changes made here are visible to any other code holding the same
 * arrays.
 */
package app.seasons;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.binding.LayoutDialogSelectSeriesBinding;
import app.player.PlayerEventListener;
import androidx.appcompat.app.AlertDialog;

import app.detail.adapter.EpisodesAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drive_hunter.R;

import com.annimon.stream.IntPair;

import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.utils.ConfigHolder;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class SeasonItemListener implements OnItemListener {
    public final List episodes;
    /**
     * Element 0 is the index into seasons of the season being shown; the key handler keeps it
     * between 0 and seasons.size() - 1.
     */
    public final int[] seasonIndex;
    /**
     * Element 0 is the season number found at seasonIndex[0] and is updated together with it.
     */
    public final int[] seasonNumberHolder;
    public final List seasons;
    public final LayoutDialogSelectSeriesBinding panel;
    public final Activity activity;
    public final int kind;
    public final EpisodesAdapter adapter;
    public final List allEpisodes;
    public final int offset;
    public final ConfigHolder holder;
    public final AlertDialog dialog;

    public SeasonItemListener(ArrayList episodes, int[] seasonIndex, int[] seasonNumberHolder, List seasons, LayoutDialogSelectSeriesBinding panel, Activity activity, int kind, List allEpisodes, int offset, EpisodesAdapter adapter, ConfigHolder holder, AlertDialog dialog) {

        this.episodes = episodes;
        this.seasonIndex = seasonIndex;
        this.seasonNumberHolder = seasonNumberHolder;
        this.seasons = seasons;
        this.panel = panel;
        this.activity = activity;
        this.kind = kind;
        this.allEpisodes = allEpisodes;
        this.offset = offset;
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(View view, int position) {
        OnItemListener.super.onItemClick(view, position);

        // Without a holder, or with a position outside the list, nothing plays, but the dialog is
        // still dismissed below.
        if (holder != null && position >= 0 && position < (episodes).size()) {
            SeriesEntity episode = (SeriesEntity) ( episodes).get(position);

            ((PlayerEventListener) holder.target).seriesList = episodes;
            ((PlayerEventListener) holder.target).currentVideoId = episode.getSeasonNumber();

            // Find the index of this episode in the full series list
            com.annimon.stream.Stream episodeStream = com.annimon.stream.Stream.of(((PlayerEventListener) holder.target).seriesList);

            // The loop counts entries in order until one has the clicked episode's video id. The
            // index of that first match, not position itself, is what gets played, so duplicate
            // ids resolve to the earliest entry.
            int index = 0;
            com.annimon.stream.Optional result;
            while (true) {
                Iterator iterator = episodeStream.iterator();
                if (!iterator.hasNext()) {
                    result = com.annimon.stream.Optional.empty();
                    break;
                }

                Object next = iterator.next();
                SeriesEntity entity = (SeriesEntity) next;
                if (entity.getVideoId() == episode.getVideoId()) {
                    result = com.annimon.stream.Optional.ofNullable(new IntPair<>(index, next));
                    break;
                }

                ++index;
            }

            IntPair found = (IntPair) result.get();

            // Play the actual episode at the found index
            ((PlayerEventListener) this.holder.target).playEpisodeAt(found.getFirst());
        }

        this.dialog.dismiss();
    }

    @Override
    public final void onItemFocus(View view, int position) {
        OnItemListener.super.onItemFocus(view, position);
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        // Up on the first row and down on the last are swallowed by returning true, so focus stays
        // inside the list; only the key-down action counts.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && position == 0) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && position == (this.episodes).size() - 1) {
            return true;
        } else {
            boolean dpadLeft = UiUtils.isDpadLeft(keyCode);
            if (dpadLeft && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Left on the first season changes nothing but still consumes the key.
                if (this.seasonIndex[0] == 0) {
                    return true;
                }

                // With seasons [1, 2, 3] and index 1, the index becomes 0 and the number 1. The
                // label then reads the season string plus " 1", the list is emptied, season 1 is
                // reloaded, and updateNavButtons hides the previous arrow.
                this.seasonIndex[0] -= 1;
                this.seasonNumberHolder[0] = (Integer) this.seasons.get(this.seasonIndex[0]);
                this.panel.tvSeason.setText(this.activity.getString(R.string.season) + " " + this.seasonNumberHolder[0]);
                (this.episodes).clear();
                SeasonUtils.loadEpisodes(this.kind, this.seasonNumberHolder[0], this.offset, this.activity, this.allEpisodes, this.episodes, this.panel, this.adapter);
                SeasonUtils.updateNavButtons(this.panel, this.seasons, this.seasonNumberHolder[0]);
                return true;
            } else {
                boolean dpadRight = UiUtils.isDpadRight(keyCode);
                if (dpadRight && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Mirrors the left branch: it stops at the last season and otherwise steps
                    // forward by one.
                    if (this.seasonIndex[0] == this.seasons.size() - 1) {
                        return true;
                    }

                    this.seasonIndex[0] += 1;
                    this.seasonNumberHolder[0] = (Integer) this.seasons.get(this.seasonIndex[0]);
                    this.panel.tvSeason.setText(this.activity.getString(R.string.season) + " " + this.seasonNumberHolder[0]);
                    (this.episodes).clear();
                    SeasonUtils.loadEpisodes(this.kind, this.seasonNumberHolder[0], this.offset, this.activity, this.allEpisodes, this.episodes, this.panel, this.adapter);
                    SeasonUtils.updateNavButtons(this.panel, this.seasons, this.seasonNumberHolder[0]);
                    return true;
                } else {
                    // Any other key, and the key-up of these keys, falls through to the interface
                    // default.
                    return OnItemListener.super.onItemKey(view, keyCode, event, position);
                }
            }
        }
    }
}
