/*
 * Drives the live-TV channel panel. It picks a category, requests its channels, splits them into
 * pages of ten for the grid and keeps a cached copy of the pages for stepping to the next or
 * previous channel. Category ids are special below zero: -1 is all channels, -2 favorites, -3
 * search and -4 the initial no-category value. selectCategory records a pending category and
 * version, and onChannelsLoaded accepts only the result carrying that version, fills the grid and
 * may auto-select a channel. During initial selection, a category with no usable channel falls
 * through selectFirstAvailableCategory to the next untried one, ending in onSelectionFailed.
 */
package app.live2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.live.adapter.ChannelAdapter;
import app.dispatch.MultiKeyListener;
import app.dispatch.MultiTextWatcher;
import app.dispatch.MultiTypeAdapter;
import app.dispatch.ObserverDispatcher;
import app.dispatch.ResultObserver;
import app.live.playback.ResponseCallback;
import app.profile.EditorActionHandler;
import app.sports.FocusChangeListener;
import app.sports.ViewTypeAdapter;
import app.ui.binding.LayoutChannelsLeftBinding;
import app.ui.binding.LayoutChannelsRightBinding;
import app.ui.binding.LiveActivityBinding;
import client.ApiClient;
import filters.EntityFilter;
import common.ErrorLogger;

import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.api.viewmodel.CountedList;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LiveChannelPanel {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ArrayList<LiveCategoryEntity> categories;

    /**
     * Holds the category rows split into groups. Only the group at selectedGroupIndex is copied
     * into categoryRows, which backs categoryAdapter.
     */
    public final ArrayList<List<LiveCategoryEntity>> categoryGroups = new ArrayList<>();
    public final ArrayList<LiveCategoryEntity> categoryRows = new ArrayList<>();
    public ViewTypeAdapter categoryAdapter;
    public int selectedGroupIndex = 0;
    public ChannelAdapter channelAdapter;
    public TvRecyclerView channelList;
    /**
     * Index into channelGroups of the page currently copied into channelRows.
     */
    public int selectedChannelGroup = 0;
    /**
     * Holds every page of the loaded category, as produced by splitIntoChunks. It is cleared on
     * each category change that reaches the loading step.
     */
    public final ArrayList<List<LiveChannelEntity>> channelGroups = new ArrayList<>();
    /** Channel groups used by nextChannel/previousChannel across category switches */
    public final ArrayList<List<LiveChannelEntity>> cachedChannelGroups = new ArrayList<>();
    /**
     * The single page shown by channelAdapter. It is a copy of one entry of channelGroups, so both
     * must be updated before the adapter is notified.
     */
    public final ArrayList<LiveChannelEntity> channelRows = new ArrayList<>();
    public List<LiveChannelEntity> allChannels;
    public LiveActivity liveActivity;

    public LiveActivityBinding layoutHolder;
    public LayoutChannelsLeftBinding toolbarBinding;
    public TvRecyclerView secondaryList;
    public LayoutChannelsRightBinding viewBinding;
    public WeakReference activityRef;
    public LiveViewModel viewModel;
    public ResultObserver searchObserver;
    public ObserverDispatcher channelObserver;
    public LiveChannelController stateView;
    public MultiTypeAdapter searchHistoryAdapter;
    public boolean loadingPending = false;
    /**
     * Category id of the last selectCategory call that got past the early return; it stays -4
     * until then.
     */
    public int currentCategory = -4;
    public LiveChannelEntity selectedChannel;
    /**
     * Index of the highlighted row within categoryRows. startInitialSelection reads categoryRows
     * at this index, so it must be valid whenever a saved category is set.
     */
    public int selectedCategoryPosition = -1000;
    /** Favorite channels, kept across category switches and searches. */
    public final ArrayList<LiveChannelEntity> favoriteChannels = new ArrayList<>();
    /** Search history entries shown in the search panel. */
    public final ArrayList<String> searchHistory = new ArrayList<>();
    /**
     * Category to restore at start. The values -4 and -3 make startInitialSelection skip it.
     */
    public int savedCategory = -4;
    public boolean searchPending = false;
    public final ArrayList extraItems = new ArrayList<>();
    /**
     * True while categories are tried automatically. It makes selectCategory record attempts, and
     * it lets an empty result move on to the next category.
     */
    public boolean initialSelecting;
    /**
     * Category whose channels are awaited. Integer.MIN_VALUE means no request is pending, so
     * onChannelsLoaded ignores any result.
     */
    public int pendingCategory = Integer.MIN_VALUE;
    /**
     * Version the awaited result must carry. It is the value returned by viewModel.getLiveChannel,
     * -2 for lists built locally, or -1 once a result is consumed.
     */
    public int pendingVersion = -1;
    public boolean diagnosticsLogged;
    public long lastRequestTime = 0L;
    /**
     * Incremented by each scrollToChannel call and handed to FocusRestoreTask, so every call
     * carries a newer id than those before it.
     */
    public int requestVersion;
    /**
     * Category ids tried during the current initial selection, so selectFirstAvailableCategory
     * does not pick one twice in a run.
     */
    public final HashSet<Integer> attemptedCategories = new HashSet<>();
    /**
     * Copied from selectCategory's preselectLastViewed and consumed by onChannelsLoaded.
     */
    public boolean pendingSelectFirst = false;

    // ── Initial selection ──

    /**
     * Starts the automatic category selection: the saved category if it is the
     * highlighted row, otherwise favorites, otherwise the first eligible category.
     */
    public final void startInitialSelection() {
        // Clearing the attempt set lets every category be tried again in this run.
        initialSelecting = true;
        attemptedCategories.clear();

        // Reuse the saved category if it is the currently highlighted category row.
        if (savedCategory != -4 && savedCategory != -3) {
            int currentCat = categoryRows.get(selectedCategoryPosition).getCategoryId();
            if (currentCat == savedCategory) {
                selectCategory(savedCategory, false);
            } else if (!favoriteChannels.isEmpty()) {
                selectCategory(-2, false);
            } else {
                selectFirstAvailableCategory();
            }
        } else if (!favoriteChannels.isEmpty()) {
            selectCategory(-2, false);
        } else {
            selectFirstAvailableCategory();
        }
    }

    // ── Category selection ──

    public final void selectCategory(int categoryId, boolean preselectLastViewed) {
        // Skip if same normal category already loaded — avoids re-fetching
        if (this.currentCategory == categoryId
                && !channelRows.isEmpty() && categoryId != -1 && categoryId != -2) {
            // Already on this category — just ensure loading state is cleared
            loadingPending = false;
            // The early return applies only to normal categories whose rows are already loaded, so
            // -1 and -2 always reload. The layout is refreshed here only when no request is
            // pending; otherwise the awaited result is still handled by onChannelsLoaded.
            if (pendingCategory == Integer.MIN_VALUE) {
                stateView.postLayoutUpdate();
            }
            return;
        }
        // Only track auto-selection attempts, not user-initiated selections
        if (initialSelecting) {
            attemptedCategories.add(categoryId);
        }
        // Clear task-specific state
        viewBinding.liveEmpty.setVisibility(View.GONE);
        currentCategory = categoryId;
        // The search (-3) and no-category (-4) ids are not stored as the last viewed category.
        if (categoryId != -3 && categoryId != -4) {
            PreferenceStore.getInstance().putInt(categoryId, "zenvevik.tv.last_live_category");
        }
        // Update category focus
        for (int i = 0; i < categoryGroups.size(); i++) {
            // If the id sits in another group, categoryRows is replaced with that group before the
            // row index is set. The break leaves only the inner loop, so later groups are still
            // scanned.
            List<LiveCategoryEntity> group = categoryGroups.get(i);
            for (int j = 0; j < group.size(); j++) {
                if (group.get(j).getCategoryId() == categoryId) {
                    if (selectedGroupIndex != i) {
                        selectedGroupIndex = i;
                        categoryRows.clear();
                        categoryRows.addAll(group);
                        categoryAdapter.notifyDataSetChanged();
                    }
                    selectedCategoryPosition = j;
                    break;
                }
            }
        }
        categoryAdapter.setSelectedCategoryId(categoryId);
        // Clear channel groups — no leftover
        channelGroups.clear();
        // Old pages are cleared before any request. onChannelsLoaded relies on channelRows being
        // empty when it appends page 0.
        channelRows.clear();
        selectedChannelGroup = 0;
        channelAdapter.notifyDataSetChanged();

        // ── Search category ──
        if (categoryId == -3) {
            // Search loads no channels. It shows the input and the history, and sets no pending
            // category here.
            loadingPending = false;
            selectedCategoryPosition = 0;
            viewBinding.liveEmpty.setVisibility(View.GONE);

            // Initialize panel elements on first use
            if (searchHistoryAdapter == null) {
                // The adapter and input listeners are created only the first time search opens,
                // with searchHistoryAdapter serving as the check.
                SpacesItemVerDecoration spacesItemDecoration = new SpacesItemVerDecoration(UiUtils.dp2px(10.0F), 0, 0);
                viewBinding.searchHistory.setSelectedItemAtCentered(true);
                viewBinding.searchHistory.setAnimation(null);
                viewBinding.searchHistory.addItemDecoration(spacesItemDecoration);
                searchHistoryAdapter = new MultiTypeAdapter(11, (Activity) activityRef.get(), searchHistory);
                viewBinding.searchHistory.setAdapter(searchHistoryAdapter);
                searchHistoryAdapter.setOnItemListener(new ChannelItemListener(this, 1));
                viewBinding.searchInput.setOnKeyListener(new MultiKeyListener(this, 10));
                viewBinding.searchInput.addTextChangedListener(new MultiTextWatcher(this, 4));
                viewBinding.searchInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
                viewBinding.searchInput.setOnFocusChangeListener(new FocusChangeListener(this, 9));
            }
            viewBinding.searchInput.setVisibility(View.VISIBLE);
            viewBinding.searchHistoryTitle.setVisibility(View.GONE);
            viewBinding.searchResultCount.setVisibility(View.GONE);
            viewBinding.liveChannels.setVisibility(View.GONE);
            // Up to five stored queries are shown here, while saveSearchQuery shows at most three.
            List<String> history = PreferenceStore.getInstance().getList(String.class, "sp_search_history_live");
            if (!history.isEmpty()) {
                searchHistory.clear();
                searchHistory.addAll(history.subList(0, Math.min(history.size(), 5)));
                viewBinding.searchHistoryTitle.setVisibility(View.VISIBLE);
                viewBinding.searchHistory.setVisibility(View.VISIBLE);
                searchHistoryAdapter.notifyDataSetChanged();
            } else {
                viewBinding.searchHistoryTitle.setVisibility(View.GONE);
                viewBinding.searchHistory.setVisibility(View.GONE);
            }
            stateView.postLayoutUpdate();
            return;
        }

        // Non-search: hide all search panel elements
        viewBinding.searchInput.setVisibility(View.GONE);
        viewBinding.searchHistoryTitle.setVisibility(View.GONE);
        viewBinding.searchResultCount.setVisibility(View.GONE);
        viewBinding.searchResultTitle.setVisibility(View.GONE);
        viewBinding.searchHistory.setVisibility(View.GONE);

        viewBinding.liveChannels.setVisibility(View.VISIBLE);
        // The right frame is rebuilt to hold this panel, replacing whatever view it held.
        layoutHolder.frameRight.removeAllViews();
        layoutHolder.frameRight.addView(viewBinding.root);
        // Channel grid observer
        AppCompatActivity activity = activityRef != null ? (AppCompatActivity) activityRef.get() : null;
        // The channel observer is registered once and reused for every later category. It needs
        // both a live activity and a view model.
        if (activity != null && viewModel != null && channelObserver == null) {
            channelObserver = new ObserverDispatcher(this, 14);
            viewModel.liveChannel.observe(activity, channelObserver);
        }

        // Set pending state before the request
        pendingCategory = categoryId;
        // Pending fields are set before the request, so a result delivered at once, as on the
        // local path below, is matched.
        pendingSelectFirst = preselectLastViewed;
        // While auto-selecting, favorites and all channels come from the local lists; otherwise fetch
        if (initialSelecting && (categoryId == -2 || categoryId == -1)) {
            // During auto-selection, favorites and all channels come from local lists with version
            // -2. The CountedList carries the same value, so onChannelsLoaded accepts it within
            // this call.
            pendingVersion = -2;
            List<LiveChannelEntity> localList = new ArrayList<>(categoryId == -2 ? favoriteChannels : allChannels);
            onChannelsLoaded(new CountedList(localList, pendingVersion));
        } else {
            // Otherwise the view model returns the version its result will carry, and only that
            // result is accepted.
            pendingVersion = viewModel.getLiveChannel(categoryId);
        }

    }

    public final void loadEpgForChannels() {
        // EPG requests are released first. Then each channel on the visible page gets its own
        // request, with the callback tagged by channel id.
        EpgManager.getInstance().release();
        for (int i = 0; i < channelRows.size(); i++) {
            int chId = channelRows.get(i).getId();
            EpgManager.getInstance().requestEpg(chId, new ResponseCallback(chId, 2, this));
        }
    }

    /** Scroll the channel list to target position and restore focus once it is laid out. */
    public final void scrollToChannel(int targetPosition) {
        // The counter advances before the bounds checks, so even an early-returning call gets a
        // fresh id.
        int requestId = ++requestVersion;
        if (targetPosition < 0 || targetPosition >= channelRows.size()) return;
        RecyclerView.LayoutManager lm = channelList.getLayoutManager();
        if (lm == null) return;

        // Category, page, position and channel id are captured now and passed with the request id
        // to FocusRestoreTask. That task runs once, just before the next draw.
        int expectedCategory = currentCategory;
        int expectedGroup = selectedChannelGroup;
        int expectedPosition = targetPosition;
        Integer expectedChannelId = channelRows.get(expectedPosition).getId();

        viewBinding.liveChannels.setSelectedPosition(targetPosition);
        channelList.stopScroll();
        lm.scrollToPosition(targetPosition);
        androidx.core.view.OneShotPreDrawListener.add(channelList, new FocusRestoreTask(this, requestId, expectedCategory, expectedGroup, expectedPosition, expectedChannelId, lm));
        // Requesting layout ensures a layout pass happens, so the pre-draw listener fires.
        channelList.requestLayout();
    }

    /** Scroll a list to target position and focus the item on the next animation frame. */
    public final void scrollListTo(RecyclerView list, int position) {
        // The channel grid goes through scrollToChannel to share its request counter. Other lists
        // are scrolled directly, and bad positions or missing adapters are ignored.
        if (list == channelList) {
            scrollToChannel(position);
            return;
        }
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        list.scrollToPosition(position);
        // Focus is posted to the next animation frame, so it runs after this scroll call returns.
        list.postOnAnimation(new ViewFocusTask(this, list, position, 1));
    }

    /**
     * Called when channel data arrives from the ViewModel observer.
     * Results whose version does not match pendingVersion are discarded.
     */
    public final void onChannelsLoaded(CountedList result) {
        // Only a result whose count matches the awaited version, while a category is pending, is
        // accepted. The pending fields are reset first, so a second delivery of the same value is
        // ignored.
        if (result != null && pendingCategory != Integer.MIN_VALUE && result.count == pendingVersion) {
            int category = pendingCategory;
            boolean preselectLastViewed = pendingSelectFirst;
            pendingCategory = Integer.MIN_VALUE;
            pendingSelectFirst = false;
            pendingVersion = -1;
            List<LiveChannelEntity> validChannels = new ArrayList<>();
            // Null channels and channels without an id are dropped before anything else.
            for (LiveChannelEntity channel : (List<LiveChannelEntity>) result.items) {
                if (channel != null && channel.getId() != null) {
                    validChannels.add(channel);
                }
            }

            // Keep favorites in sync with the loaded list
            if (category == -2) {
                // A favorites load replaces the local favorites list and updates its count badge.
                favoriteChannels.clear();
                favoriteChannels.addAll(validChannels);
                updateFavoriteCount();
            }
            // An empty category shows the empty view. During auto-selection with nothing chosen
            // yet, it moves to the next untried category instead of refreshing the layout.
            if (validChannels.isEmpty()) {
                loadingPending = false;
                viewBinding.liveEmpty.setVisibility(View.VISIBLE);
                if (initialSelecting && selectedChannel == null) {
                    selectFirstAvailableCategory();
                } else {
                    stateView.postLayoutUpdate();
                }
                return;
            }
            // Update program total badge for the all-channels category
            if (category == -1) {
                // Sets the badge of the row found by EntityFilter(15) to the size of allChannels
                // and redraws only that row.
                LiveCategoryEntity cat = (LiveCategoryEntity) com.annimon.stream.Stream.of(categoryRows).filter(new EntityFilter(15)).findFirst().orElse(null);
                if (cat != null) {
                    cat.setProgramTotal(allChannels.size());
                    int idx = categoryRows.indexOf(cat);
                    categoryAdapter.notifyItemChanged(idx);
                }
            }
            // No channel selected yet: pick the first eligible one
            boolean forceReSelect = selectedChannel == null;
            if (forceReSelect) {
                LiveChannelEntity validForce = null;
                for (LiveChannelEntity c : validChannels) {
                    ApiClient.getInstance();
                    if (ApiClient.getPremiumLevel(c) > 1) continue;
                    // Check adult content eligibility
                    if (c.getIsAdult() == 1 && CmsConfigManager.getInstance().isAdultContentEnabled(AppState.getInstance().token)) {
                        if (AppState.getInstance().getCheckResult() == null || !Objects.equals(AppState.getInstance().getCheckResult().getIsPremium(), 1)) {
                            continue;
                        }
                    }
                    validForce = c;
                    break;
                }
                // With no eligible channel, auto-selection moves on to the next category. Outside
                // auto-selection, selectedChannel stays null.
                if (validForce == null && initialSelecting) {
                    selectFirstAvailableCategory();
                    return;
                }
                selectedChannel = validForce;
            }
            // Example: 25 channels become pages of 10, 10 and 5.
            ArrayList<List<LiveChannelEntity>> newGroups = splitIntoChunks(validChannels);
            channelGroups.addAll(newGroups);

            // Refresh the cache for nextChannel/previousChannel when a channel was just auto-selected
            if (forceReSelect && selectedChannel != null) {
                // Only right after an auto-selection is the next/previous cache replaced,
                // auto-selection ended and the channel handed to liveActivity.selectChannel with
                // its category.
                cachedChannelGroups.clear();
                cachedChannelGroups.addAll(channelGroups);
                // A channel is selected, auto-selection is done
                initialSelecting = false;
                if (selectedChannel != null && liveActivity != null) {
                    liveActivity.selectChannel(selectedChannel, category);
                }
            }

            // With preselectLastViewed, the page matched by ChannelIdMatcher is shown, falling
            // back to page 0. If no channel is selected, the grid stays empty.
            if (preselectLastViewed) {
                if (selectedChannel != null) {
                    // Show the group that contains the selected channel, else the first group
                    List<LiveChannelEntity> firstChOfCurrent = (List<LiveChannelEntity>) com.annimon.stream.Stream.of(channelGroups)
                            .filter(new ChannelIdMatcher(this, 1))
                            .findFirst().orElse(null);
                    int targetGroup = -1;
                    if (firstChOfCurrent != null) {
                        targetGroup = channelGroups.indexOf(firstChOfCurrent);
                    }
                    channelRows.clear();
                    if (targetGroup != -1) {
                        channelRows.addAll(channelGroups.get(targetGroup));
                        selectedChannelGroup = targetGroup;
                    } else {
                        channelRows.addAll(channelGroups.get(0));
                        selectedChannelGroup = 0;
                    }
                    channelAdapter.notifyDataSetChanged();
                }
            } else {
                // Without it, page 0 is appended, which relies on selectCategory having cleared
                // channelRows.
                selectedChannelGroup = 0;
                channelRows.addAll(channelGroups.get(0));
                channelAdapter.notifyDataSetChanged();
            }
            // Populate cache for nextChannel/previousChannel if still empty
            if (cachedChannelGroups.isEmpty()) {
                // The cache is filled only when empty, so an ordinary category switch keeps
                // next/previous stepping through the earlier list.
                cachedChannelGroups.addAll(channelGroups);
            }

            // The refresh is posted to the grid's queue, so it runs after this method returns.
            channelList.post(new ChannelRefreshTask(this, 0));
        } else {
            // Result is stale (version mismatch) or no pending category — discard
            if (initialSelecting && !diagnosticsLogged) {
                // During auto-selection, only the first ignored result triggers describeState
                // while the flag is false. Pending fields are kept so the matching result can
                // still be accepted.
                diagnosticsLogged = true;
                describeState();
            }
        }
        // Note: do NOT clear pendingVersion on stale results — it's needed for the next callback
    }

    public static <T> ArrayList<List<T>> splitIntoChunks(List<T> channels, int... args) {
        // Null or empty input gives an empty list, with no page 0.
        if (channels == null || channels.isEmpty()) return new ArrayList<>();
        // The page size defaults to 10 and can be passed as the first extra argument. Example: 23
        // items at size 10 give the ranges 0–10, 10–20 and 20–23.
        int sz = args.length > 0 ? args[0] : 10;
        ArrayList<List<T>> result = new ArrayList<>();
        for (int i = 0; i < channels.size(); i += sz) {
            int end = Math.min(i + sz, channels.size());
            // subList() returns a view; copying it ensures independence
            result.add(new ArrayList<>(channels.subList(i, end)));
        }
        return result;
    }

    // ── Next / Previous ──

    public final LiveChannelEntity nextChannel() {
        // Steps through cachedChannelGroups, not the visible page, and stores the result in
        // selectedChannel. Returns null with no selection, an empty cache, or when no page
        // matches.
        if (selectedChannel == null) return null;
        ArrayList<List<LiveChannelEntity>> groups = cachedChannelGroups;
        if (groups.isEmpty()) return null;
        // Each page is searched with ChannelIdMatcher(this, 0), and the first page where it
        // matches decides the move.
        for (int gi = 0; gi < groups.size(); gi++) {
            List<LiveChannelEntity> group = groups.get(gi);
            if (group.isEmpty()) continue;
            LiveChannelEntity current = (LiveChannelEntity) com.annimon.stream.Stream.of(group)
                    .filter(new ChannelIdMatcher(this, 0))
                    .findFirst().orElse(null);
            if (current == null) continue; // not in this group
            int i = group.indexOf(current);
            if (i < group.size() - 1) {
                selectedChannel = group.get(i + 1);
                return group.get(i + 1);
            }
            // End of group → first of next group
            if (gi < groups.size() - 1) {
                List<LiveChannelEntity> nextGroup = groups.get(gi + 1);
                if (!nextGroup.isEmpty()) {
                    selectedChannel = nextGroup.get(0);
                    return nextGroup.get(0);
                }
            } else {
                // Last group → wrap to first group
                List<LiveChannelEntity> firstGroup = groups.get(0);
                if (!firstGroup.isEmpty()) {
                    selectedChannel = firstGroup.get(0);
                    return firstGroup.get(0);
                }
            }
        }
        return null;
    }

    public final LiveChannelEntity previousChannel() {
        // Mirrors nextChannel and also updates selectedChannel. It moves back within a page, else
        // to the previous page through ListUtils.fromEnd with offset 1, else to the page from
        // ErrorLogger.getFromEnd(groups, 1).
        if (selectedChannel == null) return null;
        ArrayList<List<LiveChannelEntity>> groups = cachedChannelGroups;
        if (groups.isEmpty()) return null;
        for (int gi = 0; gi < groups.size(); gi++) {
            List<LiveChannelEntity> group = groups.get(gi);
            if (group.isEmpty()) continue;
            // The page holding the selection is found with ChannelIdMatcher(this, 2).
            LiveChannelEntity current = (LiveChannelEntity) com.annimon.stream.Stream.of(group)
                    .filter(new ChannelIdMatcher(this, 2))
                    .findFirst().orElse(null);
            if (current == null) continue; // not in this group
            int i = group.indexOf(current);
            if (i > 0) {
                selectedChannel = group.get(i - 1);
                return group.get(i - 1);
            }
            // Start of group → last of previous group
            if (gi > 0) {
                List<LiveChannelEntity> prevGroup = groups.get(gi - 1);
                if (!prevGroup.isEmpty()) {
                    selectedChannel = (LiveChannelEntity) unnamed.ListUtils.fromEnd(prevGroup, 1);
                    return (LiveChannelEntity) unnamed.ListUtils.fromEnd(prevGroup, 1);
                }
            } else {
                // First group → wrap to last group
                List<LiveChannelEntity> lastGroup = (List<LiveChannelEntity>) ErrorLogger.getFromEnd(groups, 1);
                if (!lastGroup.isEmpty()) {
                    selectedChannel = (LiveChannelEntity) unnamed.ListUtils.fromEnd(lastGroup, 1);
                    return (LiveChannelEntity) unnamed.ListUtils.fromEnd(lastGroup, 1);
                }
            }
        }
        return null;
    }

    /**
     * Checks if the given activity is the one this controller is bound to and is still alive.
     */
    public final boolean isActivityAlive(AppCompatActivity expectedActivity) {
        // True only when the given activity is the instance held weakly, the layout binding is
        // set, and the activity is neither finishing nor destroyed.
        return expectedActivity != null
                && activityRef != null && activityRef.get() == expectedActivity
                && layoutHolder != null && !expectedActivity.isFinishing() && !expectedActivity.isDestroyed();
    }

    /** Save query to history (dedup, max 5) and refresh the search history panel. */
    public final void saveSearchQuery(String query) {
        // Example: stored [a, b, c, d, e] with query c gives [c, a, b, d, e]. Query f gives [f, a,
        // b, c, d] after trimming to five.
        List<String> stored = PreferenceStore.getInstance().getList(String.class, "sp_search_history_live");
        stored.remove(query);
        stored.add(0, query);
        if (stored.size() > 5) {
            stored = stored.subList(0, 5);
        }
        PreferenceStore.getInstance().putList("sp_search_history_live", stored);
        searchHistory.clear();
        // The panel shows the newest three. searchHistoryAdapter must already exist, which is the
        // case once the search category has been opened.
        searchHistory.addAll(stored.subList(0, Math.min(stored.size(), 3)));
        searchHistoryAdapter.notifyDataSetChanged();
    }

    // ── Search ──

    public final void performSearch() {
        String query = viewBinding.searchInput.getText().toString();
        // Empty queries are ignored.
        if (query.isEmpty()) return;
        viewBinding.searchHistoryTitle.setVisibility(View.GONE);
        viewBinding.searchHistory.setVisibility(View.GONE);
        viewModel.searchLiveChannel(query);
        // A new observer bound to this query replaces the previous one, so only the latest search
        // receives liveSearch results. Without an activity or view model it is not registered.
        ResultObserver newObserver = new ResultObserver(4, this, query);
        AppCompatActivity searchAct = activityRef != null ? ((AppCompatActivity) activityRef.get()) : null;
        if (searchAct != null && viewModel != null) {
            if (searchObserver != null) viewModel.liveSearch.removeObserver(searchObserver);
            searchObserver = newObserver;
            viewModel.liveSearch.observe(searchAct, newObserver);
        }
    }

    /** Called when all selection steps (initial + fallback) exhaust. */
    public final void onSelectionFailed() {
        // Ends auto-selection and shows the empty view. liveActivity.showEmpty is called only when
        // no channel was ever chosen.
        initialSelecting = false;
        loadingPending = false;
        viewBinding.liveEmpty.setVisibility(View.VISIBLE);
        stateView.postLayoutUpdate();
        describeState();
        // No channel was ever selected → show the empty state
        if (selectedChannel == null && liveActivity != null) {
            liveActivity.showEmpty();
        }
    }

    /** Diagnostic summary of the selection state. */
    public final String describeState() {
        // Returns a one-line summary of the selection fields.
        return "savedCategory=" + savedCategory + " currentCategory=" + currentCategory
                + " categoryRows=" + categoryRows.size() + " channelRows=" + channelRows.size()
                + " selectedChannel=" + (selectedChannel == null ? "none" : selectedChannel.getId())
                + " initialSelecting=" + initialSelecting + " attempts=" + attemptedCategories.size()
                + " pendingCategory=" + pendingCategory + " pendingVersion=" + pendingVersion;
    }

    public final void selectFirstAvailableCategory() {
        // Categories are scanned in order, skipping ids -1 to -4, type 1, adult ones and those
        // already attempted. Because selectCategory records each attempt during auto-selection,
        // repeated calls move down the list and end in onSelectionFailed when none remain.
        if (categories != null) {
            for (LiveCategoryEntity cat : categories) {
                if (cat == null || cat.getCategoryId() == null) continue;
                int catId = cat.getCategoryId();
                if (catId == -1 || catId == -2
                        || catId == -3 || catId == -4
                        || cat.getType() == 1 || cat.getIsAdult() == 1 || attemptedCategories.contains(catId)) {
                    continue;
                }
                selectCategory(catId, false);
                return;
            }
        }
        onSelectionFailed();
    }

    public final void updateFavoriteCount() {
        // The count goes to the favorites entry in categories and to its row in categoryRows,
        // which is redrawn if present.
        int count = favoriteChannels.size();
        if (categories != null) {
            for (LiveCategoryEntity cat : categories) {
                if (cat.getCategoryId() == -2) { cat.setProgramTotal(count); break; }
            }
        }
        for (int i = 0; i < categoryRows.size(); i++) {
            if (categoryRows.get(i).getCategoryId() == -2) {
                categoryRows.get(i).setProgramTotal(count);
                categoryAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
