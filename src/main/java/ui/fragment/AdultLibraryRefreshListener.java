/*
 * Handles pull-to-refresh and load-more for AdultLibraryActivity by adjusting its pageInfo and
 * calling its loadVideos.
 */
package ui.fragment;

import java.util.ArrayList;

import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class AdultLibraryRefreshListener implements OnRefreshListener, OnLoadMoreListener {

    public final AdultLibraryActivity activity;

    public AdultLibraryRefreshListener(AdultLibraryActivity adultLibraryActivity) {
        this.activity = adultLibraryActivity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        AdultLibraryActivity adultLibraryActivity = this.activity;
        PageInfo pageInfo = adultLibraryActivity.pageInfo;
        // Load-more runs only when no load is active, more pages remain and the list is non-empty
        // with a non-null first entry; loading is set before the page advances so a repeated call
        // is ignored.
        if (!pageInfo.isLoading() && pageInfo.isHasMore()) {
            ArrayList arrayList = adultLibraryActivity.videoList;
            if (!arrayList.isEmpty() && arrayList.get(0) != null) {
                pageInfo.setLoading(true);
                pageInfo.setPage(pageInfo.getPage() + 1);
                adultLibraryActivity.loadVideos();
            }
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        AdultLibraryActivity adultLibraryActivity = this.activity;
        PageInfo pageInfo = adultLibraryActivity.pageInfo;
        // Refresh ignores the loading flag, restarts at page 1 with more pages assumed, and resets
        // the selection to the first item.
        pageInfo.setPage(1);
        pageInfo.setHasMore(true);
        pageInfo.setLoading(true);
        adultLibraryActivity.selectedPosition = 0;
        adultLibraryActivity.loadVideos();
    }
}
