/*
 * Steers D-pad focus from settings rows back to the tab strip, by action code. A left press moves
 * focus to the first, second or third tab, or, for codes 10 to 12, calls onActivityFocus on the
 * fragment's onFragmentSendDataListener and records the view in pendingFocusView; some codes also
 * swallow up or down presses so focus stays put. Returning true consumes the key, and false leaves
 * it to the normal focus search. Only key-down events are ever consumed, since every branch that
 * returns true checks ACTION_DOWN.
 */
package app.settings.handlers;

import android.view.KeyEvent;
import android.view.View;

import app.ui.binding.FragmentSettingsBinding;
import xyz.dortavo.view.UiUtils;

public final class SettingsKeyListener implements View.OnKeyListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsKeyListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final View view, int keyCode, KeyEvent event) {
        // Starts true so branches that match a key but do nothing, such as a down press for code
        // 3, still return true and block the default focus move.
        boolean handled = true;
        switch (action) {
            // Codes 0, 1, 2, 13 and the default case all send a left press to the first tab and
            // pass every other key on.
            case 0:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                handled = false;
            } else {
                ((FragmentSettingsBinding) fragment.binding).firstTab.requestFocus();
            }
            return handled;

            case 1:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                handled = false;
            } else {
                ((FragmentSettingsBinding) fragment.binding).firstTab.requestFocus();
            }
            return handled;

            case 2:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                handled = false;
            } else {
                ((FragmentSettingsBinding) fragment.binding).firstTab.requestFocus();
            }
            return handled;

            case 3:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                // A down press is consumed without moving focus, so focus cannot leave this row
                // downward; left goes to the first tab as in code 0.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    handled = false;
                }
            } else {
                ((FragmentSettingsBinding) fragment.binding).firstTab.requestFocus();
            }
            return handled;

            case 4:
            // Up and down presses are both swallowed here; a left press goes to the third tab, and
            // this is the only code that targets it.
            if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN)
                    && (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN)) {
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((FragmentSettingsBinding) fragment.binding).thirdTab.requestFocus();
                } else {
                    handled = false;
                }
            }
            return handled;

            case 5:
            // Up is swallowed and left moves to the second tab; codes 6 to 9 also send left to the
            // second tab, and code 9 also swallows down.
            if (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((FragmentSettingsBinding) fragment.binding).secondTab.requestFocus();
                } else {
                    handled = false;
                }
            }
            return handled;

            case 6:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                handled = false;
            } else {
                ((FragmentSettingsBinding) fragment.binding).secondTab.requestFocus();
            }
            return handled;

            case 7:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                handled = false;
            } else {
                ((FragmentSettingsBinding) fragment.binding).secondTab.requestFocus();
            }
            return handled;

            case 8:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                handled = false;
            } else {
                ((FragmentSettingsBinding) fragment.binding).secondTab.requestFocus();
            }
            return handled;

            case 9:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    handled = false;
                }
            } else {
                ((FragmentSettingsBinding) fragment.binding).secondTab.requestFocus();
            }
            return handled;

            case 10:
            // Right moves focus to rightFocusTarget; left calls onActivityFocus and stores this
            // view in pendingFocusView only when a listener is set, and with no listener a left
            // press returns false.
            if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                ((FragmentSettingsBinding) fragment.binding).rightFocusTarget.requestFocus();
            } else if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN &&
                    fragment.onFragmentSendDataListener != null) {
                fragment.onFragmentSendDataListener.onActivityFocus();
                fragment.pendingFocusView = view;
            } else {
                handled = false;
            }
            return handled;

            case 11:
            // Codes 11 and 12 handle only the left-press half of code 10.
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN || fragment.onFragmentSendDataListener == null) {
                return false;
            }
            fragment.onFragmentSendDataListener.onActivityFocus();
            fragment.pendingFocusView = view;
            return true;

            case 12:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN || fragment.onFragmentSendDataListener == null) {
                return false;
            }
            fragment.onFragmentSendDataListener.onActivityFocus();
            fragment.pendingFocusView = view;
            return true;

            case 13:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                handled = false;
            } else {
                ((FragmentSettingsBinding) fragment.binding).firstTab.requestFocus();
            }
            return handled;

            case 14:
            // Same as code 5 except that left leads to the first tab.
            if (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((FragmentSettingsBinding) fragment.binding).firstTab.requestFocus();
                } else {
                    handled = false;
                }
            }
            return handled;

            default:
            if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                handled = false;
            } else {
                ((FragmentSettingsBinding) fragment.binding).firstTab.requestFocus();
            }
            return handled;
        }
    }
}
