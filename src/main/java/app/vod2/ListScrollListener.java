/*
 * Connects the collection list on the trending screen to paging and focus. Focusing the last
 * loaded item triggers load-more when no load is running and more pages exist. onLoadMore then
 * advances pageInfo and asks the controller for the next page. A pull refresh reloads the
 * trending-now data, and a first-press left key saves the current view and hands focus to the
 * activity.
 */
package app.vod2;

import android.view.KeyEvent;
import android.view.View;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import listener.ItemFocusListener;
import listener.ListKeyListener;

/**
 * Refresh, load-more, selection and key listener for the collection list
 */
public final class ListScrollListener implements OnRefreshListener, OnLoadMoreListener, ItemFocusListener, ListKeyListener {
    public final app.home.TrendingController fragment;

    public ListScrollListener(app.home.TrendingController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemFocused(View parent, View view, int position, int state) {
        app.home.TrendingController holder = this.fragment;
        // The isLoading and isHasMore checks stop repeated focus on the last item from stacking
        // requests; with 20 items, focusing index 19 triggers it.
        if (position == holder.items.size() - 1 && !holder.pageInfo.isLoading() && holder.pageInfo.isHasMore()) {
            holder.refreshLayout.autoLoadMore();
        }
        UiUtils.recyclerScrollToCenter(holder.fragment.requireActivity(), holder.recyclerView, view);
    }

    @Override
    public boolean onItemKey(View v, int keyCode, KeyEvent event, int keyAction, int keyRepeat) {
        app.home.TrendingController holder = this.fragment;
        // keyRepeat == 0 ignores auto-repeat while the key is held, so holding left exits only
        // once.
        if (keyRepeat == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            holder.focusedView = v;
            if (holder.dataListener != null) {
                holder.dataListener.onActivityFocus();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        this.fragment.loadTrendingNow();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        app.home.TrendingController holder = this.fragment;
        // The page and loading flag are set before loadCollection, so the result observer sees the
        // new page. That observer clears loading and steps the page back if it arrives empty.
        holder.pageInfo.setPage(holder.pageInfo.getPage() + 1);
        holder.pageInfo.setLoading(true);
        holder.loadCollection();
    }
}
