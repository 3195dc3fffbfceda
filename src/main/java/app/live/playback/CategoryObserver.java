/*
 * Feeds LiveChannelController from two observed sources, with type choosing which. With type 0 it
 * receives categories, keeps those that ApiClient reports visible, clones them and passes them to
 * onCategoriesLoaded. Any other type receives a CountedList of channels and applies it only if it
 * answers the request the controller is waiting for. In that case it clears the pending state,
 * refills channels, copies the category's adult flag onto them, and restores the selection by
 * posting a ListScrollTask.
 */
package app.live.playback;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import client.ApiClient;


import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.viewmodel.CountedList;
import xyz.dortavo.view.UiUtils;

public final class CategoryObserver implements Observer {
    public final int type;
    public final LiveChannelController channelController;

    /**
     * 构造分类与频道数据的观察者。
     *
     * @param channelController 频道控制器
     * @param type             观察者类型标识
     */
    public CategoryObserver(LiveChannelController channelController, int type) {
        this.type = type;
        this.channelController = channelController;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                List<LiveCategoryEntity> entityList = (List<LiveCategoryEntity>) obj; // 获取传入的 LiveCategoryEntity 列表
                LiveChannelController controller = channelController;

                // A new list is filled on each delivery, so the incoming list is left as it is and
                // hidden categories never reach the controller.
                ArrayList updatedRoot = new ArrayList<>();

                // 过滤并复制分类
                entityList.stream()
                    .filter(entity -> ApiClient.getInstance().isCategoryVisible(entity.getCategoryId()))
                    .forEach(entity -> updatedRoot.add(entity.clone()));

                controller.onCategoriesLoaded(updatedRoot);
                break;
            default:
                CountedList data = (CountedList) obj;
                LiveChannelController controller2 = channelController;
                // Stale deliveries are dropped. Integer.MIN_VALUE means no load is pending, and
                // data.count must equal the latest request id, so a reply stamped 4 while 5 is
                // pending changes nothing.
                if (data != null
                        && controller2.pendingCategoryIndex != Integer.MIN_VALUE
                        && data.count == controller2.pendingRequestId) {
                    // 获取之前保存的参数
                    int savedParamValue = controller2.pendingCategoryIndex;
                    boolean isSearchMode = controller2.pendingFlag;

                    // 重置pending值，允许设置新的参数
                    controller2.pendingCategoryIndex = Integer.MIN_VALUE;
                    controller2.pendingFlag = false;
                    controller2.pendingRequestId = -1;

                    // 设置channels
                    controller2.channels.clear();
                    // With no items, or a saved index outside 0 to categories.size()-1, channels
                    // stay cleared and only the adapter is refreshed. For example, index 7 with 5
                    // categories shows an empty list.
                    if (!data.items.isEmpty() && savedParamValue >= 0 && savedParamValue < controller2.categories.size()) {// 设置新加载的频道列表
                        controller2.channels.addAll(data.items);

                        // 成人分类下的频道全部标记为成人频道
                        LiveCategoryEntity categoryEntity = (LiveCategoryEntity) controller2.categories.get(savedParamValue);
                        if (categoryEntity.getIsAdult() == 1) {
                            // Flags each entity in place, so every channel of an adult category
                            // reads getIsAdult() == 1 afterwards, the value AdultRedirectListener
                            // checks.
                            Iterator iterator = com.annimon.stream.Stream.of(controller2.channels).iterator();
                            while (iterator.hasNext()) {
                                ((LiveChannelEntity) iterator.next()).setIsAdult(1);
                            }
                        }

                        controller2.channelAdapter.notifyDataSetChanged();

                        // 处理选中逻辑
                        if (isSearchMode) {
                            LiveChannelEntity channelEntity = (LiveChannelEntity) com.annimon.stream.Stream.of(controller2.channels)
                                    .filter(new ChannelRefreshListener(controller2, 3))
                                    .findFirst().orElse(null);
                            // In search mode a missing match falls back to index 0, so the first
                            // channel is selected rather than none.
                            int targetIndex = channelEntity != null ? controller2.channels.indexOf(channelEntity) : 0;
                            controller2.selectedChannelIndex = targetIndex;

                            // 设置选中频道
                            UiUtils.recyclerScrollToCenter(controller2.binding.channelListView, targetIndex);
                            // ListScrollTask type 0 goes onto the view's queue, so setSelection,
                            // adapter select and refreshVisibleEpg run after this callback
                            // returns.
                            controller2.binding.channelListView.post(new ListScrollTask(controller2, 0));
                        } else {
                            // 正常模式：查找选中的channel
                            LiveChannelEntity targetChannel = (LiveChannelEntity) com.annimon.stream.Stream.of(controller2.channels)
                                    .filter(new ChannelRefreshListener(controller2, 0))
                                    .findFirst().orElse(null);

                            // 获取选中索引
                            int selectedIndex = targetChannel != null ? controller2.channels.indexOf(targetChannel) : -1;
                            // Here -1 marks no match, which leads to ListScrollTask type 2: scroll
                            // to the top and clear the highlight.
                            controller2.selectedChannelIndex = selectedIndex;

                            if (selectedIndex >= 0) {
                                // 找到选中的channel
                                controller2.binding.channelListView.post(new ListScrollTask(controller2, 1));
                            } else {
                                // 未找到选中的channel，滚动到列表开头
                                controller2.binding.channelListView.post(new ListScrollTask(controller2, 2));
                            }
                        }
                    } else {
                        controller2.channelAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
