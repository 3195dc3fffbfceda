/*
 * Drives D-pad focus for the live-channel screen through one key listener class whose mode, set at
 * construction, picks the rules for the view it is attached to. Returning true consumes the key
 * event; false lets Android's default focus search handle it. Modes 0 to 3 send a right or BACK
 * press back to the player through LiveActivity.focusPlayer, while modes 4 and above move focus
 * and switch tabs through the controller's selectTab and tabIndex.
 */
package app.live2;

import android.view.KeyEvent;
import android.view.View;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.view.UiUtils;

public final class LiveKeyListener implements View.OnKeyListener {
    /**
     * Any value other than 0 to 5 uses the default branch.
     */
    public final int mode;
    public final LiveChannelController controller;

    public LiveKeyListener(LiveChannelController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                LiveChannelController controller = this.controller;
                controller.getClass();
                // Only the DPAD_UP press is handled,
                // so the matching release falls through to the later checks and returns false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    controller.binding.clLiveMenu.requestFocus();
                    return true;
                }
                // DPAD right or BACK on press closes the menu; any other key or any
                // release is left to the framework.
                if ((!UiUtils.isDpadRight(keyCode) && keyCode != KeyEvent.KEYCODE_BACK) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                LiveActivity liveActivity = controller.liveActivity;
                // With no LiveActivity attached the press is still consumed, so focus stays where
                // it is instead of moving right.
                if (liveActivity == null) {
                    return true;
                }
                liveActivity.focusPlayer();
                return true;
            case 1:
                this.controller.getClass();
                // Modes 1 and 2 apply only the shared right/BACK rule, with no extra key of their
                // own.
                if ((!UiUtils.isDpadRight(keyCode) && keyCode != KeyEvent.KEYCODE_BACK) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                LiveActivity liveActivity2 = this.controller.liveActivity;
                if (liveActivity2 == null) {
                    return true;
                }
                liveActivity2.focusPlayer();
                return true;
            case 2:
                this.controller.getClass();
                if ((!UiUtils.isDpadRight(keyCode) && keyCode != KeyEvent.KEYCODE_BACK) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                LiveActivity liveActivity3 = this.controller.liveActivity;
                if (liveActivity3 == null) {
                    return true;
                }
                liveActivity3.focusPlayer();
                return true;
            case 3:
                this.controller.getClass();
                // DPAD_DOWN is swallowed here so focus cannot move below this
                // view.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if ((!UiUtils.isDpadRight(keyCode) && keyCode != KeyEvent.KEYCODE_BACK) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                LiveActivity liveActivity4 = this.controller.liveActivity;
                if (liveActivity4 == null) {
                    return true;
                }
                liveActivity4.focusPlayer();
                return true;
            case 4:
                this.controller.getClass();
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.controller.tabsHolder.homeLayout.requestFocus();
                    return true;
                }
                // A right press is consumed only while tabIndex is 2, the page showing epgHolder
                // set by click action 6, which keeps the default focus search from moving right
                // there; on other tabs, and for every release, false lets focus move.
                return UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && this.controller.tabIndex == 2;
            case 5:
                this.controller.getClass();
                // Left is consumed with no action, so focus cannot leave this view to the left;
                // down and right each select a tab before moving focus onto it.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.controller.selectTab(0);
                    this.controller.tabsHolder.category.requestFocus();
                    return true;
                }
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.controller.selectTab(1);
                    this.controller.binding.clLiveChannel.requestFocus();
                    return true;
                }
                return false;
            default:
                this.controller.getClass();
                // Left returns to tab 0 and the menu, right is consumed so focus goes no further
                // that way, and down opens tab 1 and enters its channel panel.
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.controller.selectTab(0);
                    this.controller.binding.clLiveMenu.requestFocus();
                    return true;
                }
                if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                this.controller.selectTab(1);
                LiveChannelPanel channelPanel = this.controller.channelState;
                // With no category rows there is nothing to select, so focus goes to the channel
                // container instead.
                if (channelPanel.categoryRows.isEmpty()) {
                    channelPanel.layoutHolder.clLiveChannel.requestFocus();
                    return true;
                }
                // Passing null drops every pending callback and message on the panel's handler
                // before the selection is reset to row 0 and secondaryList is scrolled there, so
                // nothing queued earlier runs after the reset.
                channelPanel.mainHandler.removeCallbacksAndMessages(null);
                channelPanel.selectedCategoryPosition = 0;
                channelPanel.scrollListTo(channelPanel.secondaryList, 0);
                return true;
        }
    }
}
