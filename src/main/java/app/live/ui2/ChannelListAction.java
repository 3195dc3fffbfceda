/*
 * Runs the confirmed action from the channel-list confirm dialogs. Action 0 clears viewing history
 * through LiveHistorySyncTask on the record manager's executor, empties the panel's recent items,
 * and replaces the recent entry in the first category group with a zero count. Any other action
 * shows a progress dialog and forces a category fetch, with ChannelListCallback handling the
 * result.
 */
package app.live.ui2;

import androidx.appcompat.app.AppCompatActivity;

import org.drive_hunter.R;

import app.live.ui.ChannelListCallback;

import callback.ActionCallback;

import category.CategoryManager;

import xyz.dortavo.api.database.live.LiveHistorySyncTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.UiUtils;

public final class ChannelListAction implements ActionCallback {
    public final int action;
    public final LivePanelController presenter;

    public ChannelListAction(LivePanelController presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onConfirmClick() {
        switch (this.action) {
            case 0:
                LiveRecordManager recordManager = LiveRecordManager.getInstance();
                LiveHistorySyncTask task = new LiveHistorySyncTask(recordManager, 2);
                recordManager.executor.execute(task);
                LiveChannelPanel panel = presenter.channelPanelController;
                panel.loadingItems.clear();
                // The replacement entry reuses id -2 and reads the now-cleared loadingItems, so
                // its count is always 0.
                LiveCategoryEntity loadingCategory = new LiveCategoryEntity(
                        Integer.valueOf(-2),
                        ((AppCompatActivity)panel.activityRef.get()).getString(R.string.recent),
                        Integer.valueOf(panel.loadingItems.size())
                );
                if (!panel.categoryGroups.isEmpty()) {
                    // Slot 1 of group 0 is where the recent entry sits in the list built by
                    // CategoryLoadTask.
                    panel.categoryGroups.get(0).set(1, loadingCategory);
                    // The visible items are refreshed only when selectedCategoryIndex is 0.
                    // Otherwise the updated group is shown the next time categoryItems is filled.
                    if (panel.selectedCategoryIndex == 0) {
                        panel.categoryItems.clear();
                        panel.categoryItems.addAll(panel.categoryGroups.get(0));
                        panel.categoryAdapter.notifyDataSetChanged();
                    }
                }
                return;
            default:
                UiUtils.showProgressDialog(presenter.activityRef.get());
                CategoryManager.getInstance().fetchCategories(true, new ChannelListCallback(presenter, 3));
        }
    }
}
