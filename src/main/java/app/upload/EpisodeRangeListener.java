package app.upload;

import android.view.View;

import java.util.ArrayList;

import app.vod.EpisodeRangeAdapter;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.view.list.OnItemListener;

/**
 * Item listener of the episode range row on the info screen (EpisodesObserver passes kind 7).
 * Choosing a range selects its group and reloads the episodes shown for it.
 */
public final class EpisodeRangeListener implements OnItemListener {
    public final VodInfoActivity activity;
    public final ArrayList titles;
    public final EpisodeRangeAdapter adapter;
    public final int kind;

    public EpisodeRangeListener(VodInfoActivity activity, ArrayList titles, EpisodeRangeAdapter adapter, int kind) {
        this.activity = activity;
        this.titles = titles;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The range already selected, or a position outside the titles, changes nothing.
        if (position < 0 || position >= titles.size() || position == adapter.selectedPosition) {
            return;
        }
        // setGroupIndex also resets the page, so the new range opens at its first episode.
        activity.viewModel.episodes.setGroupIndex(position);
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        activity.reloadEpisodes(false, false, false);
    }
}
