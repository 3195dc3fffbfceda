/*
 * Links D-pad focus on the three tab labels to tab selection: mode 0 serves the update tab, 1 the
 * settings tab and any other mode the info tab.
 */
package app.settings;

import android.graphics.Typeface;
import android.view.View;

import app.binding.SettingBinding;

public final class SettingsFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsFocusListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {

            case 0: {

                // performClick fires the tab's own click listener, so moving focus onto a tab acts
                // like tapping it.
                if (hasFocus) {
                    ((SettingBinding) fragment.binding).tvUpdate.setTypeface(null, Typeface.BOLD);
                    ((SettingBinding) fragment.binding).tvUpdate.performClick();
                } else
                    ((SettingBinding) fragment.binding).tvUpdate.setTypeface(null, ((SettingBinding) fragment.binding).tvUpdate.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
                break;
            }

            case 1: {

                // Same pattern as mode 0, for the settings tab.
                if (hasFocus) {
                    ((SettingBinding) fragment.binding).tvSetting.setTypeface(null, Typeface.BOLD);
                    ((SettingBinding) fragment.binding).tvSetting.performClick();
                } else
                    ((SettingBinding) fragment.binding).tvSetting.setTypeface(null, ((SettingBinding) fragment.binding).tvSetting.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
                break;
            }

            default: {

                if (hasFocus) {
                    ((SettingBinding) fragment.binding).tvInfo.setTypeface(null, Typeface.BOLD);
                    ((SettingBinding) fragment.binding).tvInfo.performClick();
                } else {
                    ((SettingBinding) fragment.binding).tvInfo.setTypeface(null, ((SettingBinding) fragment.binding).tvInfo.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
                }
            }
        }
    }
}
