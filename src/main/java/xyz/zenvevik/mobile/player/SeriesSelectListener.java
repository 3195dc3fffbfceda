/*
 * Reacts to a tap on an episode in the popup list. In multi-select mode it adds the episode's
 * video id to both selection lists once, refreshes the adapter's marks, and updates the download
 * button's count and style. Otherwise it plays the episode through the playback listener, moves
 * the full episode list and season adapter to the absolute position, and closes the popup.
 */
package xyz.zenvevik.mobile.player;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import app.detail.adapter.EpisodesAdapter;
import callback.IndexCallback;

import xyz.dortavo.api.entity.SeriesEntity;

public final class SeriesSelectListener implements IndexCallback {
    public final VideoPlayerController presenter;
    public final List series;
	public final boolean isMultiSelect;
	public final ArrayList selectedIds;
	
	public final int pageIndex;
	public final ArrayList selectedVideoIds;
	public final EpisodesAdapter adapter;
	public final TextView countView;
	
    public SeriesSelectListener(final VideoPlayerController presenter, boolean isMultiSelect, final ArrayList selectedIds, final List series, final ArrayList selectedVideoIds, 
			final EpisodesAdapter adapter, final TextView countView, final int pageIndex) {
        this.presenter = presenter;
		this.isMultiSelect = isMultiSelect;
		this.selectedIds = selectedIds;
		this.series = series;
		
		this.selectedVideoIds = selectedVideoIds;
		this.adapter = adapter;
		this.countView = countView;
		
        this.pageIndex = pageIndex;
    }

	@Override
	public void onResult(final int position) {
		final EpisodesAdapter adapter = this.adapter;

		if (this.isMultiSelect) {
			final VideoPlayerController presenter = this.presenter;
			// An id already in the selection is ignored, so repeated taps do not raise the count.
			if (!this.selectedIds.contains(((SeriesEntity)this.series.get(position)).getVideoId())) {
				this.selectedIds.add(((SeriesEntity)this.series.get(position)).getVideoId());
				this.selectedVideoIds.add(((SeriesEntity)this.series.get(position)).getVideoId());
				adapter.watchedIds = this.selectedIds;
				adapter.notifyDataSetChanged();

				StringBuilder sb = new StringBuilder();
				sb.append(presenter.activity.getString(R.string.download_selected));
				sb.append("(");
				// The label is the download string followed by the count, e.g. three picks give
				// "(3)" after the text.
				sb.append(this.selectedVideoIds.size());
				sb.append(")");
				String text = sb.toString();

				this.countView.setText(text);
				this.countView.setBackgroundResource(R.drawable.shape_radius_red_select_12);
				this.countView.setTextColor(presenter.activity.getResources().getColor(R.color.main_text));
			}
		} else {
			final VideoPlayerController presenter = this.presenter;
			if (presenter.playbackStateListener != null) {
				adapter.setSelectedPosition(position);
				// The position is relative to the page; adding pageIndex * 20 gives the index in
				// the full list, e.g. position 4 on page 1 is 24.
				presenter.playerBinding.rvEpisodes.scrollToPosition(position + this.pageIndex * 20);
				presenter.seasonAdapter.setSelectedPosition(position + this.pageIndex * 20);
				presenter.playbackStateListener.onEpisodeSelected(((SeriesEntity)this.series.get(position)).getVideoId());
			}
			// The popup closes in single-select mode even when no listener is set.
			presenter.episodePopup.dismiss();
		}
	}
}
