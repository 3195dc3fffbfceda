/*
 * Handles click, focus and key events for two of the panel's lists, chosen by mode: mode 0 works
 * on categories, and any other mode on the search history list. Category focus and click changes
 * are debounced through the panel's uiHandler, so only the last change within 300 ms runs a
 * CategorySelectRunnable. In mode 0, key handling pages through categoryGroups at the list's ends.
 * After notifying the adapter, it posts a FocusRunnable to move focus.
 */
package app.live.ui2;

import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class PanelItemListener implements OnItemListener {
    public final int mode;
    public final LiveChannelPanel panel;

    public PanelItemListener(LiveChannelPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onItemClick(View view, int position) {
        int mode = this.mode;
        LiveChannelPanel panel = this.panel;
        switch (mode) {
            case 0:
                // removeCallbacksAndMessages(null) drops every pending task on the shared
                // uiHandler, including queued EPG updates, not only earlier category selections.
                panel.uiHandler.removeCallbacksAndMessages(null);
                panel.uiHandler.postDelayed(new CategorySelectRunnable(this, position, 1), 300L);
                return;
            default:
                OnItemListener.super.onItemClick(view, position);
                // The clicked history entry fills the search box, moves to the front of the
                // history, and is searched right away.
                String keyword = (String) panel.searchHistory.get(position);
                panel.rightBinding.etSearch.setText(keyword);
                panel.rightBinding.etSearch.post(new xyz.zenvevik.core.player.ViewActionRunnable(this, 16));
                panel.saveSearchHistory(keyword);
                panel.performSearch();
                return;
        }
    }

    /**
     * In mode 0, focusing any row other than the first row of page 0 highlights that category at
     * once and schedules its selection after 300 ms. It also sets focusLocked while the selection
     * is pending.
     */
    @Override
    public final void onItemFocus(View view, int position) {
        LiveChannelPanel panel;
        switch (mode) {
            case 0:
                OnItemListener.super.onItemFocus(view, position);
                panel = this.panel;
                if (panel.categoryGroupIndex != 0 || position != 0) {
                    panel.focusLocked = true;
                    panel.categoryAdapter.setSelectedCategory(((LiveCategoryEntity) panel.categoryItems.get(position)).getCategoryId());
                    Handler handler = panel.uiHandler;
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new CategorySelectRunnable(this, position, 0), 300L);
                    break;
                }
                break;
            default:
                OnItemListener.super.onItemFocus(view, position);
                break;
        }
    }

    /**
     * Returns true when the key was consumed. In mode 0: down on the last row shows the next page,
     * wrapping to page 0; up on the first row shows the previous page, or on page 0 focuses
     * channelTab. Right goes to the search box or the selected channel's row, left is consumed
     * with no action, and menu jumps to searchTab.
     */
    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        LiveChannelPanel panel;
        Exception e;
        int mode = this.mode;
        boolean handled = true;
        switch (mode) {
            case 0:
                panel = this.panel;
                try {
                    int lastIndex = panel.categoryItems.size() - 1;
                    ArrayList groups = panel.categoryGroups;
                    ArrayList items = panel.categoryItems;
                    try {
                        if (position == lastIndex && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Blocking descendant focus while rows are replaced keeps any row from
                            // taking focus until the posted FocusRunnable runs.
                            panel.categoryList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                            // Example: with 3 pages, index 2 wraps to 0; any other index advances
                            // by one.
                            if (panel.categoryGroupIndex == groups.size() - 1) {
                                panel.categoryGroupIndex = 0;
                            } else {
                                panel.categoryGroupIndex++;
                            }
                            items.clear();
                            items.addAll((Collection) groups.get(panel.categoryGroupIndex));
                            panel.categoryAdapter.notifyDataSetChanged();
                            panel.channelList.post(new FocusRunnable(this, 0));
                        } else {
                            if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (panel.categoryGroupIndex == 0) {
                                    panel.layoutHolder.channelTab.requestFocus();
                                } else {
                                    panel.categoryList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                    panel.categoryGroupIndex--;
                                    view.clearFocus();
                                    items.clear();
                                    items.addAll((Collection) groups.get(panel.categoryGroupIndex));
                                    panel.categoryAdapter.notifyDataSetChanged();
                                    // Unlike the down case, this focus move waits 100 ms before it
                                    // runs.
                                    panel.channelList.postDelayed(new FocusRunnable(this, 1), 100L);
                                }
                            } else if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (panel.focusLocked) {
                                } else {
                                    panel.categoryList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                    if (panel.categoryGroupIndex == 0 && panel.selectedCategoryIndex == 0) {
                                        panel.rightBinding.etSearch.requestFocus();
                                    } else {
                                        panel.categoryList.post(new FocusRunnable(this, 2));
                                    }
                                }
                            } else if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                            } else {
                                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    long now = SystemClock.uptimeMillis();
                                    // Presses less than 500 ms after the last accepted one are
                                    // consumed but ignored. Example: presses at 1000 and 1300 ms
                                    // act only once.
                                    if (now - panel.lastMenuPressTime < 500) {
                                    } else {
                                        panel.lastMenuPressTime = now;
                                        panel.layoutHolder.searchTab.requestFocus();
                                        panel.epgAdapter.switchTab(0);
                                    }
                                } else {
                                    handled = false;
                                }
                            }
                        }
                    } catch (Exception e2) {
                        // Any exception is logged and the key is reported as not handled.
                        e = e2;
                        common.ErrorLogger.logError(e, new StringBuilder("setCategoryAdapterListener onItemKey error: "));
                        handled = false;
                    }
                } catch (Exception e3) {
                    e = e3;
                    common.ErrorLogger.logError(e, new StringBuilder("setCategoryAdapterListener onItemKey error: "));
                    handled = false;
                }
                return handled;
            default:
                // Outside mode 0, a right press on key-down is consumed; every other key goes to
                // the interface's default onItemKey.
                if (!UiUtils.isDpadRight(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return OnItemListener.super.onItemKey(view, keyCode, event, position);
                }
                return true;
        }
    }
}
