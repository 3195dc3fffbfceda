/*
 * Click handler for the three tab views. Variant 0 selects type 6, variant 1 selects type 3, and
 * every other variant selects type 2, each by calling selectTab on the host.
 */
package history;

import android.view.View;

import xyz.dortavo.utils.AppState;

public final class TabClickListener implements View.OnClickListener {
    public final int variant;
    public final HistoryTabsFragment fragment;

    public TabClickListener(HistoryTabsFragment historyFragment, int variant) {
        this.variant = variant;
        this.fragment = historyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // selectTab both records the type and commits the show and hide transaction, so a
                // click and a focus change on the same tab end in the same state.
                this.fragment.selectTab(6);
                AppState.getInstance().getClass();
                return;
            case 1:
                this.fragment.selectTab(3);
                AppState.getInstance().getClass();
                return;
            default:
                this.fragment.selectTab(2);
                AppState.getInstance().getClass();
                return;
        }
    }
}
