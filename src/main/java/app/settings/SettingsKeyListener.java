/*
 * Steers D-pad focus on the settings screen, with each mode fixing where one view sends left
 * presses and, for some, whether up or down is blocked. Returning true consumes the key, so the
 * system's own focus search is skipped; returning false lets it move focus. Every consumed key is
 * an ACTION_DOWN, so the matching ACTION_UP always returns false.
 */
package app.settings;

import android.view.KeyEvent;
import android.view.View;

import app.binding.SettingBinding;

import xyz.dortavo.view.UiUtils;

public final class SettingsKeyListener implements View.OnKeyListener {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsKeyListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {

            case 0: {

                // Right jumps straight to the subtitle-language row instead of leaving the choice
                // to the system.
                if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).llSubtitleLanguage.requestFocus();
                    return true;
                }

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // With no listener set, left is not consumed and falls to the default focus
                    // search.
                    if (fragment.onFragmentSendDataListener == null) {
                        return false;
                    }
                    fragment.onFragmentSendDataListener.onActivityFocus();
                    // pendingFocus is set after onActivityFocus returns, so that callback still
                    // sees the earlier value.
                    fragment.pendingFocus = v;
                    return true;
                }
                break;
            }

            case 1: {

                // Unlike mode 0, the null check sits in the condition, so with no listener a left
                // press breaks out and returns false.
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN &&
                    fragment.onFragmentSendDataListener != null) {
                    fragment.onFragmentSendDataListener.onActivityFocus();
                    fragment.pendingFocus = v;
                    return true;

                }
                break;
            }

            case 2: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN &&
                    fragment.onFragmentSendDataListener != null) {
                    fragment.onFragmentSendDataListener.onActivityFocus();
                    fragment.pendingFocus = v;
                    return true;
                }
                break;
            }

            case 3: {

                // Modes 3 to 9 send left back to the settings tab.
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvSetting.requestFocus();
                    return true;
                }
                break;
            }

            case 4: {

                // Up is consumed with no action, so focus stays on this view.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN)
                    return true;

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvSetting.requestFocus();
                    return true;
                }
                break;
            }

            case 5: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvSetting.requestFocus();
                    return true;
                }
                break;
            }

            case 6: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvSetting.requestFocus();
                    return true;
                }
                break;
            }

            case 7: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvSetting.requestFocus();
                    return true;
                }
                break;
            }

            case 8: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvSetting.requestFocus();
                    return true;
                }
                break;
            }

            case 9: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvSetting.requestFocus();
                    return true;
                }

                // Down is consumed with no action, keeping focus on this view.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN)
                    return true;

                break;
            }

            case 10: {

                // Both up and down are consumed; this is the only mode whose left goes to the
                // update tab.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) ||
                        (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN))
                    return true;

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvUpdate.requestFocus();
                    return true;
                }
                break;
            }

            case 11: {

                // Modes 11 and up send left to the info tab; this one also blocks up.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN)
                    return true;

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvInfo.requestFocus();
                    return true;
                }
                break;
            }

            case 12: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvInfo.requestFocus();
                    return true;
                }
                break;
            }

            case 13: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvInfo.requestFocus();
                    return true;
                }
                break;
            }

            case 14: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvInfo.requestFocus();
                    return true;
                }
                break;
            }

            // Any mode above 14 lands here: left goes to the info tab and down is consumed.
            default: {

                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingBinding)fragment.binding).tvInfo.requestFocus();
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN)
                    return true;
            }
        }
        // Unmatched keys, other directions and all key-up events return false.
        return false;
    }
}
