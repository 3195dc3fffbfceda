/*
 * Handles taps on a page tab of the episode pager. It moves the adapter's selection to the tapped
 * page, then asks the presenter to rebuild the episode grid from that page's slice of
 * presenter.episodeList. The season, the multi-select flag and the target views are fixed at
 * construction, so each instance serves one grid setup.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.View;

import adapters.SelectableTextAdapter;
import xyz.dortavo.view.list.OnItemListener;
import app.binding.ChannelListBinding;

/** 分页标签点击监听器，切换选中页并刷新该页（每页 20 集）的剧集网格 */
public final class EpisodeItemClickListener implements OnItemListener {

    public final VideoDetailPresenter presenter;
    public final SelectableTextAdapter adapter;
    public final ChannelListBinding binding;
    public final int season;
    public final boolean multiSelect;

    public EpisodeItemClickListener(VideoDetailPresenter presenter, SelectableTextAdapter adapter, ChannelListBinding binding, int season, boolean multiSelect) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.binding = binding;
        this.season = season;
        this.multiSelect = multiSelect;
    }

    @Override
    public final void onItemClick(View view, int page) {
        // The old position is read before it is overwritten so that both the previously selected
        // tab and the new one get redrawn. Tapping the page that is already selected skips both
        // notify calls but still rebuilds the grid.
        int oldSelectedPosition = adapter.selectedPosition;
        adapter.selectedPosition = page;
        if (oldSelectedPosition != page) {
            adapter.notifyItemChanged(oldSelectedPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
        // Each page holds 20 episodes and a page covers [page*20, min(size, (page+1)*20)). With 45
        // episodes, page 2 is 40..45, which is five items. A page index whose start is past the
        // list size throws IndexOutOfBoundsException.
        presenter.setupEpisodeGrid(
                binding.episodeGrid,
                binding.downloadSelectedButton,
                presenter.episodeList.subList(
                        page * 20,
                        Math.min(presenter.episodeList.size(), (page + 1) * 20)
                ),
                season,
                page,
                multiSelect
        );
    }
}
