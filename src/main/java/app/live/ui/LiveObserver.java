/*
 * Observes the view model's LiveData for LivePresenter: kind 0 receives category lists and any
 * other kind receives channel lists. Categories hidden by CategoryManager are filtered out, and
 * clones of the rest go to onCategoriesLoaded. A channel list is applied only when it answers the
 * request that loadChannels recorded in the presenter's pending fields. It then refills
 * presenter.channels and posts a ScrollTask that either selects the channel equal to
 * presenter.channelId or resets to the top.
 */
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
    public final LivePresenter presenter;

    public LiveObserver(LivePresenter target, int kind) { this.presenter = target; this.kind = kind; }

    @Override public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                ArrayList visibleCategories = new ArrayList();
                for (LiveCategoryEntity entity : (List<LiveCategoryEntity>) o) {
                    if (!CategoryManager.getInstance().isCategoryHidden(entity.getCategoryId())) {
                        visibleCategories.add(entity.clone());
                    }
                }
                this.presenter.onCategoriesLoaded(visibleCategories);
                break;
            }
            default: {
                CountedList list = (CountedList) o;
                if (list != null) {
                    // pendingCategoryIndex of Integer.MIN_VALUE means no request is outstanding.
                    // The list's count must also equal the id that getLiveChannel returned, so a
                    // reply to an earlier request, whose id has since been overwritten, is
                    // ignored.
                    if (presenter.pendingCategoryIndex != Integer.MIN_VALUE && list.count == presenter.pendingRequestId) {
                        int categoryIndex = presenter.pendingCategoryIndex;
                        boolean centerSelected = presenter.pendingCenter;
                        // Pending state is cleared before anything else, so a second delivery of
                        // the same list is not applied again.
                        presenter.pendingCategoryIndex = Integer.MIN_VALUE;
                        presenter.pendingCenter = false;
                        presenter.pendingRequestId = -1;
                        presenter.channels.clear();
                        // An empty or null item list, or a category index outside categories (for
                        // example 5 when only 4 exist), leaves channels empty and only refreshes
                        // the adapter.
                        if (list.items != null && !list.items.isEmpty() && categoryIndex >= 0 && categoryIndex < presenter.categories.size()) {
                            presenter.channels.addAll(list.items);
                            // When the category's isAdult is 1, every channel in it is marked
                            // adult as well.
                            if (((LiveCategoryEntity) presenter.categories.get(categoryIndex)).getIsAdult() == 1) {
                                com.annimon.stream.Stream adultChannels = com.annimon.stream.Stream.of(presenter.channels);
                                while (adultChannels.iterator().hasNext()) {
                                    ((LiveChannelEntity) adultChannels.iterator().next()).setIsAdult(1);
                                }
                            }
                            presenter.channelAdapter.notifyDataSetChanged();
                            // pendingCenter is the autoPlay flag from loadChannels: the channel
                            // matching presenter.channelId is centred, index 0 is used when none
                            // matches, and ScrollTask 2 then selects it.
                            if (centerSelected) {
                                LiveChannelEntity selected = (LiveChannelEntity) com.annimon.stream.Stream.of(presenter.channels).filter(new LiveRefreshListener(presenter, 2)).findFirst().orElse(null);
                                presenter.selectedChannelIndex = selected != null ? presenter.channels.indexOf(selected) : 0;
                                UiUtils.recyclerScrollToCenter(presenter.binding.channelList, presenter.selectedChannelIndex);
                                presenter.binding.channelList.post(new ScrollTask(presenter, 2));
                            } else {
                                // Without autoPlay, a matching channel gets ScrollTask 3; no match
                                // leaves selectedChannelIndex at -1 and posts ScrollTask 4, which
                                // returns to the top.
                                LiveChannelEntity selected = (LiveChannelEntity) com.annimon.stream.Stream.of(presenter.channels).filter(new LiveRefreshListener(presenter, 3)).findFirst().orElse(null);
                                presenter.selectedChannelIndex = selected != null ? presenter.channels.indexOf(selected) : -1;
                                if (presenter.selectedChannelIndex >= 0) {
                                    presenter.binding.channelList.post(new ScrollTask(presenter, 3));
                                } else {
                                    presenter.binding.channelList.post(new ScrollTask(presenter, 4));
                                }
                            }
                        } else {
                            presenter.channelAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
        }
    }
}
