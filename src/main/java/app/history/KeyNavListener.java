/*
 * Handles D-pad keys on the history tabs of HistoryPageFragment. DPAD_DOWN on any tab focuses the
 * child fragment tagged with the current tab number. DPAD_LEFT on kinds 0 and 1 hands focus to the
 * activity through onFragmentSendDataListener, while the default kind consumes DPAD_RIGHT. Keys
 * not matched, and all key-ups, return false so the view handles them.
 */
package app.history;

import android.view.KeyEvent;
import android.view.View;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

public final class KeyNavListener implements View.OnKeyListener {
    public final int kind;
    public final HistoryPageFragment fragment;

    public KeyNavListener(HistoryPageFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int kind = this.kind;
        HistoryPageFragment fragment = this.fragment;
        // DPAD_DOWN moves focus into the fragment of the current tab
        switch (kind) {
            case 0: {
                // Only ACTION_DOWN is acted on. The matching key-up falls through and returns
                // false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The tag is the decimal string of currentTab, so the child fragment must have
                    // been added under that tag; if none is found the key is still consumed.
                    BaseFragment baseFragment = (BaseFragment) fragment.getChildFragmentManager().findFragmentByTag(String.valueOf(fragment.currentTab));
                    if (baseFragment != null) {
                        baseFragment.focus();
                    }
                } else {
                    if (!UiUtils.isDpadLeft(keyCode) || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    // With no listener set, LEFT is still consumed and focus stays where it is.
                    OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                }
                // Reached only by an ACTION_DOWN of DPAD_DOWN or a key that isDpadLeft accepts,
                // both consumed.
                return true;
            }
            // Identical to kind 0, so an edit to one branch should be mirrored in the other.
            case 1: {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    BaseFragment baseFragment = (BaseFragment) fragment.getChildFragmentManager().findFragmentByTag(String.valueOf(fragment.currentTab));
                    if (baseFragment != null) {
                        baseFragment.focus();
                    }
                } else {
                    if (!UiUtils.isDpadLeft(keyCode) || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                }
                return true;
            }
            default: {
                // DPAD_RIGHT is consumed so focus does not leave the last tab
                if (!UiUtils.isDpadRight(keyCode) || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    // A DPAD_RIGHT key-up reaches this check and is not consumed, because its code
                    // is not DPAD_DOWN.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    // Same lookup as in kinds 0 and 1; a null result leaves focus where it is but
                    // still returns true.
                    BaseFragment baseFragment = (BaseFragment) fragment.getChildFragmentManager().findFragmentByTag(String.valueOf(fragment.currentTab));
                    if (baseFragment != null) {
                        baseFragment.focus();
                    }
                }
                return true;
            }
        }
    }
}
