/*
 * Runs a category selection on the panel held by a PanelItemListener. It stores index as
 * selectedCategoryIndex, reads the category id of the item at that index and calls selectCategory
 * with that id and false. Both kinds do the same work, and index must lie inside categoryItems or
 * the lookup throws.
 */
package app.live.ui2;

import xyz.dortavo.api.entity.LiveCategoryEntity;

public final class CategorySelectRunnable implements Runnable {
    public final PanelItemListener panel;
    public final int index;

    public final int kind;
    public CategorySelectRunnable(PanelItemListener ref, int idx, int kind) { this.kind = kind; panel = ref; index = idx; }
    public void run() {
        switch(kind) {
            case 0:
            {
                LiveChannelPanel p = panel.panel;
                p.selectedCategoryIndex = index;
                int catId = ((LiveCategoryEntity) p.categoryItems.get(index)).getCategoryId();
                p.selectCategory(catId, false);
                break;
            }
            default:
                LiveChannelPanel p = panel.panel;
                p.selectedCategoryIndex = index;
                int catId = ((LiveCategoryEntity) p.categoryItems.get(index)).getCategoryId();
                p.selectCategory(catId, false);
        }
    }
}
