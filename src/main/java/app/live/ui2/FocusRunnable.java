/*
 * Focus moves that PanelItemListener posts to the panel's lists after it swaps category pages or
 * handles a right press. Mode 0 focuses the view at index 0 of channelList. Mode 1 focuses the
 * channelList view at the position of categoryAdapter's last item. Any other mode focuses the
 * categoryList row of the selected channel. Each branch does nothing when its target view is not
 * present.
 */
package app.live.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.util.Objects;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class FocusRunnable implements Runnable {
    public final int mode;
    public final PanelItemListener owner;

    public FocusRunnable(PanelItemListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PanelItemListener owner = this.owner;
        switch (mode) {
            case 0:
                View firstChild = CommonHelpers.childAt(owner.panel.channelList, 0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                    return;
                }
                return;
            case 1:
                LiveChannelPanel panel = owner.panel;
                LayoutManager layoutManager = panel.channelList.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                View lastChild = layoutManager.findViewByPosition(panel.categoryAdapter.getItemCount() - 1);
                if (lastChild != null) {
                    lastChild.requestFocus();
                    return;
                }
                return;
            default:
                LiveChannelPanel panel2 = owner.panel;
                // pos stays 0 when the selected channel belongs to another category or is not
                // found in channels, so focus falls back to the first row. Example: channels with
                // ids 7, 9 and 12 and a selected id of 9 give pos 1.
                int pos = 0;
                // Focus the selected channel only when it belongs to the selected category
                if (Objects.equals(panel2.selectedChannel.getCategoryId(), ((LiveCategoryEntity) panel2.categoryItems.get(panel2.selectedCategoryIndex)).getCategoryId())) {
                    int i = 0;
                    while (true) {
                        if (i >= panel2.channels.size()) {
                            break;
                        }
                        if (Objects.equals(((LiveChannelEntity) panel2.channels.get(i)).getId(), panel2.selectedChannel.getId())) {
                            pos = i;
                            break;
                        }
                        i++;
                    }
                }
                View targetView = CommonHelpers.childAt(panel2.categoryList, pos);
                if (targetView != null) {
                    targetView.requestFocus();
                    return;
                }
                return;
        }
    }
}
