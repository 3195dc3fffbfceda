/*
 * Drives the look and tab selection of the live panel's menu as focus moves, with one listener
 * instance per focusable view and menuIndex choosing the view. Indices 0, 5 and 6 belong to tabs:
 * gaining focus clicks the tab, and losing it asks the owner to recolour every tab. Indices 1 to 4
 * recolour an option row's title, value and arrow, using main_text when focused and white when
 * not. Index 7 recolours the label, and 8 and the default branch recolour the menu and channels
 * tab text and icon. All state is read from the owning LivePanelController.
 */
package app.live.ui2;

import android.content.Context;
import android.view.View;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

public final class MenuFocusListener implements View.OnFocusChangeListener {

    /**
     * Fixed for the listener's lifetime, so each focusable view needs its own instance to get its
     * own branch.
     */
    public final int menuIndex;
    /**
     * Source of every binding, the activity reference used to resolve colours, and selectedTab.
     */
    public final LivePanelController owner;

    public MenuFocusListener(LivePanelController controller, int menuIndex) {
        this.menuIndex = menuIndex;
        this.owner = controller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        // Tab indices do not follow tab order: 0 clicks firstTab, 5 clicks thirdTab and 6 clicks
        // secondTab.
        switch (menuIndex) {
            case 0: {
                if (hasFocus) {
                    // Clicking on focus gain selects the tab as soon as focus lands on it, with no
                    // confirm press.
                    owner.tabBinding.firstTab.performClick();
                } else {
                    owner.updateTabColors();
                }
                break;
            }
            case 1: {
                int textColor = hasFocus ? R.color.main_text : R.color.white;
                // Colours come from activityRef.get() cast to Context, so this assumes the
                // referenced activity is still present; a null there makes getColor throw.
                owner.panelBinding.firstOptionTitle.setTextColor(((Context) owner.activityRef.get()).getColor(textColor));
                int textColor2 = !hasFocus ? R.color.white : R.color.main_text;
                owner.panelBinding.firstOptionValue.setTextColor(((Context) owner.activityRef.get()).getColor(textColor2));
                int epgColor = hasFocus ? R.color.main_text : R.color.white;
                // setSvgPicture is passed the boxed colour resource id, not a resolved colour
                // value.
                UiUtils.setSvgPicture(owner.panelBinding.firstOptionArrow, R.drawable.arrow_right, Integer.valueOf(epgColor));
                break;
            }
            case 2: {
                int textColor = hasFocus ? R.color.main_text : R.color.white;
                owner.panelBinding.secondOptionTitle.setTextColor(((Context) owner.activityRef.get()).getColor(textColor));
                int channelColor = !hasFocus ? R.color.white : R.color.main_text;
                owner.panelBinding.secondOptionValue.setTextColor(((Context) owner.activityRef.get()).getColor(channelColor));
                int channelArrowColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(owner.panelBinding.secondOptionArrow, R.drawable.arrow_right, Integer.valueOf(channelArrowColor));
                break;
            }
            case 3: {
                int textColor = hasFocus ? R.color.main_text : R.color.white;
                // The third and fourth options have only a title and an arrow, with no value view
                // to recolour.
                owner.panelBinding.thirdOptionTitle.setTextColor(((Context) owner.activityRef.get()).getColor(textColor));
                int autoArrowColor = !hasFocus ? R.color.white : R.color.main_text;
                UiUtils.setSvgPicture(owner.panelBinding.thirdOptionArrow, R.drawable.arrow_right, Integer.valueOf(autoArrowColor));
                break;
            }
            case 4: {
                int textColor = hasFocus ? R.color.main_text : R.color.white;
                owner.panelBinding.fourthOptionTitle.setTextColor(((Context) owner.activityRef.get()).getColor(textColor));
                int broadcastArrowColor = !hasFocus ? R.color.white : R.color.main_text;
                UiUtils.setSvgPicture(owner.panelBinding.fourthOptionArrow, R.drawable.arrow_right, Integer.valueOf(broadcastArrowColor));
                break;
            }
            case 5: {
                if (hasFocus) {
                    owner.tabBinding.thirdTab.performClick();
                } else {
                    owner.updateTabColors();
                }
                break;
            }
            case 6: {
                if (hasFocus) {
                    owner.tabBinding.secondTab.performClick();
                } else {
                    owner.updateTabColors();
                }
                break;
            }
            case 7: {
                // The label uses the opposite scheme to the option rows: white when focused and
                // black_9 when not.
                int color = hasFocus ? R.color.white : R.color.black_9;
                owner.tabBinding.labelView.setTextColor(((Context) owner.activityRef.get()).getColor(color));
                break;
            }

            case 8: {
                // When not focused, the menu tab stays white while it is the selected tab
                // (selectedTab 0) and dims to black_9 otherwise. For example, focus leaving it
                // while selectedTab is 1 gives black_9.
                int textColor = hasFocus ? R.color.main_text :
                        (owner.selectedTab == 0 ? R.color.white : R.color.black_9);
                owner.binding.menuTabText.setTextColor(((Context) owner.activityRef.get()).getColor(textColor));
                int iconColor = hasFocus ? R.color.main_text :
                        (owner.selectedTab == 0 ? R.color.white : R.color.black_9);
                UiUtils.setSvgPicture(owner.binding.menuTabIcon, R.drawable.live_menu, Integer.valueOf(iconColor));
                break;
            }
            // Catches index 9 and any other value not listed above, and styles the channels tab
            // against selectedTab 1.
            default: {
                int textColor = hasFocus ? R.color.main_text :
                        (owner.selectedTab == 1 ? R.color.white : R.color.black_9);
                owner.binding.channelsTabText.setTextColor(((Context) owner.activityRef.get()).getColor(textColor));
                int iconColor2 = hasFocus ? R.color.main_text :
                        (owner.selectedTab == 1 ? R.color.white : R.color.black_9);
                UiUtils.setSvgPicture(owner.binding.channelsTabIcon, R.drawable.live_channels, Integer.valueOf(iconColor2));
                break;
            }
        }
    }
}
