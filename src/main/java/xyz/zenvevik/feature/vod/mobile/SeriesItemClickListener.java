/*
 * Handles taps on an episode cell in the episode popup grid. In multi-select mode, a tap adds the
 * episode's video id to the selection lists, highlights the cell, and updates the download
 * button's text, background and colour. Otherwise it marks the cell selected, syncs rvEpisodes and
 * seasonAdapter at the episode's index in the full list, asks episodeSelectListener to play it,
 * and closes the popup. The lists are stored as passed in, so the code that built the grid sees
 * every addition.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import adapters.SeriesAdapter;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.api.entity.SeriesEntity;

/** 剧集网格点击监听器：多选模式下加入下载选择，否则切换到所选剧集 */
public final class SeriesItemClickListener implements OnItemListener {

    public final VideoDetailPresenter presenter;
    public final boolean multiSelect;
    public final List selectedIds;
    public final List seriesList;
    public final List selectedEntities;
    public final SeriesAdapter adapter;
    public final TextView countView;
    /**
     * This is the page this grid shows. With 20 episodes per page, pageIndex * 20 + position turns
     * a grid position into an index in the full episode list.
     */
    public final int pageIndex;

    public SeriesItemClickListener(VideoDetailPresenter presenter, boolean multiSelect, ArrayList selectedIds, List seriesList, ArrayList selectedEntities, SeriesAdapter adapter, TextView countView, int pageIndex) {
        this.presenter = presenter;
        this.multiSelect = multiSelect;
        this.selectedIds = selectedIds;
        this.seriesList = seriesList;
        this.selectedEntities = selectedEntities;
        this.adapter = adapter;
        this.countView = countView;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onItemClick(View v, int position) {
        if (multiSelect) {
            // Tapping an episode that is already selected does nothing, because there is no
            // deselect path.
            if (!selectedIds.contains(((SeriesEntity) seriesList.get(position)).getVideoId())) {
                selectedIds.add(((SeriesEntity) seriesList.get(position)).getVideoId());
                selectedEntities.add(((SeriesEntity) seriesList.get(position)).getVideoId());
                adapter.highlightedIds = selectedIds;
                adapter.notifyDataSetChanged();
                // The count comes from selectedEntities.size(), so three picks show the download
                // label followed by "(3)".
                String downloadText = presenter.activity.getString(R.string.download_selected) + "(" + selectedEntities.size() + ")";
                countView.setText(downloadText);
                countView.setBackgroundResource(R.drawable.shape_radius_red_select_12);
                countView.setTextColor(presenter.activity.getResources().getColor(R.color.main_text));
            }
        } else {
            // Nothing is switched when episodeSelectListener is null, but the popup is still dismissed.
            if (presenter.episodeSelectListener != null) {
                adapter.setSelectedPosition(position);
                // Position 5 on page 2 maps to index 45 in both rvEpisodes and seasonAdapter.
                presenter.binding.rvEpisodes.scrollToPosition(pageIndex * 20 + position);
                presenter.seasonAdapter.setSelectedPosition(pageIndex * 20 + position);
                presenter.episodeSelectListener.playSourceAt(((SeriesEntity) seriesList.get(position)).getVideoId());
            }
            presenter.episodePopup.dismiss();
        }
    }
}
