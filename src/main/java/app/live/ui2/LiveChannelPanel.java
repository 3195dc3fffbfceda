/*
 * Holds the views and state of the live channel panel, plus the lists that feed them. Categories
 * are stored in pages in categoryGroups. categoryItems holds the page currently shown, chosen by
 * categoryGroupIndex. selectCategory switches the right-hand area between search mode (id -3) and
 * channel mode, and registers LiveViewModel observers only while activityRef still yields an
 * activity. Channel stepping walks channelGroups. EPG results reach the main thread through
 * uiHandler, and only after isActivityAlive accepts the activity.
 */
package app.live.ui2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.c_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import watcher.SearchTextWatcher;

import app.binding.ChannelsLeftBinding;
import app.binding.ChannelsRightBinding;
import binding.LayoutHolder;
import app.list.LoginKeyListener;
import app.live.adapter.CategoryAdapter;
import app.live.adapter.ChannelAdapter;
import app.live.adapter.SearchHistoryAdapter;
import app.live.ui.EpgCallback;
import tasks.DeferredTask;
import unnamed.ListUtils;

import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.viewmodel.BaseLiveViewModel;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import host.LiveHost;

public final class LiveChannelPanel {
    /**
     * Weak reference to the hosting AppCompatActivity. Callers read it through get(), and most
     * skip their work when it has been cleared.
     */
    public WeakReference activityRef;
    public CategoryAdapter categoryAdapter;
    public TvRecyclerView categoryList;
    /**
     * Result of viewModel.getLiveChannel from the latest channel-mode selectCategory call; -1
     * until such a call has run.
     */
    public int channelPosition = -1;
    public TvRecyclerView channelList;
    /**
     * Pages of categories. categoryItems is refilled from the page at categoryGroupIndex when the
     * user moves past either end of the category list.
     */
    public final ArrayList<ArrayList> categoryGroups = new ArrayList<>();
    public final ArrayList categoryItems = new ArrayList();
    public int categoryGroupIndex = 0;
    public int pageIndex = 0;
    public final ArrayList allChannels = new ArrayList();
    public ChannelAdapter channelAdapter;
    public final ArrayList channelGroups = new ArrayList();
    public final ArrayList channels = new ArrayList();
    public List dataList;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public LiveViewModel viewModel;
    public List favoriteList;
    /**
     * Set to 0 when the search category is chosen. When categoryGroupIndex is also 0, a right
     * press in the category list goes to the search box.
     */
    public int selectedCategoryIndex = -1000;
    /**
     * Category id last applied by selectCategory. Calling selectCategory again with this same id
     * returns early, unless the id is -1 or -2.
     */
    public int currentCategoryId = -4;
    public CategoryObserver liveChannelObserver;
    public final ArrayList loadingItems = new ArrayList();
    public final ArrayList searchHistory = new ArrayList();
    public SearchHistoryAdapter searchAdapter;
    public Observer searchObserver;
    public int prevCategoryId = -4;
    public boolean isLoading = false;
    /**
     * Set while a focus-triggered category selection is pending. While it is true, a right press
     * in the category list is consumed and ignored.
     */
    public boolean focusLocked = false;
    public final ArrayList recentItems = new ArrayList();
    /**
     * The two arguments of the latest channel-mode selectCategory call.
     */
    public int lastSelectedId = Integer.MIN_VALUE;
    public boolean lastForceFlag = false;
    /**
     * uptimeMillis of the last menu key press that was acted on. It is used to ignore presses that
     * come within 500 ms.
     */
    public long lastMenuPressTime = 0;
    public LiveHost playerController;
    public LayoutHolder layoutHolder;
    public ChannelsLeftBinding leftBinding;
    public ChannelsRightBinding rightBinding;
    public LivePanelController epgAdapter;
    public LiveChannelEntity selectedChannel;

    /**
     * Searches for the text in etSearch. It hides the history views, asks the view model to
     * search, and then attaches a single CategoryObserver (mode 1) to liveSearch, tied to the
     * activity's lifecycle. An empty keyword does nothing. If the activity is already gone, the
     * search is still requested but no observer is attached.
     */
    public final void performSearch() {
        String keyword = this.rightBinding.etSearch.getText().toString();
        if (keyword.isEmpty()) {
            return;
        }
        this.rightBinding.searchHistoryTitle.setVisibility(View.GONE);
        this.rightBinding.rvSearchHistory.setVisibility(View.GONE);
        this.viewModel.searchLiveChannel(keyword);
        CategoryObserver observer = new CategoryObserver(this, 1);
        WeakReference weakReference = this.activityRef;
        AppCompatActivity activity = weakReference != null ? (AppCompatActivity) weakReference.get() : null;
        if (activity == null) {
            return;
        }
        BaseLiveViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Replace the previous search observer so only one stays attached
        Observer oldObserver = this.searchObserver;
        if (oldObserver != null) {
            viewModel.liveSearch.removeObserver(oldObserver);
        }
        this.searchObserver = observer;
        this.viewModel.liveSearch.observe(activity, observer);
    }

    /**
     * Queues an EPG result for channelId on the main-looper handler as a DeferredTask. This
     * happens only while isActivityAlive accepts the current activity; otherwise the result is
     * dropped.
     */
    public static void postEpgUpdate(LiveChannelPanel panel, int channelId, LiveEpgEntity epg) {
        WeakReference weakRef = panel.activityRef;
        AppCompatActivity activity = weakRef != null ? (AppCompatActivity) weakRef.get() : null;
        if (panel.isActivityAlive(activity)) {
            panel.uiHandler.post(new DeferredTask(channelId, 5, panel, activity, epg));
        }
    }

    // Splits the list into chunks of the given size (10 when none is given)
    public static ArrayList partition(List list, int... sizes) {
        // Null or empty input gives an empty list.
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        int pageSize = 10;
        if (sizes.length > 0) {
            pageSize = sizes[0];
        }
        ArrayList partitions = new ArrayList();
        // Each chunk is a fresh ArrayList copied from a subList view. Example: 23 items with size
        // 10 give chunks of 10, 10 and 3 items.
        for (int i = 0; i < list.size(); i += pageSize) {
            int end = Math.min(i + pageSize, list.size());
            partitions.add(new ArrayList(list.subList(i, end)));
        }
        return partitions;
    }

    /**
     * Moves keyword to the front of the stored history without duplicating it, keeps at most five
     * entries in preferences, and shows the first three in searchAdapter. Example: stored [b, a,
     * c, d, e] with keyword a gives [a, b, c, d, e]. A new keyword f gives [f, b, a, c, d] after
     * trimming. searchAdapter must already exist, and selectCategory(-3, ...) is what creates it.
     */
    public final void saveSearchHistory(String keyword) {
        final String SEARCH_HISTORY_KEY = "sp_search_history_live";

        List history = PreferenceStore.getInstance().getList(String.class, SEARCH_HISTORY_KEY);

        history.remove(keyword);
        history.add(0, keyword);
        if (history.size() > 5) {
            history = history.subList(0, 5);
        }
        PreferenceStore.getInstance().putList(SEARCH_HISTORY_KEY, history);

        searchHistory.clear();
        searchHistory.addAll(history.subList(0, Math.min(history.size(), 3)));
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Returns early, clearing focusLocked, when categoryId is already current; ids -1 and -2
     * always go through. Otherwise it marks the category in the adapter, empties the channel
     * lists, and then either shows the search UI for -3 or shows the channel list and asks the
     * view model for that category's channels.
     */
    public final void selectCategory(int categoryId, boolean force) {
        if (currentCategoryId == categoryId && categoryId != -1 && categoryId != -2) {
            focusLocked = false;
            return;
        }
        currentCategoryId = categoryId;
        categoryAdapter.setSelectedCategory(categoryId);

        // Clearing before either branch means the previous category's channels are never left on
        // screen.
        allChannels.clear();
        channels.clear();
        pageIndex = 0;
        channelAdapter.notifyDataSetChanged();

        // -3 is the search category
        if (categoryId == -3) {
            focusLocked = false;
            selectedCategoryIndex = 0;

            // Search views and listeners are wired only on the first switch to search. Later
            // switches reuse searchAdapter and the listeners already set.
            if (searchAdapter == null) {
                SpacesItemVerDecoration decoration = new SpacesItemVerDecoration(UiUtils.dp2px(10.0f), 0, 0);
                rightBinding.rvSearchHistory.setSelectedItemAtCentered(true);
                rightBinding.rvSearchHistory.setAnimation(null);
                rightBinding.rvSearchHistory.addItemDecoration(decoration);

                searchAdapter = new SearchHistoryAdapter(searchHistory, (Activity) activityRef.get());
                rightBinding.rvSearchHistory.setAdapter(searchAdapter);

                searchAdapter.setOnItemListener(new PanelItemListener(this, 1));
                rightBinding.etSearch.setOnKeyListener(new LoginKeyListener(this, 2));
                rightBinding.etSearch.addTextChangedListener(new SearchTextWatcher(this, 3));
                rightBinding.etSearch.setOnEditorActionListener(new EditorActionListener(this, 0));
                rightBinding.etSearch.setOnFocusChangeListener(new c_2(this, 2));
            }

            rightBinding.etSearch.setVisibility(View.VISIBLE);
            rightBinding.searchHistoryTitle.setVisibility(View.GONE);
            rightBinding.searchResultCount.setVisibility(View.GONE);
            rightBinding.rvLiveChannels.setVisibility(View.GONE);

            // This path shows up to five history entries, while saveSearchHistory shows only
            // three.
            List history = PreferenceStore.getInstance().getList(String.class, "sp_search_history_live");
            if (!history.isEmpty()) {
                searchHistory.clear();
                int count = Math.min(history.size(), 5);
                searchHistory.addAll(history.subList(0, count));

                rightBinding.searchHistoryTitle.setVisibility(View.VISIBLE);
                rightBinding.rvSearchHistory.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
            } else {
                rightBinding.searchHistoryTitle.setVisibility(View.GONE);
                rightBinding.rvSearchHistory.setVisibility(View.GONE);
            }
            return;
        }

        rightBinding.etSearch.setVisibility(View.GONE);
        rightBinding.searchHistoryTitle.setVisibility(View.GONE);
        rightBinding.searchResultCount.setVisibility(View.GONE);
        rightBinding.searchResultTitle.setVisibility(View.GONE);
        rightBinding.rvSearchHistory.setVisibility(View.GONE);

        rightBinding.rvLiveChannels.setVisibility(View.VISIBLE);

        // Replaces whatever contentContainer holds with the channel layout's root view.
        layoutHolder.contentContainer.removeAllViews();
        layoutHolder.contentContainer.addView(rightBinding.rootView);

        WeakReference weakRef = activityRef;
        AppCompatActivity activity = (weakRef != null) ? (AppCompatActivity)weakRef.get() : null;
        // The channel observer is registered at most once per panel, so repeated selections do not
        // stack observers on liveChannel.
        if (activity != null && viewModel != null && liveChannelObserver == null) {
            liveChannelObserver = new CategoryObserver(this, 0);
            viewModel.liveChannel.observe(activity, liveChannelObserver);
        }

        lastSelectedId = categoryId;
        lastForceFlag = force;

        channelPosition = viewModel.getLiveChannel(categoryId);
    }

    /**
     * Calls EpgManager.release() first. It then requests EPG for each channel in channels, in list
     * order; each EpgCallback carries the channel id and this panel.
     */
    public final void loadEpgForChannels() {
        EpgManager.getInstance().release();

        for (int i = 0; i < channels.size(); i++) {
            LiveChannelEntity channel = (LiveChannelEntity) channels.get(i);
            int channelId = channel.getId();
            EpgManager.getInstance().requestEpg(channelId, new EpgCallback(channelId,1, this));
        }
    }

    /**
     * Opens the first category. When loadingItems is non-empty, it selects id -2 and dismisses the
     * progress dialog. With fewer than four category items it does nothing. Otherwise it takes the
     * first regular category across all pages, falling back to an entry of the first page.
     */
    public final void selectDefaultCategory() {
        if (this.loadingItems.isEmpty()) {
            if (this.categoryItems.size() < 4) {
                return;
            }
            LiveCategoryEntity defaultCategory = null;

            // First regular category: not one of the special ids -1/-2/-3 and not of type 1
            for (int i = 0; i < this.categoryGroups.size(); i++) {
                for(int j = 0; j < ((List)this.categoryGroups.get(i)).size(); j++){
                    int id = ((LiveCategoryEntity)((List)this.categoryGroups.get(i)).get(j)).getCategoryId();
                    if (id != -1 && id != -2 && id != -3 && ((LiveCategoryEntity)((List)this.categoryGroups.get(i)).get(j)).getType() != 1) {
                        defaultCategory = (LiveCategoryEntity)((List)this.categoryGroups.get(i)).get(j);
                        break;
                    }
                }

                // Stops the outer loop once a page gives a match, so the earliest page wins.
                if(defaultCategory != null){
                    break;
                }
            }

            if (defaultCategory == null) {
                // The fallback index is 2 without favourites and 3 with them, clamped to the last
                // entry of the first page. Example: with favourites and a first page of 3 entries,
                // index 2 is picked.
                int groupIndex = favoriteList.isEmpty() ? 2 : 3;
                if (groupIndex >= ((List)this.categoryGroups.get(0)).size()) {
                    groupIndex = ((List)this.categoryGroups.get(0)).size() - 1;
                }
                defaultCategory = (LiveCategoryEntity)((List)this.categoryGroups.get(0)).get(groupIndex);
            }
            selectCategory(defaultCategory.getCategoryId(), false);
        }else{
            selectCategory(-2, false);
            UiUtils.dismissProgressDialog();
        }
    }

    /**
     * Returns the channel after the one matched by ChannelIdPredicate (mode 0) and stores it in
     * selectedChannel. channelGroups is treated as one list that wraps from the end of the last
     * group to the start of the first. Returns null when there are no groups, no match is found,
     * or the target group is empty.
     */
    public final LiveChannelEntity getNextChannel() {
        if (this.channelGroups.isEmpty()) {
            return null;
        }
        for(int i = 0; i < this.channelGroups.size(); i++) {
            if(!((List)this.channelGroups.get(i)).isEmpty()) {
                final LiveChannelEntity current = (LiveChannelEntity)com.annimon.stream.Stream.of((List)this.channelGroups.get(i))
                        .filter(new ChannelIdPredicate(this, 0))
                        .findFirst();

                if(current != null) {
                    int index = ((List)this.channelGroups.get(i)).indexOf(current);

                    // Example: groups [[1, 2], [3]] with current 2 step to 3; with current 3 they
                    // wrap to 1.
                    if (index < ((List)this.channelGroups.get(i)).size() - 1) {
                        this.selectedChannel = (LiveChannelEntity)((List)this.channelGroups.get(i)).get(index + 1);
                        return (LiveChannelEntity)((List)this.channelGroups.get(i)).get(index + 1);
                    } else {
                        if (i < this.channelGroups.size() - 1) {
                            List nextGroup = (List)this.channelGroups.get(i + 1);
                            if (!nextGroup.isEmpty()) {
                                this.selectedChannel = (LiveChannelEntity)nextGroup.get(0);
                                return (LiveChannelEntity)nextGroup.get(0);
                            }
                        } else {
                            List nextGroup = (List)this.channelGroups.get(0);
                            if (!nextGroup.isEmpty()) {
                                this.selectedChannel = (LiveChannelEntity)nextGroup.get(0);
                                return (LiveChannelEntity)nextGroup.get(0);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The reverse of getNextChannel, using ChannelIdPredicate mode 1. At a group's start it moves
     * into the previous group, or from the first group into the group ListUtils.fromEnd picks from
     * channelGroups. It takes the element that ListUtils.fromEnd(group, 1) returns and records it
     * in selectedChannel.
     */
    public final LiveChannelEntity getPreviousChannel() {
        if (this.channelGroups.isEmpty()) {
            return null;
        }

        for(int i = 0; i < this.channelGroups.size(); i++) {
            if(!((List)this.channelGroups.get(i)).isEmpty()) {
                final LiveChannelEntity current = (LiveChannelEntity)com.annimon.stream.Stream.of((List)this.channelGroups.get(i))
                        .filter(new ChannelIdPredicate(this, 1))
                        .findFirst();
                if(current != null) {
                    int index = ((List)this.channelGroups.get(i)).indexOf(current);

                    if (index > 0) {
                        this.selectedChannel = (LiveChannelEntity)((List)this.channelGroups.get(i)).get(index - 1);
                        return (LiveChannelEntity)((List)this.channelGroups.get(i)).get(index - 1);
                    } else {
                        if (i > 0) {
                            List nextGroup = (List)this.channelGroups.get(i - 1);
                            if (!nextGroup.isEmpty()) {
                                this.selectedChannel = (LiveChannelEntity) ListUtils.fromEnd(nextGroup, 1);
                                return (LiveChannelEntity)ListUtils.fromEnd(nextGroup, 1);
                            }
                        } else {
                            List nextGroup = (List) unnamed.ListUtils.fromEnd(this.channelGroups, 1);
                            if (!nextGroup.isEmpty()) {
                                this.selectedChannel = (LiveChannelEntity)ListUtils.fromEnd(nextGroup, 1);
                                return (LiveChannelEntity)ListUtils.fromEnd(nextGroup, 1);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when the given activity is the one activityRef still holds, layoutHolder is set,
     * and the activity is neither finishing nor destroyed. A null activity or a cleared reference
     * gives false.
     */
    public final boolean isActivityAlive(AppCompatActivity activity) {
        return activity != null && activityRef != null && activityRef.get() == activity && layoutHolder != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
