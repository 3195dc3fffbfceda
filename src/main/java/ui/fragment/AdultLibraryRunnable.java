/*
 * Runs one deferred action against AdultLibraryActivity; ItemEventListener posts the activity's
 * pendingRunnable with a 120 ms delay when focus nears the end of the list.
 */
package ui.fragment;

import java.util.ArrayList;

import app.ui.binding.ActivityAdultLibraryBinding;

import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.utils.AppState;

/**
 * The action is fixed at construction. 0 requests load-more, 1 restores the selection, 2 restores
 * it only on TV, and any other value clears the loading flag.
 */
public final class AdultLibraryRunnable implements Runnable {

    public final AdultLibraryActivity activity;
    public final int action;

    public AdultLibraryRunnable(AdultLibraryActivity adultLibraryActivity, int action) {
        this.action = action;
        this.activity = adultLibraryActivity;
    }

    @Override
    public final void run() {
        AdultLibraryActivity adultLibraryActivity = this.activity;
        switch (this.action) {
            case 0:
                PageInfo pageInfo = adultLibraryActivity.pageInfo;
                // Same guard as AdultLibraryRefreshListener.onLoadMore, but this asks the refresh
                // layout to load more instead of calling loadVideos itself.
                if (!pageInfo.isLoading() && pageInfo.isHasMore()) {
                    ArrayList arrayList = adultLibraryActivity.videoList;
                    if (!arrayList.isEmpty() && arrayList.get(0) != null) {
                        ((ActivityAdultLibraryBinding) adultLibraryActivity.binding).refreshLayout.autoLoadMore();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((ActivityAdultLibraryBinding) adultLibraryActivity.binding).rvAdultLibrary.setSelection(adultLibraryActivity.selectedPosition);
                return;
            case 2:
                // The TV flag is checked when the action runs, so on other devices it does
                // nothing.
                if (AppState.getInstance().isTv()) {
                    ((ActivityAdultLibraryBinding) adultLibraryActivity.binding).rvAdultLibrary.setSelection(adultLibraryActivity.selectedPosition);
                    return;
                }
                return;
            default:
                // Clearing the flag lets the load-more guards here and in the refresh listener
                // pass again.
                adultLibraryActivity.pageInfo.setLoading(false);
                return;
        }
    }
}
