/*
 * Runnables posted to a list view by LivePresenter and LiveObserver, so they run on a later
 * main-thread pass after the adapter updates made just before posting. Kind 0 marks and centres
 * the selected category, then loads its channels. The other kinds position the channel list and
 * set the adapter's selection; every kind except 1 then refreshes EPG for the visible rows.
 */
package app.live.ui;

import android.view.View;

import app.live.LiveCategoryAdapter;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.UiUtils;

/**
 * LivePresenter 中 post(...) 的任务。
 * kind=0：选中当前分类、滚动到中间并加载其频道
 * kind=1：收藏频道列表回到顶部
 * kind=2：用 setSelection 选中目标频道并刷新可见 EPG
 * kind=3：把目标频道滚动到中间、选中并刷新可见 EPG
 * 其他：没有目标频道时回到顶部并刷新可见 EPG
 */
public final class ScrollTask implements Runnable {
    public final int kind;
    public final LivePresenter presenter;

    public ScrollTask(LivePresenter presenter, int kind) { this.presenter = presenter; this.kind = kind; }

    @Override public void run() {
        switch (kind) {
            // Favourites list: no channel is selected and no EPG refresh is started.
            case 1:
                presenter.binding.channelList.scrollToPosition(0);
                presenter.channelAdapter.setSelectedPosition(-1);
                presenter.focusedChannelIndex = 0;
                break;
            case 2:
                // LiveObserver already centred this row before posting, so here it is only
                // selected.
                presenter.binding.channelList.setSelection(presenter.selectedChannelIndex);
                presenter.channelAdapter.setSelectedPosition(presenter.selectedChannelIndex);
                presenter.updateVisibleEpg();
                break;
            case 3:
                UiUtils.recyclerScrollToCenter(presenter.binding.channelList, presenter.selectedChannelIndex);
                presenter.channelAdapter.setSelectedPosition(presenter.selectedChannelIndex);
                presenter.focusedChannelIndex = presenter.selectedChannelIndex;
                presenter.updateVisibleEpg();
                break;
            default:
                presenter.binding.channelList.scrollToPosition(0);
                presenter.channelAdapter.setSelectedPosition(-1);
                presenter.focusedChannelIndex = 0;
                presenter.updateVisibleEpg();
                break;
            case 0: {
                UiUtils.recyclerScrollToCenter(presenter.binding.categoryList, presenter.selectedCategoryIndex);
                LiveCategoryAdapter ca = presenter.categoryAdapter;
                int pos = presenter.selectedCategoryIndex;
                // The previous and new rows are both rebound so the old highlight clears; prev of
                // -1 means nothing was selected.
                int prev = ca.selectedPosition;
                ca.selectedPosition = pos;
                if (prev > -1) ca.notifyItemChanged(prev);
                ca.notifyItemChanged(pos);
                if (presenter.layoutMode == 0) {
                    // getChildAt returns null when no laid-out child exists at that index, hence
                    // the check.
                    View v = presenter.binding.categoryList.getChildAt(presenter.selectedCategoryIndex);
                    if (v != null) v.requestFocus();
                }
                // layoutMode 1 becomes the autoPlay flag, so LiveObserver later centres the
                // channel matching channelId.
                presenter.loadChannels(((LiveCategoryEntity) presenter.categories.get(presenter.selectedCategoryIndex)).getCategoryId(),
                        presenter.layoutMode == 1);
                break;
            }
        }
    }
}
