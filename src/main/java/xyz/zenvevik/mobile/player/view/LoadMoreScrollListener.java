package xyz.zenvevik.mobile.player.view;

import android.widget.AbsListView;

/**
 * Requests the next page when the list is scrolled near its end.
 */
public final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    public final AudioAndSubtitleActivity activity;

    public LoadMoreScrollListener(AudioAndSubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list comes into view
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 && !activity.isLoading && activity.currentPage > 0 && activity.currentPage < activity.totalPages) {
            this.activity.loadPage(activity.currentPage + 1);
        }
    }
}
