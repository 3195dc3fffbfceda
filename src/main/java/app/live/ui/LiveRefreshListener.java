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
    public final LivePresenter p;

    public LiveRefreshListener(LivePresenter presenter, int kind) { this.p = presenter; this.kind = kind; }

    /**
     * Pull-to-refresh empties the category list and shows progress. The reload result goes to
     * ChannelListCallback kind 2.
     */
    @Override public void onRefresh(RefreshLayout refreshLayout) {
        LivePresenter p = this.p;
        UiUtils.showProgressDialog(p.activity);
        p.categories.clear();
        p.categoryAdapter.notifyDataSetChanged();
        CategoryManager.getInstance().fetchCategories(true, new ChannelListCallback(p, 2));
    }

    /**
     * kind 1 matches categories against the intent's groupId. Kinds 2 and 3, and any other kind,
     * compare channel ids with channelId.
     */
    @Override public boolean test(Object o) {
        LivePresenter p = this.p;
        switch (kind) {
            case 1: return ((LiveCategoryEntity) o).getCategoryId() == p.groupId;
            case 2:
            default: return ((LiveChannelEntity) o).getId() == p.channelId;
        }
    }
}
