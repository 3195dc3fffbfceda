/*
 * Keeps the activity's PageInfo consistent for refresh and paging. Both paths set the loading flag
 * before calling loadVideos, and onLoadMore will not start while that flag is set.
 */
package app.presenter;

import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

import callback.ActionCallback;

/**
 * Drives pull-to-refresh and paging for the library; a cancel from the login-expired dialog closes the
 * activity.
 */
public final class VodLibraryRefreshListener implements OnRefreshListener, OnLoadMoreListener, ActionCallback {
    public final VodLibraryActivity activity;

    public VodLibraryRefreshListener(VodLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
    }

    @Override
    public void onCancelClick() {
        activity.finish();
    }

    @Override // xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener
    public void onLoadMore(RefreshLayout refreshLayout) {
        VodLibraryActivity activity = this.activity;
        PageInfo pageInfo = activity.pageInfo;
        // Paging is skipped while a load runs, when no pages remain, or when items is empty or
        // starts with null. Loading is set before the page advances, so a repeated callback during
        // the fetch is dropped: page 3 becomes 4 only once.
        if (!pageInfo.isLoading()) {
            if (!pageInfo.isHasMore())
                return;
            if (activity.items.isEmpty())
                return;
            if (activity.items.get(0) == null)
                return;
            pageInfo.setLoading(true);
            pageInfo.setPage(pageInfo.getPage() + 1);
            activity.loadVideos();
        }
    }

    @Override // xyz.dortavo.view.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        VodLibraryActivity activity = this.activity;
        PageInfo pageInfo = activity.pageInfo;
        // A refresh restarts at page 1, assumes more pages exist, and zeroes pendingCount before
        // reloading.
        pageInfo.setPage(1);
        pageInfo.setHasMore(true);
        pageInfo.setLoading(true);
        activity.pendingCount = 0;
        activity.loadVideos();
    }
}
