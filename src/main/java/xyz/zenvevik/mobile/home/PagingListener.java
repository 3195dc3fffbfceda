/*
 * Connects the refresh layout's gestures to the home view model for one fixed source type. A
 * refresh reloads from the first page. A load-more asks for the next page, which load ignores
 * while busy or after hasMore turns false.
 */
package xyz.zenvevik.mobile.home;

import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class PagingListener
implements OnRefreshListener, OnLoadMoreListener {
    public final MobileHomeFragment fragment;
    public final int sourceType;

    public PagingListener(MobileHomeFragment fragment, int sourceType) {
        this.fragment = fragment;
        this.sourceType = sourceType;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.homeViewModel.load(this.sourceType, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.homeViewModel.load(this.sourceType, true);
    }
}
