/*
 * Decides how D-pad and Back presses move focus inside the live panel, with menuIndex choosing the
 * behaviour for the view the listener is attached to. Only ACTION_DOWN events are acted on, so the
 * matching key release returns false and passes through. Returning true consumes the press, so the
 * platform's own focus search does not run. Branches either send focus to a named view, switch
 * tabs through the owner, hand focus back through categoryAdapter, or swallow the key to hold
 * focus in place.
 */
package app.live.ui2;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.internal.pal.CommonHelpers;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.view.UiUtils;

public final class MenuKeyListener implements View.OnKeyListener {

    public final int menuIndex;
    public final LivePanelController owner;

    public MenuKeyListener(LivePanelController owner, int menuIndex) {
        this.menuIndex = menuIndex;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (menuIndex) {
            case 0: {
                // Up from this row leaves the option list and moves to the menu tab.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    owner.binding.menuTab.requestFocus();
                    return true;
                } else if ((UiUtils.isDpadRight(keyCode) || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (owner.categoryAdapter != null) {
                        ((LiveActivity) owner.categoryAdapter).restoreFocus();
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if ((UiUtils.isDpadRight(keyCode) || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (owner.categoryAdapter != null) {
                        ((LiveActivity) owner.categoryAdapter).restoreFocus();
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if ((UiUtils.isDpadRight(keyCode) || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (owner.categoryAdapter != null) {
                        ((LiveActivity) owner.categoryAdapter).restoreFocus();
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                // Down is consumed without any action, which keeps focus on this row.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else if ((UiUtils.isDpadRight(keyCode) || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (owner.categoryAdapter != null) {
                        ((LiveActivity) owner.categoryAdapter).restoreFocus();
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    owner.tabBinding.entryView.requestFocus();
                    return true;
                } else if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && owner.tabIndex == 2) {
                    return true;
                }
                return false;
            }
            case 5: {
                // Left from this tab is swallowed, so focus cannot leave to the left.
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The tab is switched before channelsTab is asked for focus.
                    owner.switchTab(1);
                    owner.binding.channelsTab.requestFocus();
                    return true;
                }
                return false;
            }
            default: {
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Mirrors the right move from the other tab: it switches to tab 0 and then
                    // focuses menuTab.
                    owner.switchTab(0);
                    owner.binding.menuTab.requestFocus();
                    return true;
                } else if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Down reaches the first channel row only when categoryGroups is non-empty and
                    // CommonHelpers.childAt returns a view for index 0. The key is consumed either
                    // way, so an empty list leaves focus where it is.
                    LiveChannelPanel controller = owner.channelPanelController;
                    if (!controller.categoryGroups.isEmpty()) {
                        View firstItem = CommonHelpers.childAt(controller.channelList, 0);
                        if (firstItem != null) {
                            firstItem.requestFocus();
                        }
                    }
                    return true;
                }
                return false;
            }
        }
    }
}
