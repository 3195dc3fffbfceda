/*
 * Runnable that makes a category row the current one on the LiveChannelPanel held by the
 * listener's target. It records the row index as selectedCategoryPosition and then loads that
 * row's category by id through selectCategory with false. Both switch branches do the same work,
 * so mode does not change the behaviour.
 */
package app.live2;

import app.sports.MultiItemListener;

import xyz.dortavo.api.entity.LiveCategoryEntity;

public final class CategorySelectTask implements Runnable {
    public final int mode;
    public final MultiItemListener holder;
    public final int index;

    public CategorySelectTask(MultiItemListener itemListener, int idx, int mode) {
        this.mode = mode;
        this.holder = itemListener;
        this.index = idx;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LiveChannelPanel panelController = (LiveChannelPanel) this.holder.target;
                panelController.selectedCategoryPosition = this.index;
                // index must be a valid position in categoryRows, or get throws before anything is
                // loaded.
                panelController.selectCategory(((LiveCategoryEntity) panelController.categoryRows.get(this.index)).getCategoryId(), false);
                return;
            default:
                LiveChannelPanel controller = (LiveChannelPanel) this.holder.target;
                controller.selectedCategoryPosition = this.index;
                controller.selectCategory(((LiveCategoryEntity) controller.categoryRows.get(this.index)).getCategoryId(), false);
                return;
        }
    }
}
