/*
 * Requests the next page of subtitle results on the audio and subtitle screen when the list is
 * scrolled close to its end.
 */
package xyz.zenvevik.mobile.player.view;

import android.widget.AbsListView;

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
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 && !activity.loading && activity.subtitlePage > 0 && activity.subtitlePage < activity.nextPage) {
            // Example: 20 items with 15 as the first visible and 4 visible gives 19 >= 19, so page
            // subtitlePage + 1 is requested. Nothing loads while loading is set, while
            // subtitlePage is 0, or once subtitlePage reaches nextPage.
            this.activity.loadSubtitles(activity.subtitlePage + 1);
        }
    }
}
