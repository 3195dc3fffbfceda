/*
 * Links focus on each of the three settings tabs to selecting it: code 0 handles the third tab,
 * code 1 the first, and any other code the second. When a tab gains focus it is bolded and
 * clicked, so moving focus onto a tab fires the same handler as tapping it. When it loses focus
 * its weight is restored from its selected state.
 */
package app.settings.handlers;

import android.graphics.Typeface;
import android.view.View;

import app.ui.binding.FragmentSettingsBinding;

public final class SettingsFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsFocusListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (action) {
            case 0:
            // On blur the weight comes from isSelected(): a tab that is still selected keeps bold
            // and any other drops to normal, so once focus leaves only the selected tab stays
            // bold.
            if (hasFocus) {
                ((FragmentSettingsBinding) fragment.binding).thirdTab.setTypeface(null, Typeface.BOLD);
                ((FragmentSettingsBinding) fragment.binding).thirdTab.performClick();
            } else {
                ((FragmentSettingsBinding) fragment.binding).thirdTab.setTypeface(
                        null,
                        ((FragmentSettingsBinding) fragment.binding).thirdTab.isSelected()
                                ? Typeface.BOLD
                                : Typeface.NORMAL
                );
            }
            break;

            case 1:
            if (hasFocus) {
                ((FragmentSettingsBinding) fragment.binding).firstTab.setTypeface(null, Typeface.BOLD);
                ((FragmentSettingsBinding) fragment.binding).firstTab.performClick();
            } else {
                ((FragmentSettingsBinding) fragment.binding).firstTab.setTypeface(
                        null,
                        ((FragmentSettingsBinding) fragment.binding).firstTab.isSelected()
                                ? Typeface.BOLD
                                : Typeface.NORMAL
                );
            }
            break;

            // Every code other than 0 and 1 lands here, so a listener built with any other code
            // drives the second tab.
            default:
            if (hasFocus) {
                ((FragmentSettingsBinding) fragment.binding).secondTab.setTypeface(null, Typeface.BOLD);
                ((FragmentSettingsBinding) fragment.binding).secondTab.performClick();
            } else {
                ((FragmentSettingsBinding) fragment.binding).secondTab.setTypeface(
                        null,
                        ((FragmentSettingsBinding) fragment.binding).secondTab.isSelected()
                                ? Typeface.BOLD
                                : Typeface.NORMAL
                );
            }
            break;
        }
    }
}
