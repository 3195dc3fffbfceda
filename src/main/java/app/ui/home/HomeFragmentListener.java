/*
 * Routes the home screen's scroll, key, item-focus, refresh and load-more events back into
 * HomeFragment, reading and writing its fields directly. Load-more advances the page before asking
 * the fragment to load, and a refresh reloads both the fragment data and the recent row.
 */
package app.ui.home;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ui.binding.FragmentRecommendBinding;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class HomeFragmentListener implements NestedScrollView.OnScrollChangeListener, listener.ListKeyListener, listener.ItemFocusListener, OnRefreshListener, OnLoadMoreListener {
    
    public final HomeFragment fragment;
    
    public HomeFragmentListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemFocused(View parent, View child, int parentPosition, int childPosition) {
        HomeFragment homeFragment = this.fragment;
        // Focusing an item in the recommended grid rewinds the recent and top-channel rows to
        // their first item, but only when those lists hold data.
        if (!homeFragment.itemList.isEmpty()) homeFragment.homeBinding.rvRecent.smoothScrollToPosition(0);
        if (!homeFragment.pendingList.isEmpty()) homeFragment.homeBinding.rvTopChannel.smoothScrollToPosition(0);
        // Reaching the last row requests the next page unless a load is running or paging has
        // ended; with 40 videos this happens at parentPosition 39.
        if (parentPosition == homeFragment.videoList.size() - 1 && !homeFragment.pageInfo.isLoading() && homeFragment.pageInfo.isHasMore()) {
            ((FragmentRecommendBinding) homeFragment.binding).refreshLayout.autoLoadMore();
        }
        UiUtils.scrollViewScrollToCenter(((FragmentRecommendBinding) homeFragment.binding).nsvRecommend, child);
    }
    
    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int downX, int oldScrollX, int downY) {
        HomeFragment homeFragment = this.fragment;
        if (homeFragment.onFragmentScrollListener != null) {
            // Reports downX minus downY; for example 300 and 250 give 50.
            homeFragment.onFragmentScrollListener.onViewScroll(downX - downY);
        }
    }
    
    @Override
    public boolean onItemKey(View v, int keyCode, KeyEvent event, int position, int column) {
        HomeFragment homeFragment = this.fragment;
        // Only a D-pad left key-down on the first column is consumed: the view is saved for
        // FocusRequester mode 0 to restore and the activity is asked to take focus; any other key
        // returns false for default handling.
        if (column == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            homeFragment.focusView = v;
            if (homeFragment.onFragmentSendDataListener != null) {
                homeFragment.onFragmentSendDataListener.onActivityFocus();
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        HomeFragment homeFragment = this.fragment;
        // The page is advanced before loading, and HomeDataObserver steps it back if that page
        // comes back empty.
        homeFragment.pageInfo.setPage(homeFragment.pageInfo.getPage() + 1);
        homeFragment.pageInfo.setLoading(true);
        homeFragment.loadRecommend();
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        HomeFragment homeFragment = this.fragment;
        homeFragment.initData();
        homeFragment.loadRecentAndFocus();
    }
}
