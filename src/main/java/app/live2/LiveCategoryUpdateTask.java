/*
 * Rebuilds the live-TV category list and restores a selection after a category load for a
 * LiveChannelController. run discards the result if a newer request has started or the activity is
 * going away. Otherwise it puts fixed search, recent and optional favorites rows ahead of the
 * visible categories, splits all rows into groups in the LiveChannelPanel, and picks a group and
 * row. It then reselects the category, starts an initial selection, or resolves the selected
 * channel against the ApiClient repository and hands it to LiveActivity.
 */
package app.live2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import client.ApiClient;

import org.drive_hunter.R;

import app.sports.MultiItemListener;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.utils.AppState;

public final class LiveCategoryUpdateTask implements Runnable {
    public final LiveChannelController owner;
    /**
     * Compared with owner.requestSeq; any mismatch marks this snapshot as stale, and run returns
     * without touching the panel.
     */
    public final int requestId;
    public final AppCompatActivity activity;
    public final List recentList;
    public final List favoriteList;
    public final List categoryList;
    /**
     * When true, the panel's current category is saved so the same category can be reselected.
     * With a channel already selected, selectCategory then gets false and the channel handling is
     * skipped.
     */
    public final boolean forceRefresh;

    @Override
    public void run() {
        LiveChannelController owner = this.owner;
        if (requestId != owner.requestSeq || owner.binding == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Fixed rows use negative ids: -3 for search, -2 for recent with recentList's size, and -1
        // for favorites only when favoriteList is non-empty. Real categories therefore start at
        // index 2 or 3.
        ArrayList arrayList = new ArrayList();
        arrayList.add(0, new LiveCategoryEntity(-3, activity.getString(R.string.search), -1));
        arrayList.add(1, new LiveCategoryEntity(-2, activity.getString(R.string.recent), Integer.valueOf(recentList.size())));
        if (!favoriteList.isEmpty()) {
            arrayList.add(2, new LiveCategoryEntity(-1, activity.getString(R.string.favorites), Integer.valueOf(favoriteList.size())));
        }
        // owner.recentList is refilled with clones of every non-null category that has an id,
        // visible or not, while only visible ones enter the displayed rows. A null categoryList
        // just leaves both empty.
        owner.recentList.clear();
        List list = categoryList != null ? categoryList : new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LiveCategoryEntity liveCategoryEntity = (LiveCategoryEntity) it.next();
            if (liveCategoryEntity != null && liveCategoryEntity.getCategoryId() != null) {
                if (ApiClient.getInstance().isCategoryVisible(liveCategoryEntity.getCategoryId())) {
                    LiveCategoryEntity copy = liveCategoryEntity.clone();
                    arrayList.add(copy);
                }
                owner.recentList.add(liveCategoryEntity.clone());
            }
        }
        list.size();
        arrayList.size();
        recentList.size();
        favoriteList.size();
        // The panel takes favoriteList as allChannels and recentList's entries as
        // favoriteChannels. Its groups come from splitIntoChunks over the full row list, fixed
        // rows included.
        LiveChannelPanel panel = owner.channelState;
        panel.allChannels = favoriteList;
        panel.favoriteChannels.clear();
        panel.favoriteChannels.addAll(recentList);
        panel.categoryRows.clear();
        panel.categoryGroups.clear();
        panel.categories = arrayList;
        panel.categoryGroups.addAll(LiveChannelPanel.splitIntoChunks(arrayList));
        if (arrayList.isEmpty()) {
            panel.categoryAdapter.notifyDataSetChanged();
            panel.onSelectionFailed();
            return;
        }
        // -4 means no saved category. A forced refresh stores the current category for reselection
        // and resets the current one to -4.
        if (forceRefresh) {
            panel.savedCategory = panel.currentCategory;
            panel.currentCategory = -4;
        }
        panel.selectedGroupIndex = 0;
        // -1000 marks "not found" for the search below.
        panel.selectedCategoryPosition = -1000;
        if (panel.savedCategory != -4) {
            // Find the group and position of the previously selected category
            for (int groupIdx = 0; groupIdx < panel.categoryGroups.size(); groupIdx++) {
                List group = (List) panel.categoryGroups.get(groupIdx);
                for (int position = 0; position < group.size(); position++) {
                    if (((LiveCategoryEntity) group.get(position)).getCategoryId() == panel.savedCategory) {
                        panel.selectedGroupIndex = groupIdx;
                        panel.selectedCategoryPosition = position;
                        break;
                    }
                }
            }
            // Falls back to the first real category in group 0. With favorites the rows are search
            // 0, recent 1, favorites 2, so the index is 3; without favorites it is 2.
            if (panel.selectedCategoryPosition == -1000) {
                panel.selectedGroupIndex = 0;
                panel.selectedCategoryPosition = panel.allChannels.isEmpty() ? 2 : 3;
            }
        } else {
            // With nothing saved, the Recent row at 1 is chosen, or the Favorites row at 2 when it
            // exists.
            panel.selectedGroupIndex = 0;
            panel.selectedCategoryPosition = panel.allChannels.isEmpty() ? 1 : 2;
        }
        panel.categoryRows.addAll((Collection) panel.categoryGroups.get(panel.selectedGroupIndex));
        // Keeps the index inside the chosen group. For example, a first group of only 3 rows with
        // fallback 3 ends up at 2.
        panel.selectedCategoryPosition = Math.min(panel.selectedCategoryPosition, panel.categoryRows.size() - 1);
        panel.categoryAdapter.notifyDataSetChanged();
        panel.categoryAdapter.setOnItemListener(new MultiItemListener(panel, 5));
        if (forceRefresh && panel.selectedChannel != null) {
            panel.selectCategory(((LiveCategoryEntity) panel.categoryRows.get(panel.selectedCategoryPosition)).getCategoryId(), false);
            return;
        }
        // With no selected channel, startInitialSelection takes over and none of the channel
        // checks below run.
        if (panel.selectedChannel == null && !panel.categoryGroups.isEmpty()) {
            panel.startInitialSelection();
            return;
        }
        LiveChannelEntity liveChannelEntity = panel.selectedChannel;
        // This check runs only when the selected channel's default play URL is present and
        // AppState.isLocalPath returns true for it.
        if (liveChannelEntity != null && LivePlaybackController.getDefaultPlayUrl(liveChannelEntity) != null && AppState.isLocalPath(LivePlaybackController.getDefaultPlayUrl(panel.selectedChannel))) {
            LiveCategoryRepository liveCategoryRepository = ApiClient.getInstance();
            LiveChannelEntity selected = panel.selectedChannel;
            // Scans copies of the repository's categories and channels, matching on channel id
            // only.
            ArrayList categories = LiveCategoryRepository.copyCategories(liveCategoryRepository.categories);
            if (selected != null && !categories.isEmpty()) {
                // Drop the selection when the channel no longer exists in any category
                boolean matchExisting = false;
                Iterator categoryIterator = categories.iterator();
                search:
                while (categoryIterator.hasNext()) {
                    LiveCategoryEntity category = (LiveCategoryEntity) categoryIterator.next();
                    ArrayList channels = LiveCategoryRepository.copyChannels(category);
                    if (!channels.isEmpty()) {
                        Iterator channelIterator = channels.iterator();
                        while (channelIterator.hasNext()) {
                            LiveChannelEntity channel = (LiveChannelEntity) channelIterator.next();
                            if (Objects.equals(channel.getId(), selected.getId())) {
                                matchExisting = true;
                                break search;
                            }
                        }
                    }
                }
                if (!matchExisting) {
                    panel.selectedChannel.getId();
                    panel.selectedChannel = null;
                    panel.savedCategory = -4;
                    panel.startInitialSelection();
                    return;
                }
            }
        }
        if (panel.selectedCategoryPosition >= panel.categoryRows.size()) {
            panel.selectedCategoryPosition = panel.categoryRows.size() - 1;
        }
        // Consumes the saved category, so a later update without a forced refresh starts from the
        // defaults.
        panel.savedCategory = -4;
        panel.selectCategory(((LiveCategoryEntity) panel.categoryRows.get(panel.selectedCategoryPosition)).getCategoryId(), true);
        LiveActivity liveActivity = panel.liveActivity;
        if (liveActivity != null) {
            // Looks for an entry matching both id and category id, so LiveActivity gets the
            // repository's object. If none matches, the panel's own entity is passed unchanged.
            LiveCategoryRepository liveCategoryRepository2 = ApiClient.getInstance();
            LiveChannelEntity channelToPlay = panel.selectedChannel;
            ArrayList allCategories = LiveCategoryRepository.copyCategories(liveCategoryRepository2.categories);
            if (channelToPlay != null && !allCategories.isEmpty()) {
                // Use the repository's instance of the selected channel when it is still listed
                Iterator categoryIterator = allCategories.iterator();
                lookup:
                while (categoryIterator.hasNext()) {
                    LiveCategoryEntity category = (LiveCategoryEntity) categoryIterator.next();
                    ArrayList channels = LiveCategoryRepository.copyChannels(category);
                    if (!channels.isEmpty()) {
                        Iterator channelIterator = channels.iterator();
                        while (channelIterator.hasNext()) {
                            LiveChannelEntity channel = (LiveChannelEntity) channelIterator.next();
                            if (Objects.equals(channel.getId(), channelToPlay.getId()) && Objects.equals(channel.getCategoryId(), channelToPlay.getCategoryId())) {
                                channelToPlay = channel;
                                break lookup;
                            }
                        }
                    }
                }
            }
            liveActivity.selectChannel(channelToPlay, ((LiveCategoryEntity) panel.categoryRows.get(panel.selectedCategoryPosition)).getCategoryId());
        }
    }

    /**
     * The lists are stored as given, not copied, so run sees any changes the caller makes to them
     * before it executes.
     */
    public LiveCategoryUpdateTask(
            LiveChannelController controller,
            int requestId,
            AppCompatActivity activity,
            List recentList,
            List favoriteList,
            List categoryList,
            boolean forceRefresh) {
        this.owner = controller;
        this.requestId = requestId;
        this.activity = activity;
        this.recentList = recentList;
        this.favoriteList = favoriteList;
        this.categoryList = categoryList;
        this.forceRefresh = forceRefresh;
    }
}
