/*
 * Handles a page pick in the episode popup. It moves the page highlight in the
 * SelectableTextAdapter, then shows that page's slice of the controller's season episodes, twenty
 * per page, in the popup list, passing on the column count and refresh flag it was built with.
 */
package xyz.zenvevik.mobile.player;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.detail.adapter.SelectableTextAdapter;
import app.ui.binding.EpisodesPopupBinding;
import callback.IndexCallback;

import xyz.dortavo.api.entity.SeriesEntity;

public final class PageChangeListener implements IndexCallback {
    public final VideoPlayerController presenter;
    public final EpisodesPopupBinding binding;
    public final SelectableTextAdapter adapter;
    public final int columnCount;
    public final boolean refreshOnSelect;

    public PageChangeListener(final VideoPlayerController presenter, final SelectableTextAdapter adapter, final EpisodesPopupBinding binding, final int columnCount, final boolean refreshOnSelect) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.binding = binding;
        this.columnCount = columnCount;
        this.refreshOnSelect = refreshOnSelect;
    }

	@Override
    public final void onResult(int index) {
		final VideoPlayerController presenter = this.presenter;
		// The old index is read before it is overwritten so both the old and new rows redraw;
		// picking the same page redraws neither.
		final int getSelectedIndex = this.adapter.selectedIndex;
		final SelectableTextAdapter adapter = this.adapter;
		adapter.selectedIndex = index;
		if (getSelectedIndex != index) {
			adapter.notifyItemChanged(getSelectedIndex);
			adapter.notifyItemChanged(adapter.selectedIndex);
		}
		RecyclerView listView = this.binding.recyclerView;
		final ArrayList<SeriesEntity> seasonEpisodes = presenter.seasonEpisodes;
		// Each page shows up to 20 episodes
		final List<SeriesEntity> subList = seasonEpisodes.subList(index * 20, Math.min(seasonEpisodes.size(), (index + 1) * 20));
		// E.g. page 2 of 45 episodes covers indices 40 to 44; the page index travels with the
		// slice.
		presenter.showEpisodes(listView, this.binding.downloadSelected, subList, this.columnCount, index, this.refreshOnSelect);
    }
}
