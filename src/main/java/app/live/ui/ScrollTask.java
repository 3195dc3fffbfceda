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
    public final LivePresenter p;

    public ScrollTask(LivePresenter presenter, int kind) { this.p = presenter; this.kind = kind; }

    /**
     * Every kind is posted to a list view, so it runs after pending adapter changes have been laid
     * out.
     */
    @Override public void run() {
        LivePresenter p = this.p;
        switch (kind) {
            case 1:
                p.binding.channelList.scrollToPosition(0);
                p.channelAdapter.setSelectedPosition(-1);
                p.focusedChannelIndex = 0;
                break;
            case 2:
                // Centering was already requested by LiveObserver before this was posted. This
                // kind only selects the row and highlights it.
                p.binding.channelList.setSelection(p.selectedChannelIndex);
                p.channelAdapter.setSelectedPosition(p.selectedChannelIndex);
                p.updateVisibleEpg();
                break;
            case 3:
                UiUtils.recyclerScrollToCenter(p.binding.channelList, p.selectedChannelIndex);
                p.channelAdapter.setSelectedPosition(p.selectedChannelIndex);
                p.focusedChannelIndex = p.selectedChannelIndex;
                p.updateVisibleEpg();
                break;
            default:
                p.binding.channelList.scrollToPosition(0);
                p.channelAdapter.setSelectedPosition(-1);
                p.focusedChannelIndex = 0;
                p.updateVisibleEpg();
                break;
            // Both the previous row (only if one existed, -1 means none) and the new row are
            // redrawn, so the old highlight is cleared.
            case 0: {
                UiUtils.recyclerScrollToCenter(p.binding.categoryList, p.selectedCategoryIndex);
                LiveCategoryAdapter ca = p.categoryAdapter;
                int pos = p.selectedCategoryIndex;
                int prev = ca.selectedPosition;
                ca.selectedPosition = pos;
                if (prev > -1) ca.notifyItemChanged(prev);
                ca.notifyItemChanged(pos);
                if (p.layoutMode == 0) {
                    // getChildAt indexes attached children, not adapter positions, so it can
                    // return null. Focus is then simply not moved.
                    View v = p.binding.categoryList.getChildAt(p.selectedCategoryIndex);
                    if (v != null) v.requestFocus();
                }
                // selectedCategoryIndex must be valid here. onCategoriesLoaded posts this only
                // with a non-empty list. Channels autoplay only in layoutMode 1.
                p.loadChannels(((LiveCategoryEntity) p.categories.get(p.selectedCategoryIndex)).getCategoryId(),
                        p.layoutMode == 1);
                break;
            }
        }
    }
}
