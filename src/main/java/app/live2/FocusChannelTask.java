/*
 * Moves focus inside the LiveChannelPanel taken from the listener's target. Mode 0 focuses the
 * first child of secondaryList, and mode 1 focuses the view bound to the last category adapter
 * position in that list. Any other mode focuses the selected channel's row in channelList and
 * falls back to the first row. Each branch leaves focus alone when its view is not laid out.
 */
package app.live2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.sports.MultiItemListener;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class FocusChannelTask implements Runnable {
    public final int mode;
    public final MultiItemListener holder;

    public FocusChannelTask(MultiItemListener itemListener, int mode) {
        this.mode = mode;
        this.holder = itemListener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LiveChannelPanel controller = (LiveChannelPanel) this.holder.target;
                View focusTarget = controller.secondaryList.getChildAt(0);
                if (focusTarget != null) {
                    focusTarget.requestFocus();
                    return;
                }
                return;
            case 1:
                LiveChannelPanel panelController = (LiveChannelPanel) this.holder.target;
                RecyclerView.LayoutManager layoutManager = panelController.secondaryList.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                // This is the last adapter position: 8 items give position 7. findViewByPosition
                // returns null when that row is not attached.
                int totalItems = panelController.categoryAdapter.getItemCount() - 1;
                View finalView = layoutManager.findViewByPosition(totalItems);
                if (finalView != null) {
                    finalView.requestFocus();
                    return;
                }
                return;
            default:
                LiveChannelPanel channelState = (LiveChannelPanel) this.holder.target;
                // Stays 0 when there is no selection, when the selection belongs to another
                // category, or when it is not found in channelRows.
                int targetIndex = 0;
                LiveChannelEntity selectedNode = channelState.selectedChannel;

                // Focus the selected channel only when it belongs to the shown category
                if (selectedNode != null && channelState.selectedCategoryPosition >= 0 && channelState.selectedCategoryPosition < channelState.categoryRows.size() && Objects.equals(channelState.selectedChannel.getCategoryId(), ((LiveCategoryEntity) channelState.categoryRows.get(channelState.selectedCategoryPosition)).getCategoryId())) {
                    // Linear search of channelRows for the selected id, where the first match
                    // wins. For example, rows with ids 5, 9 and 12 and a selection of 9 give
                    // targetIndex 1.
                    int i = 0;
                    while (true) {
                        if (i >= channelState.channelRows.size()) break;
                        Integer currentId = ((LiveChannelEntity) channelState.channelRows.get(i)).getId();
                        Integer expectedId = channelState.selectedChannel.getId();
                        if (Objects.equals(currentId, expectedId)) {
                            targetIndex = i;
                            break;
                        }
                        i++;
                    }
                }

                // getChildAt indexes the currently attached child views, not adapter positions.
                View targetView = channelState.channelList.getChildAt(targetIndex);
                if (targetView != null) {
                    targetView.requestFocus();
                    return;
                }
                return;
        }
    }
}
