/*
 * Key handler for the three tab views. Variants 0 and 1 move focus into the visible child on a
 * D-pad down press and hand focus to the activity on a D-pad left press. Every other variant
 * consumes a D-pad right press without acting and handles down in the same way. Any other key or
 * action returns false, so the framework processes it.
 */
package history;

import android.view.KeyEvent;
import android.view.View;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

public final class TabKeyListener implements View.OnKeyListener {
    public final int variant;
    public final HistoryTabsFragment fragment;

    public TabKeyListener(HistoryTabsFragment historyFragment, int variant) {
        this.variant = variant;
        this.fragment = historyFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Stays true for both handled branches, even when the lookup or the listener finds nothing
        // to call. It becomes false only for keys neither branch matches.
        boolean handled = true;
        switch (this.variant) {
            case 1:
                HistoryTabsFragment historyFragment2 = this.fragment;
                historyFragment2.getClass();
                // DPAD down, on press, moves focus into the child fragment tagged with the
                // selected type. Nothing happens when no child has that tag, but the key
                // is still consumed.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    BaseFragment baseFragment = (BaseFragment) historyFragment2.getChildFragmentManager().findFragmentByTag(String.valueOf(historyFragment2.selectedType));
                    if (baseFragment != null) {
                        baseFragment.focus();
                    }
                } else if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // A D-pad left press hands focus to the activity through the send-data
                    // listener. When that listener is null, the key is still consumed.
                    OnFragmentSendDataListener onFragmentSendDataListener = historyFragment2.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                } else {
                    handled = false;
                }
                return handled;
            // In Java a case matches by its value and not by where it sits, so this default covers
            // every variant except 0 and 1, which includes the movie tab's variant 2.
            default:
                HistoryTabsFragment historyFragment22 = this.fragment;
                historyFragment22.getClass();
                // Returning true consumes a D-pad right press, so the default focus search does
                // not move focus to the right from this tab.
                if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // A key release, or any key other than D-pad down, is left unconsumed here.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                BaseFragment baseFragment2 = (BaseFragment) historyFragment22.getChildFragmentManager().findFragmentByTag(String.valueOf(historyFragment22.selectedType));
                if (baseFragment2 != null) {
                    baseFragment2.focus();
                }
                return true;
            case 0:
                HistoryTabsFragment historyFragment23 = this.fragment;
                historyFragment23.getClass();
                // Variant 0 gets the same down and left handling as variant 1.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    BaseFragment baseFragment3 = (BaseFragment) historyFragment23.getChildFragmentManager().findFragmentByTag(String.valueOf(historyFragment23.selectedType));
                    if (baseFragment3 != null) {
                        baseFragment3.focus();
                    }
                } else if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    OnFragmentSendDataListener onFragmentSendDataListener2 = historyFragment23.onFragmentSendDataListener;
                    if (onFragmentSendDataListener2 != null) {
                        onFragmentSendDataListener2.onActivityFocus();
                    }
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
