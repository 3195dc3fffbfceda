/*
 * Single listener for RecommendFragment's scroll view, list keys, item focus, pull-to-refresh,
 * load-more and logo-image failure. Each callback reads or changes the fragment's shared state:
 * pageInfo, dataList, the bindings and lastFocusView. Focusing the last loaded item triggers
 * load-more. onLoadMore advances the page before calling loadRecommend, and RecommendObserver
 * later clears the loading flag or rolls the page back.
 */
package app.recommend;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import listener.ItemFocusListener;
import listener.ListKeyListener;

import app.binding.RecommendBinding;


import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class RecommendListener implements NestedScrollView.OnScrollChangeListener, ListKeyListener, ItemFocusListener, OnRefreshListener,
        OnLoadMoreListener, CustomImageView.OnImageLoadListener {

    public final RecommendFragment fragment;

    public RecommendListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemFocused(View tv, View selectedItem, int position, int scrollState) {
        RecommendFragment fragment = this.fragment;
        // While the grid has focus, the recent and top-channel rows are scrolled back to their
        // first item, but only if they have content.
        if (!fragment.visibleItems.isEmpty()) {
            fragment.contentBinding.rvRecent.smoothScrollToPosition(0);
        }
        if (!fragment.pendingList.isEmpty()) {
            fragment.contentBinding.rvTopChannel.smoothScrollToPosition(0);
        }
        // Load-more starts only when the focused item is the last one in dataList, no load is in
        // progress and the last page was full. For example, with 40 items, focusing position 39
        // triggers it.
        if (position == fragment.dataList.size() - 1 && !fragment.pageInfo.isLoading() && fragment.pageInfo.isHasMore()) {
            ((RecommendBinding) fragment.binding).refreshLayout.autoLoadMore();
        }
        // Keeps the focused item centred in the outer scroll view.
        UiUtils.scrollViewScrollToCenter(((RecommendBinding) fragment.binding).nsvRecommend, selectedItem);
    }

    @Override
    public final boolean onItemKey(View itemView, int keyCode, KeyEvent event, int position, int column) {
        RecommendFragment fragment = this.fragment;
        // Pressing left at column 0 passes focus back to the activity
        if (column == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Remembered so that FocusRunnable kind 0 can return focus to this item when the
            // activity hands focus back.
            fragment.lastFocusView = itemView;
            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus();
            }
            // Consuming the key stops the list from moving focus on its own.
            return true;
        }
        return false;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int x, int scrollX, int oldX, int scrollY) {
        RecommendFragment fragment = this.fragment;
        if (fragment.onFragmentScrollListener != null) {
            // Going by the listener's parameter order, the third argument is the new vertical
            // offset and the fifth is the old one. The value passed on is therefore the vertical
            // scroll delta, e.g. scrolling from 300 to 420 passes 120.
            fragment.onFragmentScrollListener.onViewScroll(scrollX - scrollY);
        }
    }

    @Override
    public final void onImageFailed() {
        RecommendFragment fragment = this.fragment;
        // When the logo image fails to load, the text title from currentVideo is shown in its
        // place.
        fragment.contentBinding.ivLogo.setVisibility(View.GONE);
        fragment.contentBinding.tvTitle.setVisibility(View.VISIBLE);
        fragment.contentBinding.tvTitle.setText(fragment.currentVideo.getTitle());
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        RecommendFragment fragment = this.fragment;
        // The page is advanced before the request. RecommendObserver steps it back if that page
        // comes back empty.
        fragment.pageInfo.setPage(fragment.pageInfo.getPage() + 1);
        fragment.pageInfo.setLoading(true);
        fragment.loadRecommend();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        RecommendFragment fragment = this.fragment;
        // A refresh reinitialises the data and reloads the recent-records row.
        fragment.initData();
        fragment.loadRecentList();
    }
}
