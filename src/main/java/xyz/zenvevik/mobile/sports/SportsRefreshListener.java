/*
 * Connects the refresh layout to the fragment's view model: a pull to refresh calls load(), and a
 * load-more request calls loadCollections with false.
 */
package xyz.zenvevik.mobile.sports;

import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class SportsRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final MobileSportsFragment fragment;

    public SportsRefreshListener(MobileSportsFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load more touches only the collections, while refresh goes through load().
        this.fragment.viewModel.loadCollections(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.viewModel.load();
    }
}
