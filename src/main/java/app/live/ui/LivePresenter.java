/*
 * Drives the live screen's category and channel lists from the view model. bind wires views and
 * adapters, then requests and observes categories. onCategoriesLoaded prepends a favourites entry
 * and posts ScrollTask 0, which selects a category and calls loadChannels. loadChannels either
 * shows cached favourites directly or requests a category's channels, recording pending fields
 * that LiveObserver checks against the reply. After the channels are positioned, updateVisibleEpg
 * refreshes or requests EPG for the rows on screen; release detaches everything so late callbacks
 * find isActive false.
 */
package app.live.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ScrollIdleListener;

import java.util.ArrayList;
import java.util.List;

import app.binding.IptvBinding;

import app.iptv.ItemEventRouter;

import app.list.AdapterItemListener;

import app.live.LiveCategoryAdapter;
import app.live.LiveChannelAdapter;

import org.drive_hunter.R;

import category.CategoryManager;


import xyz.zenvevik.feature.live.data.epg.EpgManager;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.BaseLiveViewModel;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;

public final class LivePresenter {

    public AppCompatActivity activity;

    public LiveViewModel viewModel;

    public IptvBinding binding;

    /**
     * Category id to preselect, read from the intent's groupId extra, 0 if absent.
     */
    public int groupId;

    /**
     * Channel id to preselect, read from the intent's id extra; LiveRefreshListener compares
     * channels against it.
     */
    public int channelId;

    public LiveCategoryAdapter categoryAdapter;

    public LiveChannelAdapter channelAdapter;

    public Observer categoryObserver;

    public LiveObserver channelObserver;

    /**
     * Index into categories, where 0 is the favourites entry that onCategoriesLoaded inserts.
     */
    public int selectedCategoryIndex = -1;

    public int selectedChannelIndex = -1;

    public final ArrayList categories = new ArrayList();

    /**
     * Channels from CategoryManager's cache, shown for the favourites category (id -1); reassigned
     * on every category load.
     */
    public List favoriteChannels = new ArrayList();

    public final ArrayList channels = new ArrayList();

    /**
     * Set by ScrollTask: 0 after a reset to the top, otherwise the centred channel's index.
     */
    public int focusedChannelIndex = -1;

    /**
     * Bound to the main looper, so posted DeferredTasks run on the UI thread whatever thread posts
     * them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 1 makes ScrollTask 0 pass autoPlay true to loadChannels; 0 instead gives the selected
     * category view focus.
     */
    public int layoutMode = 0;

    /**
     * Integer.MIN_VALUE means no channel request is pending; otherwise it is the category index
     * the pending request belongs to.
     */
    public int pendingCategoryIndex = Integer.MIN_VALUE;

    public boolean pendingCenter = false;

    /**
     * Id returned by viewModel.getLiveChannel for the latest request, or -1 when none is pending.
     */
    public int pendingRequestId = -1;

    /**
     * Undoes bind in order: it removes the observers, resets pending state and drops queued
     * handler tasks, then clears the lists and nulls references, so isActive is false for any
     * later callback.
     */
    public void release() {
        BaseLiveViewModel vm = viewModel;
        if (vm != null) {
            if (categoryObserver != null) {
                vm.liveCategory.removeObserver(categoryObserver);
                categoryObserver = null;
            }
            if (channelObserver != null) {
                viewModel.liveChannel.removeObserver(channelObserver);
                channelObserver = null;
            }
        }
        pendingCategoryIndex = Integer.MIN_VALUE;
        pendingCenter = false;
        pendingRequestId = -1;
        // Passing null removes every queued Runnable and message, including DeferredTasks posted
        // by EpgCallback.
        handler.removeCallbacksAndMessages(null);
        EpgManager.getInstance().release();
        categories.clear();
        channels.clear();
        favoriteChannels.clear();
        if (binding != null) {
            binding.categoryList.setAdapter(null);
            binding.channelList.setAdapter(null);
        }
        binding = null;
        activity = null;
        viewModel = null;
    }

    /**
     * Reads visible positions from the layout manager, so it depends on the list being laid out;
     * ScrollTask calls it after positioning the list.
     */
    public void updateVisibleEpg() {
        // Releases EpgManager's existing work before issuing requests for the current rows.
        EpgManager.getInstance().release();
        LinearLayoutManager manager = (LinearLayoutManager) binding.channelList.getLayoutManager();
        if (manager == null) return;

        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // Inconsistent ranges are skipped, for example first 3 and last 7 with only 5 channels, or
        // -1 when nothing is laid out.
        if (first < 0 || last < 0 || first >= channels.size() || last >= channels.size() || first > last) {
            return;
        }

        // A channel counts as having today's EPG when its extra text contains the date in
        // yyyy-MM-dd form.
        String today = DateUtils.formatNow("yyyy-MM-dd");
        for (int i = first; i <= last; i++) {
            if (((LiveChannelEntity) channels.get(i)).getExtra() != null && !((LiveChannelEntity) channels.get(i)).getExtra().isEmpty() && ((LiveChannelEntity) channels.get(i)).getExtra().contains(today)) {
                // 频道数据里已有今天的 EPG，只局部刷新该项的 epg
                if (i >= 0 && i < channelAdapter.getItemCount() && channelAdapter.getItem(i) != null) {
                    channelAdapter.notifyItemChanged(i, "epg");
                }
            } else {
                int channelId = ((LiveChannelEntity) channels.get(i)).getId();
                // The result comes back through EpgCallback kind 0, which posts it to handler.
                EpgManager.getInstance().requestEpg(channelId,
                        new EpgCallback(channelId, 0, this));
            }
        }
    }

    /**
     * Must be called before the other methods, which use the activity, view model, binding and
     * adapters set here.
     */
    public void bind(AppCompatActivity activity, LiveViewModel viewModel, IptvBinding binding, int layoutMode) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.binding = binding;
        this.layoutMode = layoutMode;
        channelId = activity.getIntent().getIntExtra("id", 0);
        groupId = activity.getIntent().getIntExtra("groupId", 0);
        this.binding.refreshLayout.setEnableLoadMore(false);
        this.binding.categoryList.setSelectedItemAtCentered(true);
        this.binding.categoryList.setAnimation(null);
        // One decoration instance gives both lists 5 dp spacing.
        SpacesItemVerDecoration decoration = new SpacesItemVerDecoration(UiUtils.dp2px(5.0F), 0, 0);
        this.binding.categoryList.addItemDecoration(decoration);
        categoryAdapter = new LiveCategoryAdapter(categories, activity);
        this.binding.categoryList.setAdapter(categoryAdapter);
        this.binding.channelList.setSelectedItemAtCentered(true);
        this.binding.channelList.setAnimation(null);
        this.binding.channelList.addItemDecoration(decoration);
        channelAdapter = new LiveChannelAdapter(channels, activity);
        this.binding.channelList.setAdapter(channelAdapter);
        // The back button appears only while AppState is paused, and is mirrored horizontally for
        // language tags containing ar.
        if (AppState.getInstance().paused) {
            this.binding.backButton.setVisibility(View.VISIBLE);
            this.binding.backButton.setOnClickListener(new com.google.android.material.textfield.ScreenClickListener(this, 9));
            if (AppState.getInstance().getLanguageTag().contains("ar")) {
                this.binding.backButton.setScaleX(-1);
            }
        }
        RemoteApiHelper.getInstance().checkAppUpdate();
        // The dialog stays up until onCategoriesLoaded dismisses it.
        UiUtils.showProgressDialog(activity);
        categories.clear();
        categoryAdapter.notifyDataSetChanged();
        viewModel.getCategory();
        // Any earlier category observer is removed first, so repeated bind calls leave a single
        // observer on liveCategory.
        LiveObserver categoryObserver = new LiveObserver(this, 0);
        if (activity != null && viewModel != null) {
            if (this.categoryObserver != null) {
                viewModel.liveCategory.removeObserver(this.categoryObserver);
            }
            this.categoryObserver = categoryObserver;
            viewModel.liveCategory.observe(activity, categoryObserver);
        }
        this.binding.channelList.addOnScrollListener(new ScrollIdleListener(this, 1));
        this.binding.refreshLayout.setOnRefreshListener(new LiveRefreshListener(this, 0));
        categoryAdapter.setOnItemListener(new ItemEventRouter(this, 2));
        channelAdapter.setOnItemListener(new AdapterItemListener(this, 4));
    }

    public void onCategoriesLoaded(List value) {
        UiUtils.dismissProgressDialog();
        binding.refreshLayout.finishRefresh();
        // Null or empty input leaves categories as they were, after stopping the dialog and the
        // refresh spinner.
        if (value == null || value.isEmpty()) {
            return;
        } else {
            categories.clear();
            categories.addAll(value);
            favoriteChannels = CategoryManager.getInstance().loadCachedChannels();
            // The favourites entry has id -1 and the cached channel count, and always sits at
            // index 0.
            categories.add(0, new LiveCategoryEntity(-1,
                    activity.getString(R.string.favorites), favoriteChannels.size()));
            categoryAdapter.notifyDataSetChanged();
            LiveCategoryEntity selectedCategory = (LiveCategoryEntity) com.annimon.stream.Stream.of(categories)
                    .filter(new LiveRefreshListener(this, 1)).findFirst().orElse(null);
            // The category whose id equals groupId is selected, else index 0; for example groupId
            // 0 with no category 0 selects favourites.
            this.selectedCategoryIndex = selectedCategory != null ?
                    this.categories.indexOf(selectedCategory) : 0;
            binding.categoryList.post(new ScrollTask(this, 0));
        }
    }

    /**
     * True only while the given activity is the bound one, binding is set, and the activity is
     * neither finishing nor destroyed.
     */
    public boolean isActive(AppCompatActivity activity) {
        return activity != null
                && this.activity == activity
                && binding != null
                && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    /**
     * Clears the channel list, then either sends an asynchronous request for a real category,
     * whose reply LiveObserver applies, or fills the list synchronously from favoriteChannels for
     * id -1. autoPlay matters only on the request path, through pendingCenter.
     */
    public void loadChannels(int categoryId, boolean autoPlay) {
        channels.clear();
        channelAdapter.notifyDataSetChanged();
        selectedChannelIndex = -1;
        binding.emptyView.setVisibility(View.GONE);
        binding.channelList.setVisibility(View.VISIBLE);
        if (categoryId != -1) {
            if (this.activity != null && this.viewModel != null) {
                // The channel observer is created once and reused, so only the pending fields
                // change between requests.
                if (channelObserver == null) {
                    LiveObserver obs = new LiveObserver(this, 1);
                    channelObserver = obs;
                    viewModel.liveChannel.observe(this.activity, obs);
                }
            }
            // The request uses the category at selectedCategoryIndex; categoryId itself only
            // chooses between this branch and favourites.
            pendingCategoryIndex = selectedCategoryIndex;
            pendingCenter = autoPlay;
            pendingRequestId = viewModel.getLiveChannel(((LiveCategoryEntity) categories.get(pendingCategoryIndex)).getCategoryId());
        } else {
            if (!favoriteChannels.isEmpty()) {
                channels.addAll(favoriteChannels);
                channelAdapter.notifyDataSetChanged();
                binding.channelList.post(new ScrollTask(this, 1));
            } else {
                // With no favourites, the empty view replaces the channel list.
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.channelList.setVisibility(View.GONE);
                return;
            }
        }
    }
}
