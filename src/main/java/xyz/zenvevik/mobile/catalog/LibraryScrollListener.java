/*
 * Drives pull-to-refresh and scrolling on the library screen. A refresh resets the screen and
 * reloads it. Each scroll event toggles the back-to-top button, collapses an expanded filter once
 * the view is back near the top, and asks for the next page near the bottom.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ui.binding.LibraryBinding;

import scroll.OnScrollChangeListener;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class LibraryScrollListener implements OnRefreshListener, OnScrollChangeListener {
    public final MobileLibraryActivity activity;

    public LibraryScrollListener(MobileLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.resetAndLoad();
    }

    @Override
    public void onScrolled(NestedScrollView scrollView, int scrollY, int oldScrollY) {
        // The back-to-top button shows past 500dp when sourceType is 2, and past 600dp otherwise.
        boolean visible = scrollY >= UiUtils.dp2px(activity.sourceType == 2 ? 500 : 600);
        ((LibraryBinding) activity.binding).backToTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible && activity.filterExpanded) {
            activity.setFilterExpanded(false);
        }
        // Load the next page once the scroll position is within 500dp of the bottom
        boolean canLoadMore = scrollY >= scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight() - UiUtils.dp2px(500.0F);
        // The empty check keeps paging from starting before the first page has arrived. With
        // content 3000px tall, a 1000px viewport and 500dp at 1500px, loading starts at scrollY
        // 500.
        if (canLoadMore && !activity.pageInfo.isLoading() && activity.pageInfo.isHasMore() && !activity.videos.isEmpty()) {
            // Marking the page as loading before the request means later scroll events can't ask
            // for the same page twice.
            activity.pageInfo.setLoading(true);
            activity.pageInfo.setPage(activity.pageInfo.getPage() + 1);
            ((LibraryBinding) activity.binding).loadMoreProgress.setVisibility(View.VISIBLE);
            activity.loadVideos();
        }
    }
}
