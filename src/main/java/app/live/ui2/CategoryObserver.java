/*
 * Reacts to LiveData emissions for the channel panel in one of two modes fixed by kind. Kind 0
 * takes a CountedList answering a pending category request, and any other kind takes a plain list
 * of search results. Both modes fill panel.allChannels with pages from LiveChannelPanel.partition,
 * copy one page into panel.channels and refresh the channel adapter. They then post a
 * RefreshRunnable on the category list to finish focus and EPG work. Kind 0 reads and then resets
 * the request state the panel left behind (lastSelectedId, channelPosition, lastForceFlag), so
 * each request is handled at most once.
 */
package app.live.ui2;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import app.dialog.DialogHelper;


import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.viewmodel.CountedList;

import host.LiveHost;

public final class CategoryObserver implements Observer {
    public final LiveChannelPanel panel;

    public final int kind;
    public CategoryObserver(LiveChannelPanel ref, int kind) { this.kind = kind; panel = ref; }
    public void onChanged(Object arg) {
        switch(kind) {
            case 0: {
                CountedList result = (CountedList) arg;
                if (result != null) {
                    // Integer.MIN_VALUE in lastSelectedId means no request is pending, so stray
                    // emissions are dropped here; -1 and -2 are special category ids handled
                    // below, and any other value is an ordinary category.
                    int catId = panel.lastSelectedId;
                    if (catId != -2147483648) {
                        // channelPosition holds the count the pending request expects; an emission
                        // with a different count is ignored and leaves the pending state
                        // untouched.
                        int expectedSize = panel.channelPosition;
                        if (result.count == expectedSize) {
                            boolean flag = panel.lastForceFlag;
                            // The pending state is cleared before the list is used, so a repeated
                            // emission with the same count fails the checks above.
                            panel.lastSelectedId = -2147483648;
                            panel.lastForceFlag = false;
                            panel.channelPosition = -1;
                            List items = result.items;
                            if (items != null && !items.isEmpty()) {
                                var catItems = panel.categoryItems;
                                var catGroups = panel.categoryGroups;
                                var chGroups = panel.allChannels;
                                // For id -1 the category item accepted by DialogHelper(7) gets its
                                // total set to the size of favoriteList and its row redrawn; the
                                // new pages are appended to allChannels and selectedCategoryIndex
                                // becomes 2.
                                if (catId == -1) {
                                    Object recent = com.annimon.stream.Stream.of(catItems).filter(
                                        new DialogHelper(7)).findFirst().orElse(null);
                                    LiveCategoryEntity recentCategory = recent == null ?
                                        (LiveCategoryEntity) null : (LiveCategoryEntity) recent;
                                    if (recentCategory != null) {
                                        recentCategory.setProgramTotal(panel.favoriteList.size());
                                        int idx = catItems.indexOf(recentCategory);
                                        panel.categoryAdapter.notifyItemChanged(idx);
                                    }
                                    chGroups.addAll(LiveChannelPanel.partition(items));
                                    panel.selectedCategoryIndex = 2;
                                } else if (catId == -2) {
                                    chGroups.addAll(LiveChannelPanel.partition(items));
                                    panel.selectedCategoryIndex = 1;
                                    Object loading = com.annimon.stream.Stream.of(catItems).filter(
                                        new DialogHelper(8)).findFirst().orElse(null);
                                    LiveCategoryEntity loadingCategory = loading == null ?
                                        (LiveCategoryEntity) null : (LiveCategoryEntity) loading;
                                    if (loadingCategory != null) {
                                        loadingCategory.setProgramTotal(panel.loadingItems.size());
                                        int idx = catItems.indexOf(loadingCategory);
                                        panel.categoryAdapter.notifyItemChanged(idx);
                                    }
                                    // With no channel selected yet, the pages also become the
                                    // category pages and the first channel of the first page is
                                    // chosen and sent to the host; the host must be a LiveActivity
                                    // or the cast throws.
                                    if (panel.selectedChannel == null) {
                                        catGroups.clear();
                                        catGroups.addAll(chGroups);
                                        LiveChannelEntity firstCh = (LiveChannelEntity)
                                            ((List) chGroups.get(0)).get(0);
                                        panel.selectedChannel = firstCh;
                                        LiveHost host = panel.playerController;
                                        if (host != null) {
                                            ((LiveActivity) host).onChannelSelected(catId,
                                                panel.selectedChannel);
                                        }
                                    }
                                } else {
                                    chGroups.addAll(LiveChannelPanel.partition(items));
                                    if (panel.selectedChannel == null) {
                                        catGroups.clear();
                                        catGroups.addAll(chGroups);
                                        // The fallback index is 2 when favoriteList is empty and 3
                                        // otherwise, so three favourites give index 3.
                                        int fallbackIdx = panel.favoriteList.isEmpty() ? 2 : 3;
                                        panel.selectedCategoryIndex = fallbackIdx;
                                        LiveChannelEntity firstCh = (LiveChannelEntity)
                                            items.get(0);
                                        panel.selectedChannel = firstCh;
                                        LiveHost host = panel.playerController;
                                        if (host != null) {
                                            ((LiveActivity) host).onChannelSelected(catId,
                                                panel.selectedChannel);
                                        }
                                    }
                                }
                                var chs = panel.channels;
                                // With lastForceFlag set, the page holding the selected channel is
                                // shown: pages [[A,B],[C,D]] with C selected give matchPos 1,
                                // channels [C,D] and pageIndex 1. If no page holds it, page 0 is
                                // shown, and with no selected channel, channels is left as it was.
                                if (flag) {
                                    if (panel.selectedChannel != null) {
                                        Object match = com.annimon.stream.Stream.of(chGroups).filter(
                                            new ChannelIdPredicate(panel, 3)).findFirst().orElse(null);
                                        List matchGroup = match == null ?
                                            (List) null : (List) match;
                                        int matchPos = matchGroup != null ?
                                            chGroups.indexOf(matchGroup) : -1;
                                        chs.clear();
                                        if (matchPos != -1) {
                                            chs.addAll((Collection) chGroups.get(matchPos));
                                            panel.pageIndex = matchPos;
                                        } else {
                                            chs.addAll((Collection) chGroups.get(0));
                                            panel.pageIndex = 0;
                                        }
                                        panel.channelAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Without the flag, the first page is appended to channels and
                                    // pageIndex goes back to 0.
                                    panel.pageIndex = 0;
                                    chs.addAll((Collection) chGroups.get(0));
                                    panel.channelAdapter.notifyDataSetChanged();
                                }
                                // Fills the category pages when no branch above copied them.
                                if (catGroups.isEmpty()) catGroups.addAll(chGroups);
                                // Posting to the list defers focus, the selection highlight and
                                // EPG loading until the list has processed the adapter change.
                                panel.categoryList.post(new RefreshRunnable(panel, 0));
                            } else {
                                // An empty result only releases the focus lock; the pages and
                                // channels stay as they were.
                                panel.focusLocked = false;
                            }
                        }
                    }
                }
                break;
            }
            // In search mode the result header views are shown, and the old pages are cleared and
            // the adapter notified first, so earlier channels vanish even when the search finds
            // nothing.
            default: {
                List searchResults = (List) arg;
                panel.searchViews.resultTitle.setVisibility(View.VISIBLE);
                panel.searchViews.resultLine.setVisibility(View.VISIBLE);
                panel.searchViews.resultCount.setVisibility(View.VISIBLE);
                var groups = panel.allChannels;
                groups.clear();
                var items = panel.channels;
                items.clear();
                panel.pageIndex = 0;
                panel.channelAdapter.notifyDataSetChanged();
                if (searchResults != null && !searchResults.isEmpty()) {
                    panel.searchViews.resultCount.setText(String.valueOf(searchResults.size()));
                    // Results are split with a page size argument of 8, and only the first page is
                    // shown; pageIndex was reset to 0 above.
                    groups.addAll(LiveChannelPanel.partition(searchResults, 8));
                    items.addAll((Collection) groups.get(0));
                    panel.channelAdapter.notifyDataSetChanged();
                    panel.categoryList.post(new RefreshRunnable(panel, 1));
                } else {
                    panel.searchViews.resultCount.setText(String.valueOf(0));
                }
            }
        }
    }
}
