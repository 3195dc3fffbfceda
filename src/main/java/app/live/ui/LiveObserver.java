package app.live.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import category.CategoryManager;


import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.viewmodel.CountedList;
import xyz.dortavo.view.UiUtils;

/**
 * LivePresenter 的 LiveData 观察器。
 * kind=0：分类列表，过滤出可见分类后交给 onCategoriesLoaded
 * 其他：频道列表，只处理与当前请求 id 匹配的结果
 */
public final class LiveObserver implements Observer {
    public final int kind;
    public final LivePresenter p;

    public LiveObserver(LivePresenter target, int kind) { this.p = target; this.kind = kind; }

    /**
     * kind 0 expects a List of LiveCategoryEntity. Any other kind expects a CountedList whose
     * count is the request id that getLiveChannel returned.
     */
    @Override public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                ArrayList visibleCategories = new ArrayList();
                // Categories that CategoryManager marks hidden are dropped here, before the
                // presenter inserts its favorites entry at index 0.
                for (LiveCategoryEntity entity : (List<LiveCategoryEntity>) o) {
                    if (!CategoryManager.getInstance().isCategoryHidden(entity.getCategoryId())) {
                        visibleCategories.add(entity.clone());
                    }
                }
                this.p.onCategoriesLoaded(visibleCategories);
                break;
            }
            default: {
                CountedList list = (CountedList) o;
                if (list != null) {
                    LivePresenter p = this.p;
                    // A result is applied only while a request is pending (MIN_VALUE means none)
                    // and its count matches pendingRequestId, so a late reply for an earlier
                    // category is ignored.
                    if (p.pendingCategoryIndex != Integer.MIN_VALUE && list.count == p.pendingRequestId) {
                        int categoryIndex = p.pendingCategoryIndex;
                        boolean centerSelected = p.pendingCenter;
                        // Pending state is cleared first, so the same result delivered again by
                        // LiveData does nothing.
                        p.pendingCategoryIndex = Integer.MIN_VALUE;
                        p.pendingCenter = false;
                        p.pendingRequestId = -1;
                        p.channels.clear();
                        // The index is rechecked because a refresh may have cleared categories
                        // since the request. A null or empty result leaves the channel list empty.
                        if (list.items != null && !list.items.isEmpty() && categoryIndex >= 0 && categoryIndex < p.categories.size()) {
                            p.channels.addAll(list.items);
                            if (((LiveCategoryEntity) p.categories.get(categoryIndex)).getIsAdult() == 1) {
                                com.annimon.stream.Stream adultChannels = com.annimon.stream.Stream.of(p.channels);
                                while (adultChannels.iterator().hasNext()) {
                                    ((LiveChannelEntity) adultChannels.iterator().next()).setIsAdult(1);
                                }
                            }
                            p.channelAdapter.notifyDataSetChanged();
                            // With centering, a missing channelId falls back to row 0. Without it,
                            // -1 means no match and ScrollTask kind 4 resets to the top.
                            if (centerSelected) {
                                LiveChannelEntity epClicked = (LiveChannelEntity) com.annimon.stream.Stream.of(p.channels).filter(new LiveRefreshListener(p, 2)).findFirst().orElse(null);
                                p.selectedChannelIndex = epClicked != null ? p.channels.indexOf(epClicked) : 0;
                                UiUtils.recyclerScrollToCenter(p.binding.channelList, p.selectedChannelIndex);
                                // Posted so that it runs after the list has laid out the new
                                // adapter contents.
                                p.binding.channelList.post(new ScrollTask(p, 2));
                            } else {
                                LiveChannelEntity epClicked2 = (LiveChannelEntity) com.annimon.stream.Stream.of(p.channels).filter(new LiveRefreshListener(p, 3)).findFirst().orElse(null);
                                p.selectedChannelIndex = epClicked2 != null ? p.channels.indexOf(epClicked2) : -1;
                                if (p.selectedChannelIndex >= 0) {
                                    p.binding.channelList.post(new ScrollTask(p, 3));
                                } else {
                                    p.binding.channelList.post(new ScrollTask(p, 4));
                                }
                            }
                        } else {
                            p.channelAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
        }
    }
}
