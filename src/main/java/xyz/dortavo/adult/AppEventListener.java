package xyz.dortavo.adult;

import android.view.KeyEvent;
import android.view.View;


import listener.ItemFocusListener;
import listener.ListKeyListener;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

/**
 * One instance serves the collection page's refresh, load-more, row selection and row key
 * callbacks, and gives the adapter's click and key helpers the fragment they act on.
 */
public final class AppEventListener implements ItemFocusListener, ListKeyListener, OnRefreshListener, OnLoadMoreListener {

    public final AdultCollectionFragment fragment;

    public AppEventListener(AdultCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemFocused(View rowList, View itemView, int row, int position) {
        AdultCollectionFragment fragment = this.fragment;
        // Selecting in the last collection loads the next page, unless a load is running or no
        // page is left.
        if (row == fragment.entities.size() - 1 && !fragment.pageInfo.isLoading() && fragment.pageInfo.isHasMore()) {
            fragment.getBinding().refreshLayout.autoLoadMore();
        }
        UiUtils.recyclerScrollToCenter(fragment.requireActivity(), fragment.getBinding().recyclerView, rowList);
    }

    @Override
    public boolean onItemKey(View itemView, int keyCode, KeyEvent event, int row, int position) {
        AdultCollectionFragment fragment = this.fragment;
        // Left on a row's first item hands focus to the activity and remembers the view, so focus()
        // can return to it.
        if (position == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.focusedView = itemView;
            OnFragmentSendDataListener listener = fragment.onFragmentSendDataListener;
            if (listener != null) {
                listener.onActivityFocus();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced and marked loading before the request, so the last-row check above
        // does not start a second load.
        fragment.pageInfo.setPage(fragment.pageInfo.getPage() + 1);
        fragment.pageInfo.setLoading(true);
        fragment.loadCollections();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from the first page.
        fragment.initData();
    }
}
