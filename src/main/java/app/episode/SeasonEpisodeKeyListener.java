/*
 * Handles clicks and D-pad keys in the episode picker dialog's list. A click plays the chosen
 * episode through the VodPlayerController held by the shared state and then closes the dialog.
 * Left and right keys step through seasons by changing one-element arrays that the season arrow
 * listeners also hold, then clear the episode list and reload it on a background loader. Up and
 * down at the ends of the list are consumed so focus cannot leave it. The episodes list is the
 * same list the adapter displays, so clearing it here empties the visible list.
 */
package app.episode;

import app.sports.ViewTypeAdapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drive_hunter.R;

import androidx.appcompat.app.AlertDialog;
import app.ui.binding.LayoutDialogSelectSeriesBinding;
import com.annimon.stream.IntPair;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class SeasonEpisodeKeyListener implements OnItemListener {
    public final ItemAndDialogListener state;
    public final AlertDialog dialog;

    /**
     * Episodes of the season currently shown; this is the adapter's backing list, refilled on each
     * season change.
     */
    public final ArrayList episodes;
    /**
     * Single-element holder for the index into seasons, shared with the arrow button listeners so
     * every handler sees the same current season.
     */
    public final int[] seasonPosition;
    /**
     * Single-element holder for the season number at that index.
     */
    public final int[] seasonValue;
    public final ArrayList seasons;
    /**
     * The episode list the dialog was opened with, passed on unchanged to each reload.
     */
    public final List list;
    public final PlayerActivity activity;
    public final int seriesId;
    /**
     * Episode index selected when the dialog opened, forwarded to each reload.
     */
    public final int index;
    public final ViewTypeAdapter adapter;

    public final LayoutDialogSelectSeriesBinding binding;

    public SeasonEpisodeKeyListener(
            ArrayList episodes,
            int[] seasonPosition,
            int[] seasonValue,
            ArrayList seasons,
            LayoutDialogSelectSeriesBinding binding,
            PlayerActivity activity,
            int seriesId,
            List list,
            int index,
            ViewTypeAdapter adapter,
            ItemAndDialogListener state,
            AlertDialog dialog) {

        this.episodes = episodes;
        this.seasonPosition = seasonPosition;
        this.seasonValue = seasonValue;
        this.seasons = seasons;
        this.binding = binding;
        this.activity = activity;
        this.seriesId = seriesId;
        this.list = list;
        this.index = index;
        this.adapter = adapter;
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(View view, int position) {
        OnItemListener.super.onItemClick(view, position);
        ItemAndDialogListener state = this.state;

        // A position outside the list skips playback, but the dialog is still dismissed below.
        if (position >= 0 && position < episodes.size()) {
            SeriesEntity selected = (SeriesEntity) episodes.get(position);

            VodPlayerController controller =
                    (VodPlayerController) state.target;

            controller.seriesList = episodes;
            controller.currentEpisodeId = selected.getSeasonNumber();

            com.annimon.stream.Stream playlistStream =
                    com.annimon.stream.Stream.of(controller.seriesList);

            // Find the selected episode's position in the playlist
            com.annimon.stream.Optional match = com.annimon.stream.Optional.empty();
            // Linear search by video id; with duplicate ids the first occurrence's index wins.
            int itemIndex = 0;
            Iterator iterator = playlistStream.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (((SeriesEntity) item).getVideoId() == selected.getVideoId()) {
                    match = com.annimon.stream.Optional.ofNullable(new IntPair<>(itemIndex, item));
                    break;
                }
                itemIndex++;
            }

            // get() does not throw here, because selected was taken from this same list and so
            // always matches.
            controller.playEpisode(((IntPair) match.get()).getFirst());
        }

        // Runs on every click, whether or not an episode was played.
        dialog.dismiss();
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {

        // --- Block UP at top ---
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                && event.getAction() == KeyEvent.ACTION_DOWN
                && position == 0) {
            // Returning true consumes the key so the default focus search does not move focus out
            // of the list.
            return true;
        }

        // --- Block DOWN at bottom ---
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                && event.getAction() == KeyEvent.ACTION_DOWN
                && position == episodes.size() - 1) {
            return true;
        }

        // --- LEFT: previous season ---
        if (UiUtils.isDpadLeft(keyCode)
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // At the first season the key is still consumed, so focus stays put and nothing
            // reloads.
            if (seasonPosition[0] == 0) return true;

            seasonPosition[0]--;
            // Seasons holds boxed Integers, so the cast unboxes the season number at the new
            // index.
            seasonValue[0] = (int) seasons.get(seasonPosition[0]);

            binding.tvSeason.setText(
                    activity.getString(R.string.season)
                            + " "
                            + seasonValue[0]
            );

            // Cleared before the reload so the previous season's episodes are not shown while the
            // loader fills the list.
            episodes.clear();

            SeasonUi.refreshEpisodes(
                    seriesId,
                    seasonValue[0],
                    index,
                    adapter,
                    episodes,
                    list,
                    activity,
                    binding
            );

            // Refreshes the arrow visibility for the new season so the buttons match the key
            // navigation.
            SeasonUi.updateNavButtons(
                    binding,
                    seasons,
                    seasonValue[0]
            );

            return true;
        }

        // --- RIGHT: next season ---
        if (UiUtils.isDpadRight(keyCode)
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // At the last season the key is consumed without any change.
            if (seasonPosition[0] == seasons.size() - 1)
                return true;

            seasonPosition[0]++;
            seasonValue[0] = (int) seasons.get(seasonPosition[0]);

            binding.tvSeason.setText(
                    activity.getString(R.string.season)
                            + " "
                            + seasonValue[0]
            );

            episodes.clear();

            SeasonUi.refreshEpisodes(
                    seriesId,
                    seasonValue[0],
                    index,
                    adapter,
                    episodes,
                    list,
                    activity,
                    binding
            );

            SeasonUi.updateNavButtons(
                    binding,
                    seasons,
                    seasonValue[0]
            );

            return true;
        }

        // Other keys, and key-up events for the arrows, fall back to the interface's default
        // handling.
        return OnItemListener.super.onItemKey(
                view,
                keyCode,
                event,
                position
        );
    }
}
