package app.settings;

import android.graphics.Typeface;
import android.view.View;

import app.binding.SettingBinding;

/**
 * When a tab label gains focus, it is bolded and clicked, so D-pad movement alone switches pages.
 * Mode 0 is the update tab, 1 the settings tab, any other the info tab.
 */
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
                int i = SettingsFragment.DEFAULT_INDEX;

                if (hasFocus) {
                    ((SettingBinding) fragment.binding).updateText.setTypeface(null, Typeface.BOLD);
                    ((SettingBinding) fragment.binding).updateText.performClick();
                } else
                    ((SettingBinding) fragment.binding).updateText.setTypeface(null, ((SettingBinding) fragment.binding).updateText.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
                break;
            }

            case 1: {
                int i = SettingsFragment.DEFAULT_INDEX;

                if (hasFocus) {
                    ((SettingBinding) fragment.binding).settingText.setTypeface(null, Typeface.BOLD);
                    ((SettingBinding) fragment.binding).settingText.performClick();
                } else
                    ((SettingBinding) fragment.binding).settingText.setTypeface(null, ((SettingBinding) fragment.binding).settingText.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
                break;
            }

            default: {
                int i = SettingsFragment.DEFAULT_INDEX;

                if (hasFocus) {
                    ((SettingBinding) fragment.binding).infoText.setTypeface(null, Typeface.BOLD);
                    ((SettingBinding) fragment.binding).infoText.performClick();
                } else {
                    ((SettingBinding) fragment.binding).infoText.setTypeface(null, ((SettingBinding) fragment.binding).infoText.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
                }
            }
        }
    }
}
