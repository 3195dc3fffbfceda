/*
 * Drives paging of the list screen from the refresh layout. A pull reloads through initData, and a
 * load-more asks loadVideos for the next page.
 */
package app.mylist;

import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class RefreshLoadListener implements OnRefreshListener, OnLoadMoreListener {
    public final MyListFragment fragment;

    public RefreshLoadListener(MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        MyListFragment fragment = this.fragment;
        // The page goes up before loading starts, e.g. page 2 becomes 3, and loading is flagged.
        fragment.pageInfo.setPage(fragment.pageInfo.getPage() + 1);
        fragment.pageInfo.setLoading(true);
        fragment.loadVideos();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.initData();
    }
}
