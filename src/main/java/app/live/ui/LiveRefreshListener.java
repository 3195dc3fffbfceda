/*
 * Serves both as the pull-to-refresh listener and as a predicate for finding LivePresenter's
 * preselected category or channel. A refresh clears the categories, shows progress and asks
 * CategoryManager to fetch them again. test compares category ids with groupId for kind 1, and
 * channel ids with channelId for any other kind.
 */
package app.live.ui;


import category.CategoryManager;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

/**
 * LivePresenter 的下拉刷新监听器和查找谓词。
 * kind=0：刷新布局的 OnRefreshListener
 * kind=1：按 groupId 查找分类
 * kind=2/3：按 channelId 查找频道
 */
public final class LiveRefreshListener implements OnRefreshListener, com.annimon.stream.function.Predicate {
    public final int kind;
    public final LivePresenter presenter;

    public LiveRefreshListener(LivePresenter presenter, int kind) { this.presenter = presenter; this.kind = kind; }

    @Override public void onRefresh(RefreshLayout refreshLayout) {
        UiUtils.showProgressDialog(presenter.activity);
        presenter.categories.clear();
        presenter.categoryAdapter.notifyDataSetChanged();
        CategoryManager.getInstance().fetchCategories(true, new ChannelListCallback(presenter, 2));
    }

    @Override public boolean test(Object o) {
        switch (kind) {
            case 1: return ((LiveCategoryEntity) o).getCategoryId() == presenter.groupId;
            // Kinds 2, 3 and any other value all reach this comparison.
            case 2:
            default: return ((LiveChannelEntity) o).getId() == presenter.channelId;
        }
    }
}
