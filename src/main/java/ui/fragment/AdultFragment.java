/*
 * Shows pages of video collections in a vertical list and drives paging, refresh and D-pad focus
 * for it. initView builds the adapter over dataList and registers with EventBus; initListener then
 * gives AdultListListener instances to the refresh layout and adapter. initData resets paging,
 * fills placeholder rows and calls loadVideoCollections, which requests a page from the view
 * model; AdultListListener advances pageInfo and calls it again for later pages. Dislike events
 * remove videos from the adapter.
 */
package ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch.DeferredTaskRunnable;
import app.dispatch.ObserverDispatcher;
import org.greenrobot.eventbus.EventBus;
import app.ui.binding.AdultFragmentBinding;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.viewmodel.AdultViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;

public class AdultFragment extends BaseFragment<AdultViewModel, ViewBinding> {
    /**
     * The adapter is built over this same list, so changes here need an adapter notify to appear.
     */
    public final ArrayList dataList = new ArrayList();
    public HomeCollectionAdapter adapter;
    public PageInfo pageInfo = PageInfo.init(3);
    /**
     * View that focus() returns to; null makes focus() pick the first visible row instead.
     */
    public View focusedView;
    /**
     * While false, initData replaces the list with placeholder rows before each load.
     */
    public boolean placeholderLoaded = false;

    @Override
    public final void clearData() {
        // The adapter is not notified here.
        this.dataList.clear();
        this.pageInfo = PageInfo.init(3);
    }

    @Override
    public final void focus() {
        AppState.getInstance();
        // With no saved view the first child of the layout manager gets focus and is saved for
        // next time.
        if (this.focusedView == null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((AdultFragmentBinding) this.binding).recyclerList.getLayoutManager();
            if (linearLayoutManager != null) {
                View childAt = linearLayoutManager.getChildAt(0);
                if (childAt != null) {
                    this.focusedView = childAt;
                    childAt.requestFocus();
                    return;
                }
                return;
            }
            return;
        }
        // A saved view gets a deferred task posted on its own message queue instead of direct
        // focus.
        this.focusedView.post(new DeferredTaskRunnable(this, 25));
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return AdultFragmentBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public final void initData() {
        super.initData();
        // Does nothing unless the fragment is added to its activity.
        if (isAdded()) {
            // Paging goes back to the first page, and the refresh layout is told more data may
            // come again.
            this.pageInfo = PageInfo.init(3);
            ((AdultFragmentBinding) this.binding).refreshLayout.resetNoMoreData();
            if (!this.placeholderLoaded) {
                ArrayList arrayList = this.dataList;
                arrayList.clear();
                // Three collections of seven null videos each give the adapter empty slots to draw
                // until data arrives.
                for (int i = 0; i < 3; i++) {
                    VideoCollectionEntity videoCollectionEntity = new VideoCollectionEntity();
                    videoCollectionEntity.setVideoList(new ArrayList());
                    for (int i2 = 0; i2 < 7; i2++) {
                        videoCollectionEntity.getVideoList().add(null);
                    }
                    arrayList.add(videoCollectionEntity);
                }
                HomeCollectionAdapter homeCollectionAdapter = this.adapter;
                if (homeCollectionAdapter != null) {
                    homeCollectionAdapter.setExpanded(true);
                    this.adapter.notifyDataSetChanged();
                }
            }
            loadVideoCollections();
        }
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((AdultFragmentBinding) this.binding).refreshLayout.setOnRefreshListener(new AdultListListener(this));
        ((AdultFragmentBinding) this.binding).refreshLayout.setOnLoadMoreListener(new AdultListListener(this));
        // The adapter is used without a null check, so initView must have run first; one
        // AdultListListener is made per role.
        HomeCollectionAdapter homeCollectionAdapter = this.adapter;
        homeCollectionAdapter.clickListener = new AdultListListener(this);
        homeCollectionAdapter.keyListener = new AdultListListener(this);
        homeCollectionAdapter.channelDecoration = new AdultListListener(this);
        homeCollectionAdapter.videoDecoration = new AdultListListener(this);
    }

    @Override
    public final void initView() {
        AppUtils.logScreenView("18PlusPage");
        // Pairs with unregister in onDestroy; without it dislike events would not arrive.
        EventBus.getDefault().register(this);
        SpacesItemVerDecoration spacesItemVerDecoration = new SpacesItemVerDecoration(UiUtils.dp2px(15.0f), 0, 0);
        ((AdultFragmentBinding) this.binding).recyclerList.addItemDecoration(spacesItemVerDecoration);
        this.adapter = new HomeCollectionAdapter(requireActivity(), this.dataList, true);
        ((AdultFragmentBinding) this.binding).recyclerList.setAdapter(this.adapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the latest dislike event is also delivered on registration, always on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DislikeEvent dislikeEvent) {
        // The integers come from preferences; the event's own contents are not read.
        ArrayList arrayList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        if (!arrayList.isEmpty()) {
            HomeCollectionAdapter homeCollectionAdapter = this.adapter;
            if (homeCollectionAdapter != null) {
                homeCollectionAdapter.removeVideos(arrayList);
            }
        }
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        // Dropping the saved view makes the next focus() start from the first row.
        this.focusedView = null;
        ((AdultFragmentBinding) this.binding).refreshLayout.autoRefresh();
    }

    public final void loadVideoCollections() {
        // On the first page the adapter is reset and its loading footer hidden before the request.
        if (this.pageInfo.getPage() == 1) {
            this.adapter.reset();
            this.adapter.showLoadingFooter(false);
        }
        this.viewModel.getCollectionList(this.pageInfo.getPage(), this.pageInfo.getPageSize());
        this.viewModel.liveCollectionList.observe(this, new ObserverDispatcher(this, 4));
    }

    @Override
    public final boolean scrollToTop() {
        // Returns false when the view binding is not available, true after scrolling to row 0.
        if (this.binding == null) {
            return false;
        }
        ((AdultFragmentBinding) this.binding).recyclerList.scrollToPosition(0);
        return true;
    }
}
