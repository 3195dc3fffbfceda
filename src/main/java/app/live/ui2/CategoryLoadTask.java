/*
 * Rebuilds the live panel's category list after categories load, then restores or picks a
 * selection and, when needed, starts playback. run() puts fixed search, recent and optional
 * favorites entries ahead of clones of the visible categories, hands these lists to the
 * LiveChannelPanel held by the presenter, and splits them into groups with partition. It then
 * looks for the previously selected category id. Depending on keepPosition and the saved channel,
 * it reselects a category only, selects the panel's default category, or selects a category and
 * tells the LiveActivity host which channel to play.
 */
package app.live.ui2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.drive_hunter.R;

import category.CategoryManager;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;

import host.LiveHost;

public final class CategoryLoadTask implements Runnable {
    public final LivePanelController presenter;
    public final AppCompatActivity activity;
    public final List recent;
    public final List favorites;
    public final List categories;
    /**
     * When true, run() only reselects the category at the chosen index and does not check the
     * saved channel or call the host.
     */
    public final boolean keepPosition;

    public CategoryLoadTask(LivePanelController presenter, AppCompatActivity activity, List recent, List favorites, List categories, boolean keepPosition) {
        this.presenter = presenter;
        this.activity = activity;
        this.recent = recent;
        this.favorites = favorites;
        this.categories = categories;
        this.keepPosition = keepPosition;
    }

    @Override
    public final void run() {
        LivePanelController presenter = this.presenter;
        Context context = this.activity;
        List recent = this.recent;
        List favorites = this.favorites;
        List categories = this.categories;
        boolean keepPosition = this.keepPosition;
        // The progress dialog is closed first, so it is gone even on the early return further
        // down.
        UiUtils.dismissProgressDialog();
        ArrayList categoryList = new ArrayList();
        // Fixed entries use negative ids: -3 for search with count -1, and -2 for recent with the
        // size of the recent list. -1 for favorites is added only when favorites is non-empty. So
        // loaded categories start at index 2 without favorites and at index 3 with them.
        categoryList.add(0, new LiveCategoryEntity(-3,
            context.getString(R.string.search), -1));
        categoryList.add(1, new LiveCategoryEntity(-2,
            context.getString(R.string.recent), recent.size()));
        if (!favorites.isEmpty()) {
            categoryList.add(2, new LiveCategoryEntity(-1,
                context.getString(R.string.favorites), favorites.size()));
        }
        // Every category goes to pendingItems, but only those the user has not hidden join the
        // visible list. Clones keep panel lists apart from the caller's objects.
        presenter.pendingItems.clear();
        // i is never changed and stays 0 when it is handed to PanelItemListener below.
        int i = 0;
        for (LiveCategoryEntity entity : (List<LiveCategoryEntity>)categories) {
            if (!CategoryManager.getInstance().isCategoryHidden(entity.getCategoryId())) {
                categoryList.add(entity.clone());
            }
            presenter.pendingItems.add(entity.clone());
        }
        LiveChannelPanel panel = presenter.channelPanelController;
        // The panel keeps a reference to the caller's favorites list, while the recent items are
        // copied into loadingItems.
        panel.favoriteList = favorites;
        panel.loadingItems.clear();
        panel.loadingItems.addAll(recent);
        panel.categoryItems.clear();
        panel.categoryGroups.clear();
        panel.dataList = categoryList;
        // categoryGroups is rebuilt from categoryList by partition, and categoryItems is later
        // filled from only the group at categoryGroupIndex.
        panel.categoryGroups.addAll(LiveChannelPanel.partition(categoryList));
        // categoryList always holds at least the search and recent entries at this point, so this
        // branch always runs.
        if (!categoryList.isEmpty()) {
            // A prevCategoryId of -4 means there is no earlier category to return to. run() sets
            // it back to -4 once a selection has been made.
            if (panel.prevCategoryId != -4) {
                // Scans every group for the earlier category id and records its group and
                // position. The break leaves only the inner loop, so a match in a later group
                // overwrites these indices.
                for (int groupIdx = 0; groupIdx < panel.categoryGroups.size(); groupIdx++) {
                    List group = panel.categoryGroups.get(groupIdx);
                    for (int catIdx = 0; catIdx < group.size(); catIdx++) {
                        LiveCategoryEntity cat = (LiveCategoryEntity)group.get(catIdx);
                        if (cat.getCategoryId() == panel.prevCategoryId) {
                            panel.categoryGroupIndex = groupIdx;
                            panel.selectedCategoryIndex = catIdx;
                            break;
                        }
                    }
                }
                // If selectedCategoryIndex still holds -1000 after the scan, group 0 is used with
                // index 2, the first loaded category when there are no favorites, or index 3 when
                // the favorites entry is present.
                if (panel.selectedCategoryIndex == -1000) {
                    panel.categoryGroupIndex = 0;
                    panel.selectedCategoryIndex = favorites.isEmpty() ? 2 : 3;
                }
            } else {
                // With no earlier category, the selection falls on recent (index 1) when favorites
                // is empty, otherwise on favorites (index 2).
                panel.categoryGroupIndex = 0;
                panel.selectedCategoryIndex = favorites.isEmpty() ? 1 : 2;
            }
            panel.categoryItems.addAll(panel.categoryGroups.get(panel.categoryGroupIndex));
            panel.categoryAdapter.notifyDataSetChanged();
            panel.categoryAdapter.setOnItemListener(new PanelItemListener(panel, i));
            if (!keepPosition) {
                // With no saved channel the panel picks its default category. When categoryGroups
                // is empty, control goes to the else branch instead.
                if (panel.selectedChannel == null && !panel.categoryGroups.isEmpty()) {
                    panel.selectDefaultCategory();
                } else {
                    LiveChannelEntity savedChannel = panel.selectedChannel;
                    if (savedChannel != null) {
                        // A saved channel is checked against the repository only when its default
                        // play URL is a local path.
                        String playUrl = LivePlayerController.findDefaultPlayUrl(savedChannel);
                        if (playUrl != null && AppState.isLocalPath(LivePlayerController.findDefaultPlayUrl(panel.selectedChannel))) {
                            BaseLiveManager repo = CategoryManager.getInstance();
                            LiveChannelEntity saved = panel.selectedChannel;
                            // Works on copies of the repository's categories and of each
                            // category's channels, and matches channels by id alone.
                            ArrayList catsCopy = BaseLiveManager.copyCategories(repo.categories);
                            if (saved != null && !catsCopy.isEmpty()) {
                                // Fall back to the default category when no category holds the saved channel any more
                                boolean found = false;
                                channelLookup:
                                for (LiveCategoryEntity cat : (ArrayList<LiveCategoryEntity>)catsCopy) {
                                    ArrayList catChannels = BaseLiveManager.getChannelsCopy(cat);
                                    if (catChannels.isEmpty()) continue;
                                    for (Object o : catChannels) {
                                        LiveChannelEntity ch = (LiveChannelEntity)o;
                                        if (Objects.equals(ch.getId(), saved.getId())) {
                                            found = true;
                                            break channelLookup;
                                        }
                                    }
                                }
                                // If no category still holds the saved channel, the saved channel
                                // and the earlier category are cleared and the default category is
                                // selected. run() then ends without notifying the host.
                                if (!found) {
                                    panel.selectedChannel = null;
                                    panel.prevCategoryId = -4;
                                    panel.selectDefaultCategory();
                                    return;
                                }
                            }
                        }
                    }

                    // Clamps the index to the last item; for example, with 5 items an index of 7
                    // becomes 4.
                    if (panel.selectedCategoryIndex >= panel.categoryItems.size()) {
                        panel.selectedCategoryIndex = panel.categoryItems.size() - 1;
                    }
                    // Resets to the no-earlier-category value -4 now that the stored position has
                    // been used.
                    panel.prevCategoryId = -4;
                    int catId = (panel.categoryItems.get(panel.selectedCategoryIndex)).getCategoryId();
                    panel.selectCategory(catId, true);

                    LiveHost host = panel.playerController;
                    if (host != null) {
                        // Looks for the repository's current entry with the same id and category
                        // id. If one is found, the host receives it instead of the saved object;
                        // otherwise the saved object is passed.
                        BaseLiveManager repo = CategoryManager.getInstance();
                        LiveChannelEntity saved = panel.selectedChannel;
                        ArrayList catsCopy = BaseLiveManager.copyCategories(repo.categories);
                        if (saved != null && !catsCopy.isEmpty()) {
                            // Use the repository's current copy of the saved channel
                            currentCopyLookup:
                            for (Object catO : catsCopy) {
                                LiveCategoryEntity cat = (LiveCategoryEntity)catO;
                                ArrayList catChannels = BaseLiveManager.getChannelsCopy(cat);
                                if (catChannels.isEmpty()) continue;
                                for (Object o : catChannels) {
                                    LiveChannelEntity ch = (LiveChannelEntity)o;
                                    if (Objects.equals(ch.getId(), saved.getId()) && Objects.equals(ch.getCategoryId(), saved.getCategoryId())) {
                                        saved = ch;
                                        break currentCopyLookup;
                                    }
                                }
                            }
                        }
                        // The host is cast to LiveActivity, so any other LiveHost implementation
                        // would throw ClassCastException here.
                        int finalCatId = (panel.categoryItems.get(panel.selectedCategoryIndex)).getCategoryId();
                        ((LiveActivity) host).onChannelSelected(finalCatId, saved);
                    }
                }
            } else {
                panel.selectCategory((panel.categoryItems.get(panel.selectedCategoryIndex)).getCategoryId(), false);
            }
        }
    }
}
