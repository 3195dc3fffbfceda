/*
 * Acts both as the pull-to-refresh handler for the category list and as an annimon Stream
 * predicate over LiveChannelController data. A refresh shows a progress dialog, empties
 * categories, and refetches them through ApiClient with a LiveListCallback. As a predicate it
 * compares a channel id with contentId, or with type 2 a category id with groupId.
 */
package app.live.playback;

import app.ui.home.LiveListCallback;


import client.ApiClient;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class ChannelRefreshListener
        implements com.annimon.stream.function.Predicate,
                OnRefreshListener {
    public final int type;
    public final LiveChannelController target;
    /**
     * 构造 ChannelRefreshListener 实例。
     *
     * @param controller 频道控制器
     * @param type       类型标识
     */
    public ChannelRefreshListener(LiveChannelController controller, int type) {
        this.type = type;
        this.target = controller;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LiveChannelController controller = this.target;

        // 显示加载进度框
        UiUtils.showProgressDialog(controller.activity);

        // 清空分组列表
        controller.categories.clear();
        // The adapter is notified right after clearing, so the view does not keep showing rows
        // that categories no longer holds while the fetch runs.
        controller.categoryAdapter.notifyDataSetChanged();

        // 重新获取分类列表
        ApiClient.getInstance()
                .fetchCategories(true, new LiveListCallback(controller, 3));
    }

    @Override
    public boolean test(Object obj) {
        switch (type) {
            case 0:
                LiveChannelEntity channel = (LiveChannelEntity) obj;
                return channel
                        .getId().intValue() == target.contentId;
            case 2:
                LiveCategoryEntity group = (LiveCategoryEntity) obj;
                return group
                        .getCategoryId().intValue() == target.groupId;
            default:
                LiveChannelEntity entity = (LiveChannelEntity) obj;
                return entity
                        .getId().intValue() == target.contentId;
        }
    }
}
