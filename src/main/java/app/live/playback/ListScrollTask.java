/*
 * Applies, on the list views, a selection that LiveChannelController has already stored, with type
 * choosing the kind. Channel cases either select selectedChannelIndex or scroll to the top with no
 * highlight, and most of them also record pendingChannelIndex. The category case repaints the old
 * and new rows and then loads that category's channels.
 */
package app.live.playback;

import android.view.View;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.UiUtils;

/**
 * 恢复列表位置与选中项。
 */
public final class ListScrollTask implements Runnable {

    public final int type;
    public final LiveChannelController target;

    /**
     * 构造列表滚动任务。
     *
     * @param controller 频道控制器
     * @param type       任务类型标识
     */
    public ListScrollTask(LiveChannelController controller, int type) {
        this.type = type;
        this.target = controller;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Type 0 uses setSelection and leaves pendingChannelIndex unchanged, unlike types
                // 1 and 2.
                target.binding.channelListView.setSelection(target.selectedChannelIndex);
                target.channelAdapter.select(target.selectedChannelIndex);
                target.refreshVisibleEpg();
                break;
            case 1: {
                LiveChannelController controller = target;
                UiUtils.recyclerScrollToCenter(
                        controller.binding.channelListView, controller.selectedChannelIndex);
                controller.channelAdapter.select(controller.selectedChannelIndex);
                controller.pendingChannelIndex = controller.selectedChannelIndex;
                controller.refreshVisibleEpg();
                break; }
            case 2:
                target.binding.channelListView.scrollToPosition(0);
                // select(-1) removes the highlight while pendingChannelIndex is still set to 0.
                target.channelAdapter.select(-1);
                target.pendingChannelIndex = 0;
                target.refreshVisibleEpg();
                break;
            case 3: {
                LiveChannelController controller = target;
                UiUtils.recyclerScrollToCenter(
                        controller.binding.listView, controller.selectedCategoryIndex);
                // 更新分类选中项，并刷新旧、新两项
                int previous = controller.categoryAdapter.selectedPosition;
                controller.categoryAdapter.selectedPosition = controller.selectedCategoryIndex;
                if (previous > -1) {
                    controller.categoryAdapter.notifyItemChanged(previous);
                }
                controller.categoryAdapter.notifyItemChanged(controller.selectedCategoryIndex);
                if (controller.pageMode == 0) {
                    // getChildAt indexes the currently attached child views, so it can return
                    // null; focus is then not requested.
                    View selectedView =
                            controller.binding.listView.getChildAt(controller.selectedCategoryIndex);
                    if (selectedView != null) selectedView.requestFocus();
                }
                // Loading starts only after the selection is shown; pageMode 1 passes true as the
                // second argument.
                controller.loadChannels(
                        ((LiveCategoryEntity) controller.categories.get(controller.selectedCategoryIndex)).getCategoryId(),
                        controller.pageMode == 1);
                break;
            }
            // Same reset as type 2 but without refreshing the EPG.
            default:
                target.binding.channelListView.scrollToPosition(0);
                target.channelAdapter.select(-1);
                target.pendingChannelIndex = 0;
                break;
        }
    }
}
