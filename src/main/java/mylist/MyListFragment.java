/*
 * Shows the user's saved videos in a four-column grid, loaded page by page through
 * VideoInfoViewModel. initView reads sourceType from the arguments and builds the adapter over the
 * items list. initData resets paging, clears the list and leaves select mode before requesting the
 * first page. MyListRefreshListener drives both pull to refresh (a full reset through initData)
 * and load more (the next page). Results come back through viewModel.liveVideos to an
 * ObserverDispatcher.
 */
package mylist;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.runtime.snapshots.ScreenItemListener;

import app.ui.binding.FragmentMyListBinding;

import app.dispatch.DeferredTaskRunnable;
import app.dispatch.ObserverDispatcher;

import java.util.ArrayList;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.RemainingDayManager;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class MyListFragment extends BaseFragment<VideoInfoViewModel, androidx.viewbinding.ViewBinding> {
    /**
     * The same list instance is handed to the adapter in initView, so clearing it here empties
     * what the adapter shows.
     */
    public final ArrayList items = new ArrayList();
    public MyListAdapter adapter;
    public int sourceType;
    public int selectedIndex;
    /**
     * Shared with MyListRefreshListener, which advances its page for load more; initData replaces
     * it with a fresh PageInfo.init(20).
     */
    public PageInfo pageInfo = PageInfo.init(20);
    public boolean noMoreData = false;
    /** Mirrors the home screen's edit toggle (HomeFragment.editMode) while this page is shown. */
    public boolean editMode;

    @Override
    public final void focus() {
        ((FragmentMyListBinding) binding).rvMyList.post(new DeferredTaskRunnable(this, 14));
    }

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentMyListBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public final void initData() {
        // Returns early if initView has not yet created the adapter, so the list, paging and
        // progress dialog are left untouched.
        if (this.adapter == null) {
            return;
        }
        pageInfo = PageInfo.init(20);
        items.clear();
        noMoreData = false;
        adapter.selectMode = false;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // A progress dialog is shown before the request; this method does not dismiss it.
        UiUtils.showProgressDialog(requireActivity());
        ((FragmentMyListBinding) binding).refreshLayout.resetNoMoreData();
        loadVideos();
    }

    @Override
    public final void initListener() {
        super.initListener();
        // Uses the adapter, so initView must already have run.
        adapter.setOnItemListener(new ScreenItemListener(this, 6));
        ((FragmentMyListBinding) binding).refreshLayout.setOnRefreshListener(new MyListRefreshListener(this));
        ((FragmentMyListBinding) binding).refreshLayout.setOnLoadMoreListener(new MyListRefreshListener(this));
    }

    @Override
    public final void initView() {
        AppUtils.logScreenView("MyListPage");
        UiUtils.setSvgPicture(((FragmentMyListBinding) binding).ivCloudNoContent, R.drawable.cloud_no_content, R.color.main_color);
        V7GridLayoutManager gridLayoutManager = new V7GridLayoutManager(requireContext(), 4);
        ((FragmentMyListBinding) binding).rvMyList.setLayoutManager(gridLayoutManager);
        ((FragmentMyListBinding) binding).rvMyList.addItemDecoration(new GridSpacingItemDecoration(4, 0, false));
        ((FragmentMyListBinding) binding).rvMyList.setSelectedItemAtCentered(true);
        items.clear();
        BaseBundle arguments = getArguments();
        // Without arguments, sourceType keeps its default of 0 and that value is passed to every
        // request.
        if (arguments != null) {
            sourceType = arguments.getInt("sourceType", 0);
        }
        adapter = new MyListAdapter(items, requireActivity());
        adapter.selectMode = false;
        ((FragmentMyListBinding) binding).rvMyList.setAdapter(adapter);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemainingDayEvent remainingDayEvent) {
        EventBus.getDefault().removeStickyEvent(remainingDayEvent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Refreshes the remaining-day state each time the page becomes visible.
        RemainingDayManager.getInstance().refresh(requireActivity());
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final void loadVideos() {
        // Requests the page number and page size currently held in pageInfo.
        viewModel.getVideoList(requireContext(), sourceType, pageInfo.getPage(), pageInfo.getPageSize());
        // Observed with the view's lifecycle owner, so updates stop once the fragment's view is
        // destroyed.
        viewModel.liveVideos.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 2));
    }
}
