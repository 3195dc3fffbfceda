/*
 * Drives the live TV side menu: it loads categories together with recent and favorite channel
 * lists, fills the EPG panel, recolours the menu tabs and switches between the menu and channel
 * panes. loadCategories raises requestSeq, starts two background fetches through fetchAsync and
 * registers a CategoryObserver tagged with that sequence, so only the newest request's results
 * reach ChannelLoadTask. Channel selection and list state live in the owned LiveChannelPanel. UI
 * work goes through activityRef and binding, which must be set before the loading or tab methods
 * are called.
 */
package app.live2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;


import org.drive_hunter.R;

import app.live.adapter.CategoryAdapter;
import app.live.EpgAdapter;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.viewmodel.BaseLiveViewModel;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import app.ui.binding.LayoutLiveMenuCategoryBinding;
import app.ui.binding.LayoutLiveMenuFeedbackBinding;
import app.ui.binding.LiveActivityBinding;
import app.ui.binding.LiveMenuLeftBinding;
import app.ui.binding.LiveMenuSettingsBinding;

public final class LiveChannelController {
    public WeakReference activityRef;
    public long lastLoad;
    public LiveActivityBinding binding;
    public final LiveChannelPanel channelState;
    /**
     * Marks that a category reload is wanted; it is consumed the next time a non-zero tab is
     * selected.
     */
    public boolean pendingRefresh;
    public CategoryAdapter menuAdapter;
    public TvRecyclerView categoryList;
    public TvRecyclerView epgList;
    public LinkedHashMap<Integer, String> categoryCache;
    public LayoutLiveMenuCategoryBinding channelsHolder;
    public LayoutLiveMenuFeedbackBinding epgHolder;
    public final ArrayList<LiveEpgEntity> epgEntries;
    /**
     * Two worker threads, so the recent and favorite fetches can run at the same time.
     */
    public final ExecutorService fetchExecutor;
    public final Handler mainHandler;
    public EpgAdapter channelAdapter;
    public final ArrayList recentList;
    /**
     * The observer registered by the last loadCategories call, kept so it can be removed before a
     * new one is added.
     */
    public CategoryObserver pendingObserver;
    /**
     * The last tab passed to selectTab. It starts at -1, so the first call always applies.
     */
    public int selectedTab;
    public LiveMenuLeftBinding tabsHolder;
    public final ArrayList currentEpgs;
    public LiveViewModel viewModel;
    public LiveActivity liveActivity;
    public LiveMenuSettingsBinding streamsHolder;
    public int loadGeneration;
    /**
     * Sequence of the latest category load. CategoryObserver compares its captured value with it
     * to drop results of older loads, and fetchAsync passes the current value to its callbacks.
     */
    public int requestSeq;
    /**
     * The highlighted menu tab as used by updateTabColors: 0 is category, 1 is settings and 2 is
     * feedback.
     */
    public int tabIndex;
    /**
     * Set by loadCategories; postLayoutUpdate does nothing until it is true.
     */
    public boolean channelSelected;

    public LiveChannelController() {
        Long.toHexString(SystemClock.elapsedRealtime());
        Integer.toHexString(System.identityHashCode(this));
        new AtomicInteger();

        this.recentList = new ArrayList();
        this.currentEpgs = new ArrayList();
        this.epgEntries = new ArrayList();
        this.selectedTab = -1;
        this.tabIndex = 0;
        this.pendingRefresh = false;
        this.lastLoad = 0L;
        this.channelState = new LiveChannelPanel();
        this.fetchExecutor = Executors.newFixedThreadPool(2);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts a category load unless the activity is gone or the binding is not set.
     */
    public final void loadCategories(boolean keepFocus) {
        AppCompatActivity activity = (AppCompatActivity) this.activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || binding == null) {
            return;
        }
        // Raised before the fetches start, so the ticket they and the observer capture equals the
        // new sequence.
        this.requestSeq = this.requestSeq + 1;
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        if (checkResult != null) {
            checkResult.getUnid();
        }
        PreferenceStore.getInstance().putString("flutter.selectRoles", "");
        this.channelSelected = true;
        this.loadGeneration = this.loadGeneration + 1;
        UiUtils.showProgressDialog(activity);

        int seq = this.requestSeq;
        CompletableFuture recentF = fetchAsync("recent", new ChannelListSupplier(0));
        CompletableFuture favF = fetchAsync("favorite", new ChannelListSupplier(1));

        // Triggers the category request. The result arrives through liveCategory to the observer
        // registered below.
        this.viewModel.getCategory();

        CategoryObserver observer = new CategoryObserver(this, seq, recentF, favF, keepFocus);

        BaseLiveViewModel vm = this.viewModel;
        if (vm != null) {
            // Only one CategoryObserver stays registered at a time. The previous one is removed
            // before the new one is observed with the activity as lifecycle owner.
            if (this.pendingObserver != null) {
                vm.liveCategory.removeObserver(this.pendingObserver);
            }
            this.pendingObserver = observer;
            this.viewModel.liveCategory.observe(activity, observer);
        }
    }

    /**
     * Runs the supplier on fetchExecutor, wrapped in FilteredListSupplier, and returns a future
     * whose failures go to EmptyListOnError, tagged with the label and the current requestSeq.
     */
    public final CompletableFuture fetchAsync(String label, Supplier builder) {
        int ticket = this.requestSeq;
        CompletableFuture future = CompletableFuture.supplyAsync(new FilteredListSupplier(builder, 0), this.fetchExecutor).exceptionally(new EmptyListOnError(this, label, ticket));

        // Delayed task for this fetch, also handed to the completion callback
        ActionTask timeoutTask = new ActionTask(this, future, label, ticket);
        // ActionTask fires after 5 seconds unless the future completes first.
        // RemoveCallbackConsumer removes it from mainHandler on completion, whether the future
        // succeeds or fails.
        this.mainHandler.postDelayed(timeoutTask, 5000L);
        future.whenComplete(new RemoveCallbackConsumer(this, timeoutTask));

        return future;
    }

    /**
     * Schedules focus restoration only after a load has started and while the activity and binding
     * are usable.
     */
    public final void postLayoutUpdate() {
        Reference<Activity> contextRef = this.activityRef;
        Activity activity = (contextRef != null) ? (AppCompatActivity) contextRef.get() : null;
        if (!channelSelected || activity == null || activity.isFinishing() || activity.isDestroyed() || binding == null) {
            return;
        }
        // Focus is restored on the next animation frame, after the pending layout.
        View root = binding.root;
        root.postOnAnimation(new LiveFocusRestorer(this, 0));
    }

    /**
     * Refills the EPG lists from the given programmes: epgEntries gets all of them, and
     * currentEpgs gets the programme airing now plus the one after it. Does nothing while
     * channelAdapter is unset.
     */
    public final void updateEpg(List epgList, boolean hasCatchUp) {
        if (this.channelAdapter == null) return;

        // The lists are cleared and the adapter notified first, so a null or empty input leaves
        // the panel empty and hidden.
        this.epgEntries.clear();
        this.currentEpgs.clear();
        this.channelAdapter.notifyDataSetChanged();

        if (epgList != null && !epgList.isEmpty()) {
            this.epgEntries.addAll(epgList);
            // The list is shown only when catch-up is available, and it is hidden again below if
            // nothing is airing now.
            this.epgList.setVisibility(hasCatchUp ? View.VISIBLE : View.GONE);

            // Find the programme airing now
            LiveEpgEntity activeEpg = null;
            Iterator iterator = epgList.iterator();
            while (true) {
                if (!iterator.hasNext()) break;
                LiveEpgEntity e = (LiveEpgEntity) iterator.next();

                String start = e.getStartTime();
                String end = e.getEndTime();
                if (com.bumptech.glide.MiscHelpers.isNowBetween(start, end)) {
                    activeEpg = e;
                    break;
                }
            }

            if (activeEpg == null) {
                this.epgList.setVisibility(View.GONE);
            } else {
                this.currentEpgs.add(activeEpg);
                // With five programmes and the second one airing, idx is 1 and currentEpgs holds
                // entries 1 and 2. If the last programme is airing, only it is added.
                int idx = epgList.indexOf(activeEpg);
                if (idx >= 0 && idx < epgList.size() - 1) {
                    this.currentEpgs.add((LiveEpgEntity) epgList.get(idx + 1));
                }
                this.channelAdapter.notifyDataSetChanged();
            }
            return;
        }

        this.epgList.setVisibility(View.GONE);
    }

    /**
     * Each tab's text is white, or main_text while focused, when it is the active tabIndex, and
     * black_9 otherwise.
     */
    public final void updateTabColors() {
        int activeColor = (tabIndex == 0)
                ? (((Context) this.activityRef.get()).getColor(tabsHolder.category.isFocused() ? R.color.main_text : R.color.white))
                : ((Context) this.activityRef.get()).getColor(R.color.black_9);
        tabsHolder.category.setTextColor(activeColor);

        int activeSettings = (tabIndex == 1)
                ? (((Context) this.activityRef.get()).getColor(tabsHolder.settings.isFocused() ? R.color.main_text : R.color.white))
                : ((Context) this.activityRef.get()).getColor(R.color.black_9);
        tabsHolder.settings.setTextColor(activeSettings);

        int activeFeedback = (tabIndex == 2)
                ? (((Context) this.activityRef.get()).getColor(tabsHolder.feedback.isFocused() ? R.color.main_text : R.color.white))
                : ((Context) this.activityRef.get()).getColor(R.color.black_9);
        tabsHolder.feedback.setTextColor(activeFeedback);
    }

    /**
     * Stores the selection, then shows the group that contains it: channelRows is replaced with
     * that group's channels and the adapter marks the channel.
     */
    public final void selectChannel(LiveChannelEntity channel) {
        LiveChannelPanel state = this.channelState;
        state.selectedChannel = channel;
        // The selection is stored even when it is null or there are no groups; nothing else
        // changes in those cases.
        if (channel == null || state.channelGroups.isEmpty()) return;

        // Every group holding the channel is visited; the last match stays shown
        for (int groupIdx = 0; groupIdx < state.channelGroups.size(); groupIdx++) {
            List group = (List) state.channelGroups.get(groupIdx);
            for (int i = 0; i < group.size(); i++) {
                Integer currentItemId = ((LiveChannelEntity) group.get(i)).getId();
                Integer selectedId = channel.getId();

                if (Objects.equals(currentItemId, selectedId)) {
                    state.selectedChannelGroup = groupIdx;
                    ArrayList targetList = state.channelRows;
                    targetList.clear();
                    targetList.addAll(group);
                    state.channelAdapter.notifyDataSetChanged();
                    state.channelAdapter.setSelectedChannel(state.selectedChannel.getId());
                    break;
                }
            }
        }
    }

    public final void refreshChannels() {
        channelState.describeState();
    }

    /**
     * Switches the top bar between the menu pane for tab 0 and the channel pane for any other
     * value, restyling both labels.
     */
    public final void selectTab(int tab) {
        // Selecting the current tab again is ignored, so the frames are not rebuilt.
        if (tab == selectedTab) return;
        selectedTab = tab;
        switch (tab) {
            case 0:
                binding.lineLiveMenu.setVisibility(View.VISIBLE);
                binding.lineLiveChannel.setVisibility(View.GONE);
                UiUtils.setSvgPicture(binding.ivLiveMenu, R.drawable.live_menu, Integer.valueOf(R.color.white));
                binding.tvLiveMenu.setTypeface(null, Typeface.BOLD);
                binding.tvLiveMenu.setTextColor(((Context) this.activityRef.get()).getColor(R.color.white));

                UiUtils.setSvgPicture(binding.ivLiveChannel, R.drawable.live_channels, Integer.valueOf(R.color.black_9));
                binding.tvLiveChannel.setTypeface(null, Typeface.NORMAL);
                binding.tvLiveChannel.setTextColor(((Context) this.activityRef.get()).getColor(R.color.black_9));

                tabIndex = 0;
                updateTabColors();

                binding.frameLeft.removeAllViews();
                binding.frameLeft.addView(this.tabsHolder.root);
                // performClick runs the category tab's click listener, as a user click would.
                tabsHolder.category.performClick();
                break;

            default:
                binding.lineLiveMenu.setVisibility(View.GONE);
                binding.lineLiveChannel.setVisibility(View.VISIBLE);
                UiUtils.setSvgPicture(binding.ivLiveMenu, R.drawable.live_menu, Integer.valueOf(R.color.black_9));
                binding.tvLiveMenu.setTypeface(null, Typeface.NORMAL);
                binding.tvLiveMenu.setTextColor(((Context) this.activityRef.get()).getColor(R.color.black_9));

                UiUtils.setSvgPicture(binding.ivLiveChannel, R.drawable.live_channels, Integer.valueOf(R.color.white));
                binding.tvLiveChannel.setTypeface(null, Typeface.BOLD);
                binding.tvLiveChannel.setTextColor(((Context) this.activityRef.get()).getColor(R.color.white));

                binding.frameLeft.removeAllViews();
                binding.frameLeft.addView(channelState.toolbarBinding.root);

                binding.frameRight.removeAllViews();
                binding.frameRight.addView(channelState.viewBinding.root);

                // A reload requested while another tab was shown runs once here, with keepFocus
                // set to true.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    loadCategories(true);
                }
                break;
        }
    }
}
